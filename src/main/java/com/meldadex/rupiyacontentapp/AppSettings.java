/*
 * Stores app-wide user, login, branding-colour and ad settings as key/value pairs in one
 * SharedPreferences file and reads them back. Callers reach it through the lazily created instance
 * from getInstance. Every getter and setter goes through getPreferences, which opens the file on
 * first use and caches it in a static field, so all callers share one preferences object. Each
 * setter opens an editor, writes one key and calls commit, which writes synchronously on the
 * calling thread. Getters return an empty string or false when a key is absent, and
 * clearPreferences wipes every key at once.
 */
package com.meldadex.rupiyacontentapp;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

public class AppSettings {
    /**
     * Shared instance handed out by getInstance; it is created on the first call and kept for the
     * life of the process.
     */
    private static AppSettings instance;
    /**
     * Cached handle to the preferences file, filled by the first getPreferences call. It is
     * static, so it outlives any one instance and every caller reads and writes the same object.
     */
    private static SharedPreferences preferences;
    private static String preferenceFileName = "_app_preference";
    /**
     * File name actually passed to getSharedPreferences, so this value decides which file every
     * setting lives in.
     */
    private static String defaultPreferenceFileName = "_app_preference";
    /**
     * Key names for stored values; a setter and its getter must use the identical key string, or
     * the getter silently falls back to its default.
     */
    private static String emailKey = "email_id";
    private static String userNameKey = "user_name";
    private static String imageUrlKey = "user_image_url";
    private static String businessNameKey = "business_name";
    private static String categoryNameKey = "category_name";
    private static String addressKey = "address";
    private static String websiteNameKey = "website_name";

    private static String contactNumberKey = "contact_number";
    private static String invitedContactNumberKey = "invited_contact_number";
    private static String businessLogoKey = "business_logo";
    private static String verificationStatusKey = "verification_status";
    private static String verifyKey = "verify";
    private static String documentTypeKey = "document_type";
    private static String documentImageKey = "document_image";
    private static String verificationCodeKey = "verification_code";

    private static String phoneVerificationKey= "phone_number_verification";
    private static String firstNameKey="first_name";
    private static String lastNameKey="last_name";
    private static String languageKey = "langage";
    private static String languageIdKey = "language_id";


    private static String signedInKey = "is_signed_in";
    private static String smsSenderIdKey = "sms_sender_id";
    private static String smsShortCodeKey= "sms_short_code";
    private static  String aboutApplicationKey ="about_application";
    private static String referralCodeKey="referral_code";
    private static String profileByteCodeKey="profile_byte_code_string";

    private static String extensionKey = "extension";
    private static String productIdKey = "product_id";
    private static String productTypeKey = "product_type";

    private static String emptyValue = "";
    private static String rssUrlKey = "rss_url";

    private static String statusKey = "status";


    private static String mstoreStatusKey = "mstore_status";
    private final String notificationPreference = "notification_preference";


    /**
     * Opens the preferences file on the first call and returns the cached object afterwards. The
     * Context passed on later calls is ignored, so whichever context arrives first supplies the
     * file.
     */
    private SharedPreferences getPreferences(Context context) {
        if (preferences == null) {
            preferences = context.getSharedPreferences(defaultPreferenceFileName, Context.MODE_APPEND);
        }
        return preferences;
    }
    /**
     * Lazily creates the single instance on first call; all the data it touches lives in the
     * static preferences field, not in the instance.
     */
    public static AppSettings getInstance() {
        if (instance == null) {
            instance = new AppSettings();
        }
        return instance;
    }
    /**
     * Reads the value written by setUsername; it returns an empty string if the value was never
     * set or after clearPreferences.
     */
    public String getUsername(Context context) {
        return getPreferences(context).getString("username", "");
    }
    /**
     * Stores the token under "lond_live_token", the same literal that getLongLiveToken reads, so
     * both literals must change together if the key is renamed.
     */
    public void setLongLiveToken(Context context, String token) {
        Editor editor = getPreferences(context).edit();
        editor.putString("lond_live_token", token);
        editor.commit();
    }
    public void setStatus(Context context, boolean status) {
        Editor editor = getPreferences(context).edit();
        editor.putBoolean(statusKey, status);
        editor.commit();
    }
    /**
     * The Boolean parameter is unboxed for putBoolean, so a null argument throws
     * NullPointerException before anything is written; the same holds for the other setters taking
     * Boolean.
     */
    public void setChatStatus(Boolean status,Context context) {
        Editor editor = getPreferences(context).edit();
        editor.putBoolean("chat_status", status);
        editor.commit();
    }
    public void setContactNumber(String number,Context context) {
        Editor editor = getPreferences(context).edit();
        editor.putString(contactNumberKey, number);
        editor.commit();
    }
    public void  setCustomer(boolean customer,Context context){
        Editor editor = getPreferences(context).edit();
        editor.putBoolean("customer",customer);
        editor.commit();
    }
    /**
     * Returns an empty string when no token was stored, which callers cannot tell apart from an
     * explicitly stored empty token.
     */
    public String getLongLiveToken(Context context) {
        return getPreferences(context).getString("lond_live_token", "");
    }
    public void setUsername(Context context, String username) {
        Editor editor = getPreferences(context).edit();
        editor.putString("username", username);
        editor.commit();
    }
    public void setAds(Context context,boolean ads){
        SharedPreferences.Editor editor = getPreferences(context).edit();
        editor.putBoolean("ADS", ads);
        editor.commit();
    }
    public void setSkipStatus(Boolean status,Context context) {
        Editor editor = getPreferences(context).edit();
        editor.putBoolean("skip_status", status);
        editor.commit();
    }

