package com.google.android.gms.dynamic;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the app's screens.
 */
public class MPa extends AppCompatActivity {
}
