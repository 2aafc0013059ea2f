package com.meldadex.rupiyacontentapp.state;

/** Immutable boolean wrapper for state management */
public class BoolBox {
    /** The boolean value */
    public final boolean value;

    public BoolBox(boolean value) {
        this.value = value;
    }
}