    public void setExtension(String extension,Context context) {
        Editor editor = getPreferences(context).edit();
        editor.putString(extensionKey, extension);
        editor.commit();
    }
 public void  setAdmin(boolean admin,Context context){
        Editor editor = getPreferences(context).edit();
        editor.putBoolean("admin",admin);
     editor.commit();
    }

   public String getAppName(Context context) {
        return getPreferences(context).getString("appname", "");
    }
    public void setAppName(Context context, String appname) {
        Editor editor = getPreferences(context).edit();
        editor.putString("appname", appname);
        editor.commit();
    }
    /**
     * Writes login_status, which both getLoginStatus and isLoggedIn read, so either getter
     * reflects this value.
     */
    public void setLoginStatus(Boolean status,Context context) {
        Editor editor = getPreferences(context).edit();
        editor.putBoolean("login_status", status);
        editor.commit();
    }


  public void setYoutube(String url,Context context) {
        Editor editor = getPreferences(context).edit();
        editor.putString("youtube", url);
        editor.commit();
    }

    public void  setSignin(boolean status,Context context){
        Editor editor = getPreferences(context).edit();
        editor.putBoolean("signin",status);
        editor.commit();
    }
    public void setChatNotify(Boolean status,Context context) {
        Editor editor = getPreferences(context).edit();
        editor.putBoolean("chatnotify", status);
        editor.commit();
    }
    /**
     * Paired with isCloseRequested through the close_requested key. The flag survives restarts
     * until it is set to false or the file is cleared.
     */
    public void setCloseRequested(boolean status, Context context) {
        Editor editor = getPreferences(context).edit();
        editor.putBoolean("close_requested", status);
        editor.commit();
    }
    public boolean isCloseRequested(Context context) {
        return getPreferences(context).getBoolean("close_requested", false);
    }
    public void  setFirstName(String firstname,Context context){
        Editor editor =getPreferences(context).edit();
        editor.putString(firstNameKey,firstname);
        editor.commit();
    }
    
    public void  setCategories(boolean status,Context context){
        Editor editor = getPreferences(context).edit();
        editor.putBoolean("categories", status);
        editor.commit();
    }

    /**
     * Returns false when status was never written, so an absent value and an explicit false look
     * the same to callers.
     */
    public boolean getStatus(Context context) {
        return getPreferences(context).getBoolean(statusKey, false);
    }
    public String getContactNumber(Context context) {
        return getPreferences(context).getString(contactNumberKey, "");
    }
    public void setAppStatus(Boolean status,Context context) {
        Editor editor = getPreferences(context).edit();
        editor.putBoolean("appstatus", status);
        editor.commit();
    }

    /**
     * Colour setters store the raw string unchecked. Callers that parse it with Color.parseColor,
     * as UpdateYoutubeActivity does, must handle malformed or empty values.
     */
    public void setColorPrimary(String color,Context context) {
        Editor editor = getPreferences(context).edit();
        editor.putString( "colorprimary", color);
        editor.commit();
    }
    public void  setOffers(boolean status,Context context){
        Editor editor = getPreferences(context).edit();
        editor.putBoolean("offers", status);
        editor.commit();
    }

    public String  getInvitedContactNumber (Context context){
        return getPreferences(context).getString(invitedContactNumberKey, "");
    }
    public void setColorToolbar(String color,Context context) {
        Editor editor = getPreferences(context).edit();
        editor.putString("colortoolbar", color);
        editor.commit();
    }
    public void  setGallery(boolean gallery,Context context){
        Editor editor = getPreferences(context).edit();
        editor.putBoolean("gallery", gallery);
        editor.commit();
    }
    public void  setColorPrimaryDark(String color,Context context){
        Editor editor = getPreferences(context).edit();
        editor.putString( "colorprimarydark",color);
        editor.commit();
    }

