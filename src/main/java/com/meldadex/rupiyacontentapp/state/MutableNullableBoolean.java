package com.meldadex.rupiyacontentapp.state;

/** Event: sign out and return to the sign-in screen */
public class MutableNullableBoolean {
    /** The nullable boolean value, null if not initialized */
    public Boolean value;
}
