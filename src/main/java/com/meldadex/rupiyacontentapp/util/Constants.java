/*
 * Shared keys and values: intent extra keys, app and promotion codes, language codes, the network
 * codes NetworkMonitor returns, and the picture-source labels Utils.checkPermission matches
 * against.
 */
package com.meldadex.rupiyacontentapp.util;

public class Constants {

    public static String EXTRA_DATA_BUNDLE = "intent_data_bundle";
    public static String EXTRA_DATA = "intent_data";
    public static String EXTRA_KEY = "key";
    public static String APP_CODE = "aplp101";
    public static String MERCHANT_PROMOTION_TYPE = "merchant_promotion";

    public static final String[] LANGUAGES = {"hi", "en"};


    public static int NETWORK_WIFI = 1;
    public static int NETWORK_MOBILE = 2;
    public static int NETWORK_NONE = 0;


    public static String CHOOSE_FROM_GALLERY = "Choose from Gallery";
    public static String TAKE_PICTURE = "Take picture";
}
