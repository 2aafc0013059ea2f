/*
 * Gson model of an address the user has saved, with an id, two address lines, a landmark and a
 * pincode.
 */
package com.meldadex.rupiyacontentapp.order.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SavedAddress {

    @SerializedName("landmark")
    @Expose
    private String landmark;
    @SerializedName("address_line1")
    @Expose
    private String addressLine1;
    @SerializedName("address_line2")
    @Expose
    private String addressLine2;
    /**
     * Typed as Object, so Gson stores whatever JSON type arrives: a number becomes a Double, a
     * string stays a String, and JSON null or a missing key gives null.
     */
    @SerializedName("pincode")
    @Expose
    private Object pincode;
    @SerializedName("id")
    @Expose
    private Integer id;

    public Integer getId() {
        return id;
    }

    public String getLandmark() {
        return landmark;
    }

    public String getAddressLine1() {
        return addressLine1;
    }

    public String getAddressLine2() {
        return addressLine2;
    }

    public Object getPincode() {
        return pincode;
    }

}
