package com.meldadex.rupiyacontentapp.state;

/** Event: collapse the home screen's bottom sheet */
public class FlagBox {
    public boolean value = false;

    public FlagBox(boolean value) {
        this.value = value;
    }
}
