package com.meldadex.rupiyacontentapp.state;

/** Event: the home screen's sign-out icon was tapped; the shell asks to confirm */
public class BoolBox {
    /** The boolean value */
    public final boolean value;

    public BoolBox(boolean value) {
        this.value = value;
    }
}
