/*
 * Gson model of one order line: a product name and its quantity, both null when missing from the
 * JSON.
 */
package com.meldadex.rupiyacontentapp.order.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OrderItem {

    @SerializedName("quantity")
    @Expose
    private Integer quantity;
    @SerializedName("product_name")
    @Expose
    private String productName;

    public Integer getQuantity() {
        return quantity;
    }

    public String getProductName() {
        return productName;
    }

}
