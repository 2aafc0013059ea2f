package com.meldadex.rupiyacontentapp.state;

/** Paired state holder — generic value plus a mutable flag */
public class ObjectFlagPair {
    /** Generic payload */
    public Object payload;
    /** Mutable boolean flag */

    public boolean flag = false;

    public ObjectFlagPair(Object payload, boolean flag) {
        this.payload = payload;
        this.flag = flag;
    }


}
