package com.meldadex.rupiyacontentapp.state;

/** Holder for a single boolean flag value */
public class FlagHolder {
    /** The boolean flag value */
    public boolean value = false;

    public FlagHolder(boolean value) {
        this.value = value;
    }

}
