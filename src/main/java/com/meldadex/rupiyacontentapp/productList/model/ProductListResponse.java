/*
 * Gson model of one page of the product list reply: the "data" array maps to products, "has_next"
 * says whether another page exists and "success" carries the server's status flag.
 */
package com.meldadex.rupiyacontentapp.productList.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ProductListResponse {

    /**
     * The product fragment's paging reads this to decide whether scrolling may fetch a further
     * page.
     */
    @SerializedName("has_next")
    @Expose
    private Boolean hasNext;
    @SerializedName("data")
    @Expose
    private List<Product> products = null;

    @SerializedName("success")
    @Expose
    private Boolean success;

    public Boolean getHasNext() {
        return hasNext;
    }

    public List<Product> getProducts() {
        return products;
    }

    public Boolean getSuccess() {
        return success;
    }

    public void setHasNext(Boolean hasNext) {
        this.hasNext = hasNext;
    }

    public void setProducts(List<Product> products) {
        this.products = products;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }
}
