package com.meldadex.rupiyacontentapp.state;

/** Mutable boolean flag holder */
public class MutableFlag {
    public boolean flag;


}
