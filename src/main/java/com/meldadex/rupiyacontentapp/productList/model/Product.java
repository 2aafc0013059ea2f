/*
 * Gson model of a shop product. Every number is a boxed Integer, so id, price and categoryid are
 * null when the JSON omits them, and callers that unbox them must check first. quantity starts at
 * 0, and besides id it is the one field code can change, through setQuantity. Gson overwrites it
 * whenever the key is present, even with null.
 */
package com.meldadex.rupiyacontentapp.productList.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Product {
    @Expose
    @SerializedName("id")
    private Integer id;

    @Expose
    @SerializedName("name")
    private String name;

    @Expose
    @SerializedName("price")
    private Integer price;

    @Expose
    @SerializedName("quantity")
    private Integer quantity = 0;

    @Expose
    @SerializedName("image")
    private String image;

    @Expose
    @SerializedName("description")
    private String description;

    @Expose
    @SerializedName("categoryid")
    private Integer categoryid;

    @Expose
    @SerializedName("categoryname")
    private String categoryname;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public Integer getPrice() {
        return price;
    }

    public Integer getQuantity() {
        return quantity;
    }

    public void setQuantity(Integer quantity) {
        this.quantity = quantity;
    }

    public String getImage() {
        return image;
    }

    public String getDescription() {
        return description;
    }

    public Integer getCategoryid() {
        return categoryid;
    }

    public String getCategoryname() {
        return categoryname;
    }
}
