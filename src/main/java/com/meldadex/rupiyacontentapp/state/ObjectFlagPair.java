package com.meldadex.rupiyacontentapp.state;

/** Event: an item (a Category or a Product) was chosen for editing */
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
