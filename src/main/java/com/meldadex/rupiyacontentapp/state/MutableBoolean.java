package com.meldadex.rupiyacontentapp.state;

/** Event: reload the offers or videos list */
public class MutableBoolean {
    /** The boolean value, null if not initialized */
    public Boolean value;
}
