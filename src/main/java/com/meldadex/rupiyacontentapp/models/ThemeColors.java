/*
 * Holds theme values parsed by Gson: the primary, dark primary and accent colors and a toolbar
 * title, all kept as the raw strings from the JSON.
 */
package com.meldadex.rupiyacontentapp.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ThemeColors {

    /**
     * Stored as text; the caller must turn it into a color value, and it comes back null if the
     * key is absent.
     */
    @SerializedName(value = "color_primary")
    @Expose
    private String colorPrimary;
    @SerializedName(value = "color_primary_dark")
    @Expose
    private String colorPrimaryDark;
    /**
     * Bound to "accent_color", which, unlike the other two color keys, does not start with
     * "color_".
     */
    @SerializedName(value = "accent_color")
    @Expose
    private String accentColor;
    /**
     * Plain text for the toolbar title, passed through unchanged.
     */
    @SerializedName(value = "toolbar_title")
    @Expose
    private String toolbarTitle;

    public String getAccentColor() {
        return accentColor;
    }

    public String getColorPrimary() {
        return colorPrimary;
    }

    public String getColorPrimaryDark() {
        return colorPrimaryDark;
    }

    public String getToolbarTitle() {
        return toolbarTitle;
    }

    public void setAccentColor(String accentColor) {
        this.accentColor = accentColor;
    }

    public void setColorPrimary(String colorPrimary) {
        this.colorPrimary = colorPrimary;
    }

    public void setColorPrimaryDark(String colorPrimaryDark) {
        this.colorPrimaryDark = colorPrimaryDark;
    }

    public void setToolbarTitle(String toolbarTitle) {
        this.toolbarTitle = toolbarTitle;
    }
}
