package com.meldadex.rupiyacontentapp.state;

/** Mutable int holder */
public class IntBox {
    public int value;
}
