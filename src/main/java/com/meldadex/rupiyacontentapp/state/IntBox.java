package com.meldadex.rupiyacontentapp.state;

/** Event: a category was chosen in the product list */
public class IntBox {
    public int value;
}
