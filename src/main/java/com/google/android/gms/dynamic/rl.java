package com.google.android.gms.dynamic;

import android.view.View;

import butterknife.internal.Utils;

/**
 * View lookup for the hand-written view bindings.
 */
public class rl {
    public static <T> T a(View source, int id, String who, Class<T> cls) {
        return Utils.findRequiredViewAsType(source, id, who, cls);
    }
}
