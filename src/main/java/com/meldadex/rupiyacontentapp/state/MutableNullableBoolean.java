package com.meldadex.rupiyacontentapp.state;

/** Mutable nullable boolean wrapper */
public class MutableNullableBoolean {
    /** The nullable boolean value, null if not initialized */
    public Boolean value;
}
