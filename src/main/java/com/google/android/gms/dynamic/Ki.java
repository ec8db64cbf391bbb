package com.google.android.gms.dynamic;

/**
 * Theme attributes of the recyclerview library.
 */
public class Ki {
    public static final int recyclerViewStyle = androidx.recyclerview.R.attr.recyclerViewStyle;
}
