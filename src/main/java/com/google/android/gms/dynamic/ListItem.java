package com.google.android.gms.dynamic;

import android.view.View;

/**
 * An item that ItemAdapter shows in a row made from R.layout.item_app.
 */
public abstract class ListItem {
    /**
     * Shows this item in the row; a row may be reused for another item of the same list.
     */
    public abstract void bind(View row);
}
