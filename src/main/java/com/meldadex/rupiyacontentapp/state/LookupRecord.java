package com.meldadex.rupiyacontentapp.state;

import java.util.HashMap;

/** An order's details, posted when its card's details are tapped */
public class LookupRecord {
    /** Product name to its quantity */
    public final HashMap<String, Integer> quantityByProduct;
    /** The status the order moves to next */
    public final String nextStatus;
    /** The order's payment status */
    public final String paymentStatus;
    /** Position of the order's card */
     final public int position;

     public LookupRecord(HashMap<String, Integer> quantityByProduct, String nextStatus, int position, String paymentStatus) {
        this.quantityByProduct = quantityByProduct;
        this.nextStatus = nextStatus;
        this.paymentStatus = paymentStatus;
        this.position = position;
    }
}
