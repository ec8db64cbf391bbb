/*
 * Inert ActionTile with the same three constructors and attach hook as the other tiles, used where
 * a tile slot needs no state or action.
 */
package com.selsalor.computerlauncher.customview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.gms.dynamic.ActionTile;

/**
 * Tile with no state or action; every ActionTile method is a no-op, and getState is always false.
 */
public class BackgroundActionView extends AppCompatTextView implements ActionTile {

    public BackgroundActionView(Context context) {
        super(context,
                null,
                android.R.attr.textViewStyle);
        this.init(context);
    }

    public BackgroundActionView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, android.R.attr.textViewStyle);
        this.init(context);
    }

    public BackgroundActionView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        this.init(context);
    }

    /**
     * Does nothing; the constructors call it as the other tiles' constructors do.
     */
    public void init(Context context) {
    }

    public boolean getState() {
        return false;
    }

    public void performAction() {
    }

    public void refresh() {
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The refresh call has no effect here, since refresh is empty.
        refresh();
    }
}
