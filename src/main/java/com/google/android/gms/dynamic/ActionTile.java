package com.google.android.gms.dynamic;

/**
 * A tile of the quick-action panel.
 */
public interface ActionTile {
    /**
     * True when the tile's feature is on.
     */
    boolean getState();

    /**
     * The tile's action on a tap; most tiles have none.
     */
    default void performAction() {
    }
}
