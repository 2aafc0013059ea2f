package com.meldadex.rupiyacontentapp.state;

/** Immutable integer wrapper for state management */
public class IntValue {
    /** The integer value */
    public final int value;

    public IntValue(int value) {
        this.value = value;
    }
}
