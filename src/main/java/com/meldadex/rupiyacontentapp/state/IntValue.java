package com.meldadex.rupiyacontentapp.state;

/** Event: a push of type "sync" arrived; the home screen reloads */
public class IntValue {
    /** The integer value */
    public final int value;

    public IntValue(int value) {
        this.value = value;
    }
}
