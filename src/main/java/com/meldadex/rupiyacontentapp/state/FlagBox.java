package com.meldadex.rupiyacontentapp.state;

/** Mutable boolean holder */
public class FlagBox {
    public boolean value = false;

    public FlagBox(boolean value) {
        this.value = value;
    }
}
