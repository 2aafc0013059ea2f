package com.meldadex.rupiyacontentapp.state;

/** Mutable boolean wrapper for in-place state mutation */
public class MutableBoolean {
    /** The boolean value, null if not initialized */
    public Boolean value;
}
