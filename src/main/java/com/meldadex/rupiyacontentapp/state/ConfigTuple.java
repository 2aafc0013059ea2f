package com.meldadex.rupiyacontentapp.state;

import java.util.HashMap;

/** The cart's state, posted by the product lists: whether the checkout bar shows, and what is in it */
public class ConfigTuple {
    /** Whether the checkout bar shows */
    public final Boolean checkoutShown;
    /** Number of items in the cart */
    public final Integer itemCount;
    /** Product id to its price and quantity */
    public final HashMap<Integer, HashMap<Integer, Integer>> priceQuantityByProduct;
    /** Product id to its quantity */
    public final HashMap<Integer, Integer> quantityByProduct;
    /** Total price */
    public final Integer totalPrice;

    public ConfigTuple(Boolean checkoutShown, Integer itemCount, HashMap<Integer, HashMap<Integer, Integer>> priceQuantityByProduct, Integer totalPrice, HashMap<Integer, Integer> quantityByProduct) {
        this.checkoutShown = checkoutShown;
        this.itemCount = itemCount;
        this.priceQuantityByProduct = priceQuantityByProduct;
        this.quantityByProduct = quantityByProduct;
        this.totalPrice = totalPrice;
    }

}
