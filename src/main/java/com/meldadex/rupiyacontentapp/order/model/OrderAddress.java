/*
 * Gson model of an order's delivery address with two address lines and a landmark. getShownLines
 * joins whichever of them are present into one display string.
 */
package com.meldadex.rupiyacontentapp.order.model;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class OrderAddress {

    @SerializedName("landmark")
    @Expose
    private String landmark;
    @SerializedName("address_line1")
    @Expose
    private String addressLine1;
    @SerializedName("address_line2")
    @Expose
    private String addressLine2;

    public String getLandmark() {
        return landmark;
    }

    public String getAddressLine1() {
        return addressLine1;
    }

    public String getAddressLine2() {
        return addressLine2;
    }

    /** The lines the address has (a missing one is left out), as an order card shows them. */
    public String getShownLines() {
        List<String> lines = new ArrayList<>();
        for (String line : new String[]{addressLine1, addressLine2, landmark})
            if (line != null) lines.add(line);
        return TextUtils.join(",\n", lines);
    }

}
