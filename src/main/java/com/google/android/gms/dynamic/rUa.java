package com.google.android.gms.dynamic;

import android.content.Context;

/**
 * Holds the context the airplane tile reads settings and starts screens with.
 */
public class rUa {
    public Context a;

    public rUa(Context context) {
        a = context;
    }
}