    /**
     * Reads merchant_status, which no setter in this class writes, so it returns false unless the
     * key was stored some other way.
     */
    public boolean getMerchantStatus(Context context) {
        return getPreferences(context).getBoolean("merchant_status", false);
    }
 public String getYoutube(Context context) {
        return getPreferences(context).getString("youtube", "");
    }


    public void setColorAccent(String color,Context context) {
        Editor editor = getPreferences(context).edit();
        editor.putString( "coloraccent", color);
        editor.commit();
    }
    public String getColorPrimary(Context context) {
        return getPreferences(context).getString("colorprimary", "");
    }

    public void  setInvitedUserId(String invited_user_id,Context context){
        Editor editor = getPreferences(context).edit();
        editor.putString("invited_user_id",invited_user_id);
        editor.commit();
    }



    public String getColorToolbar(Context context) {
        return getPreferences(context).getString("colortoolbar", "");
    }
    /**
     * Stores the token in the same file, so clearPreferences also removes it.
     */
    public void setFcmRegistrationToken(String token,Context context) {
        Editor editor = getPreferences(context).edit();
        editor.putString("fcm_registration_token", token);
        editor.commit();
    }
    public String getColorPrimaryDark(Context context) {
        return getPreferences(context).getString("colorprimarydark", "");
    }
    public void setAppTypeString(String apptypestring,Context context) {
        Editor editor = getPreferences(context).edit();
        editor.putString("apptypestring", apptypestring);
        editor.commit();
    }
    public String getColorAccent(Context context) {
        return getPreferences(context).getString("coloraccent", "");
    }
    public void setAdUnit(String adunit,Context context) {
        Editor editor = getPreferences(context).edit();
        editor.putString("ADUNIT", adunit);
        editor.commit();
    }
    /**
     * Returns a boxed Boolean that is never null, because getBoolean falls back to false;
     * isLoggedIn reads the same key as a primitive.
     */
    public Boolean  getLoginStatus(Context context) {
        return getPreferences(context).getBoolean("login_status", false);
    }
    public void setAppId(String appid,Context context) {
        Editor editor = getPreferences(context).edit();
        editor.putString( "appid", appid);
        editor.commit();
    }
    /**
     * Removes every key at once, including login flags, colours, tokens and ad settings, and
     * commits synchronously. The cached preferences object stays valid, so later reads simply see
     * defaults.
     */
    public void clearPreferences(Context context) {
        getPreferences(context).edit().clear().commit();
    }
    public void setFbToken(String fb_token,Context context) {
        Editor editor = getPreferences(context).edit();
        editor.putString( "fbtoken", fb_token);
        editor.commit();
    }
    public void setUserId(String user_id,Context context) {
        Editor editor = getPreferences(context).edit();
        editor.putString("user_id", user_id);
        editor.commit();
    }
    public boolean getAds(Context context) {
        return getPreferences(context).getBoolean("ADS", false);
    }
    public String getAppTypeString(Context context) {
        return getPreferences(context).getString("apptypestring", "");
    }
    public void setAppType(String apptype,Context context)  {
        Editor editor = getPreferences(context).edit();
        editor.putString("apptype", apptype);
        editor.commit();
    }
    /**
     * Ad unit ID that UpdateYoutubeActivity gives its banner; it is empty when never set.
     */
    public String getAdUnit(Context context) {
        return getPreferences(context).getString("ADUNIT", "");
    }
    /**
     * App ID that UpdateYoutubeActivity passes to MobileAds.initialize before creating its banner.
     */
    public String getAppId(Context context) {
        return getPreferences(context).getString("appid", "");
    }
    /**
     * Reads shortcut, which no method in this class writes, so the result is false unless the key
     * was stored some other way.
     */
    public boolean getShortcut(Context context) {
        return getPreferences(context).getBoolean("shortcut", false);
    }
    public boolean isLoggedIn(Context context) {
        return getPreferences(context).getBoolean("login_status", false);
    }
    public boolean isChatNotify(Context context) {
        return getPreferences(context).getBoolean("chatnotify", false);
    }

    /**
     * Reads token_id, which no setter here writes, so it returns an empty string unless the key
     * was stored elsewhere.
     */
    public String getTokenId(Context context) {
        return getPreferences(context).getString("token_id", "");
    }
    public boolean isCustomer(Context context){
        return getPreferences(context).getBoolean("customer",false);
    }
    public boolean isAdmin(Context context){
        return getPreferences(context).getBoolean("admin",false);
    }

    public boolean isSignin(Context context) {
        return getPreferences(context).getBoolean("signin", false);
    }
   /**
    * Returns the value stored by setUserId, or an empty string when it is absent.
    */
   public String getUserId(Context context) {
        return getPreferences(context).getString("user_id", "");
    }
}
