/*
 * Keeps one shared, lazily created object of plain mutable fields. One screen writes values
 * through setters and a later screen reads them back through getters, so the values last as long
 * as the process that holds the class. Fields fall into groups: device and user flags,
 * home-section switches and headings, the item an edit screen opens with, chat and notification
 * ids, and the product list. No method checks, converts or clears a value. A value stays until
 * some caller overwrites it.
 */
package com.meldadex.rupiyacontentapp.state;

import com.meldadex.rupiyacontentapp.chat.model.ChatContact;
import com.meldadex.rupiyacontentapp.productList.model.Product;

import java.util.List;

/**
 * The app-wide state one screen leaves for another: the home sections' on/off switches and headings,
 * the item an edit screen opens with, the section a closing screen changed and the mode a screen opens in.
 */
public class AppState {
    
    /**
     * Stays null until the first getInstance call. After that it always points at the same object,
     * since nothing in this class resets it. The constructor is public, so an object made with new
     * is separate and shares none of these values.
     */
    private static AppState instance = null;

    /**
     * These start false by Java's default for boolean fields. Each one changes only through its
     * own setter.
     */
    private boolean notificationsOn;
    private boolean soundOn;
    private boolean vibrateOn;
    private boolean darkMode;
    private boolean offlineMode;
    private boolean addressEnabled;
    private boolean autoPlay;
    private boolean wifiOnly;
    private boolean autoUpdate;

    /**
     * These also start false. Setters overwrite the value unconditionally, so setting firstLaunch
     * or tutorialSeen again simply replaces the earlier value.
     */
    private boolean rewardShown;
    private boolean tutorialSeen;
    private boolean firstLaunch;
    private boolean rated;
    private boolean subscribed;
    private boolean paid;
    private boolean productListStale;
    private boolean locked;
    private boolean editSheetOpen;
    private boolean ordersEnabled;

    /**
     * Unlike productsHeading, the constructor never assigns these headings, so they stay null
     * until set. The same holds for the categories, offers, videos and music headings below. Code
     * that reads them must handle null.
     */
    private String galleryHeading;
    private String communicationHeading;
    /**
     * Both start at 0. The class gives these numbers no meaning and no range; it stores whatever
     * int the caller passes.
     */
    private int screenMode;
    private int changedSection;
    private boolean offersEnabled;
    private boolean videosEnabled;
    private boolean aboutUsEnabled;
    private boolean editingProduct;
    private boolean bannerEnabled;

    private boolean connected;
    private boolean categoriesEnabled;
    private boolean facebookEnabled;
    /**
     * Starts at -1 rather than 0. A reader can therefore tell "no cart row chosen yet" apart from
     * a real first row at index 0.
     */
    private int cartPosition = -1;

    private boolean editingCategory;
    private boolean productsEnabled;
    private boolean communicationEnabled;
    private int clickedPosition;
    private String editImage;

    /**
     * These strings are not set by the constructor and so start null.
     */
    private String facebookPageUrl;
    private String channel;
    private String adUnitId;
    private String webPageUrl;
    private String deviceId;

    private String categoriesHeading;
    private String offersHeading;
    private String videosHeading;
    private String musicHeading;

    /**
     * Holds the caller's list by reference. The setter assigns and does not copy, so a change made
     * through either reference shows through both.
     */
    private List<Product> products;

    private String editProductPrice;
    private String notificationChatId;
    private String chatUserId;
    private String productsHeading;
    private String editCategoryId;
    private String editCategoryName;
    private String editProductName;
    private String reservedText;

    private boolean active;
    private boolean webPageEnabled;
    private boolean galleryEnabled;
    private boolean hidden;
    private boolean pinned;
    private boolean channelsEnabled;

    /**
     * Stays null until setChatContact is called.
     */
    private ChatContact chatContact;
    private String editProductId;
    private String editProductDescription;
    private boolean ready;

    /**
     * Gives eleven string fields an empty string in place of null. Their getters then return ""
     * until a caller stores something else, possibly null. The headings and URLs are left out and
     * start null.
     */
    public AppState() {
        // Initialize defaults
        this.deviceId = "";
        this.productsHeading = "";
        this.editCategoryId = "";
        this.editCategoryName = "";
        this.editProductName = "";
        this.editProductPrice = "";
        this.notificationChatId = "";
        this.chatUserId = "";
        this.reservedText = "";
        this.editProductId = "";
        this.editProductDescription = "";
    }

    /**
     * The first call builds the object and stores it in instance. Every later call skips the check
     * body and returns that same object. For example, a value set in one screen through
     * getInstance().setDarkMode(true) reads back as true from any later
     * getInstance().isDarkMode().
     */
    public static AppState getInstance() {
     if(instance == null ) {
         instance = new AppState();
     }
        return instance;
    }

    /**
     * Preference setters store the flag as given. Nothing else in the object is touched, so
     * related flags such as wifiOnly and autoUpdate can be set in any order.
     */
    public void setNotificationsOn(boolean notificationsOn) {
        this.notificationsOn = notificationsOn;
    }

    public void setSoundOn(boolean soundOn) {
        this.soundOn = soundOn;
    }

    public void setVibrateOn(boolean vibrateOn) {
        this.vibrateOn = vibrateOn;
    }

    public void setDarkMode(boolean darkMode) {
        this.darkMode = darkMode;
    }

    public void setOfflineMode(boolean offlineMode) {
        this.offlineMode = offlineMode;
    }

    public void setAddressEnabled(boolean addressEnabled) {
        this.addressEnabled = addressEnabled;
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public void setWifiOnly(boolean wifiOnly) {
        this.wifiOnly = wifiOnly;
    }

    public void setAutoUpdate(boolean autoUpdate) {
        this.autoUpdate = autoUpdate;
    }

    public boolean isNotificationsOn() {
        return notificationsOn;
    }

    public boolean isSoundOn() {
        return soundOn;
    }

    public boolean isVibrateOn() {
        return vibrateOn;
    }

    public boolean isDarkMode() {
        return darkMode;
    }

    public boolean isOfflineMode() {
        return offlineMode;
    }

    public boolean isAddressEnabled() {
        return addressEnabled;
    }

    public boolean isAutoPlay() {
        return autoPlay;
    }

    public boolean isWifiOnly() {
        return wifiOnly;
    }

    public boolean isAutoUpdate() {
        return autoUpdate;
    }


    /**
     * Like the rest of the object, these flags are written only by their own setters. No getter or
     * setter derives one from another.
     */
    public void setRewardShown(boolean rewardShown) {
        this.rewardShown = rewardShown;
    }

    public void setTutorialSeen(boolean tutorialSeen) {
        this.tutorialSeen = tutorialSeen;
    }

    public void setFirstLaunch(boolean firstLaunch) {
        this.firstLaunch = firstLaunch;
    }

    public void setRated(boolean rated) {
        this.rated = rated;
    }

    public void setSubscribed(boolean subscribed) {
        this.subscribed = subscribed;
    }

    public void setPaid(boolean paid) {
        this.paid = paid;
    }

    /**
     * Marks whether the product list should be read again. The flag stays set until a caller
     * stores false, because no read clears it.
     */
    public void setProductListStale(boolean productListStale) {
        this.productListStale = productListStale;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public void setEditSheetOpen(boolean editSheetOpen) {
        this.editSheetOpen = editSheetOpen;
    }

    public void setOrdersEnabled(boolean ordersEnabled) {
        this.ordersEnabled = ordersEnabled;
    }

    public boolean isRewardShown() {
        return rewardShown;
    }

    public boolean isRated() {
        return rated;
    }

    public boolean isSubscribed() {
        return subscribed;
    }

    public boolean isPaid() {
        return paid;
    }

    public boolean isProductListStale() {
        return productListStale;
    }

    public boolean isLocked() {
        return locked;
    }

    public boolean isEditSheetOpen() {
        return editSheetOpen;
    }

    public boolean isOrdersEnabled() {
        return ordersEnabled;
    }

    public boolean isTutorialSeen() {
        return tutorialSeen;
    }

    public boolean isFirstLaunch() {
        return firstLaunch;
    }


    /**
     * Any string is stored as given, including null.
     */
    public void setGalleryHeading(String galleryHeading) {
        this.galleryHeading = galleryHeading;
    }

    public void setCommunicationHeading(String communicationHeading) {
        this.communicationHeading = communicationHeading;
    }

    /**
     * No range check: a negative or unexpected mode is kept as is and returned by getScreenMode.
     */
    public void setScreenMode(int screenMode) {
        this.screenMode = screenMode;
    }

    /**
     * Stores which home section a closing screen changed. It keeps that number until overwritten,
     * so a reader that does not reset it will see the same value on its next read.
     */
    public void setChangedSection(int changedSection) {
        this.changedSection = changedSection;
    }

    public void setOffersEnabled(boolean offersEnabled) {
        this.offersEnabled = offersEnabled;
    }

    public void setVideosEnabled(boolean videosEnabled) {
        this.videosEnabled = videosEnabled;
    }

    public void setAboutUsEnabled(boolean aboutUsEnabled) {
        this.aboutUsEnabled = aboutUsEnabled;
    }

    /**
     * Goes with the editProduct fields below. Setting this flag does not fill or clear them, so
     * callers must set both sides themselves.
     */
    public void setEditingProduct(boolean editingProduct) {
        this.editingProduct = editingProduct;
    }

    public void setBannerEnabled(boolean bannerEnabled) {
        this.bannerEnabled = bannerEnabled;
    }

    public boolean isVideosEnabled() {
        return videosEnabled;
    }

    public boolean isAboutUsEnabled() {
        return aboutUsEnabled;
    }

    public String getCommunicationHeading() {
        return communicationHeading;
    }

    public String getGalleryHeading() {
        return galleryHeading;
    }

    public int getScreenMode() {
        return screenMode;
    }

    public int getChangedSection() {
        return changedSection;
    }

    public boolean isOffersEnabled() {
        return offersEnabled;
    }

    public boolean isEditingProduct() {
        return editingProduct;
    }

    public boolean isBannerEnabled() {
        return bannerEnabled;
    }


    public void setConnected(boolean connected) {
        this.connected = connected;
    }

    public void setCategoriesEnabled(boolean categoriesEnabled) {
        this.categoriesEnabled = categoriesEnabled;
    }

    public void setFacebookEnabled(boolean facebookEnabled) {
        this.facebookEnabled = facebookEnabled;
    }

    /**
     * Passing -1 restores the starting "no row" value. Any other int, including one past the
     * list's end, is stored unchecked.
     */
    public void setCartPosition(int cartPosition) {
        this.cartPosition = cartPosition;
    }

    public boolean isConnected() {
        return connected;
    }

    public boolean isCategoriesEnabled() {
        return categoriesEnabled;
    }

    public boolean isFacebookEnabled() {
        return facebookEnabled;
    }

    public int getCartPosition() {
        return cartPosition;
    }


    /**
     * Goes with editCategoryId and editCategoryName. Each is set separately, and none of them
     * resets the others.
     */
    public void setEditingCategory(boolean editingCategory) {
        this.editingCategory = editingCategory;
    }

    public void setProductsEnabled(boolean productsEnabled) {
        this.productsEnabled = productsEnabled;
    }

    public void setCommunicationEnabled(boolean communicationEnabled) {
        this.communicationEnabled = communicationEnabled;
    }

    public void setClickedPosition(int clickedPosition) {
        this.clickedPosition = clickedPosition;
    }

    /**
     * Starts null. It is not among the strings the constructor sets to "".
     */
    public void setEditImage(String editImage) {
        this.editImage = editImage;
    }

    public boolean isEditingCategory() {
        return editingCategory;
    }

    public boolean isProductsEnabled() {
        return productsEnabled;
    }

    public boolean isCommunicationEnabled() {
        return communicationEnabled;
    }

    public String getEditImage() {
        return editImage;
    }


    /**
     * Stored as given. The object does not check the text's form, so a URL or unit id may be empty
     * or null when read back.
     */
    public void setFacebookPageUrl(String facebookPageUrl) {
        this.facebookPageUrl = facebookPageUrl;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setWebPageUrl(String webPageUrl) {
        this.webPageUrl = webPageUrl;
    }

    public String getFacebookPageUrl() {
        return facebookPageUrl;
    }

    public String getChannel() {
        return channel;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public String getWebPageUrl() {
        return webPageUrl;
    }


    /**
     * These four headings start null, as the constructor leaves them unset.
     */
    public void setCategoriesHeading(String categoriesHeading) {
        this.categoriesHeading = categoriesHeading;
    }

    public void setOffersHeading(String offersHeading) {
        this.offersHeading = offersHeading;
    }

    public void setVideosHeading(String videosHeading) {
        this.videosHeading = videosHeading;
    }

    public void setMusicHeading(String musicHeading) {
        this.musicHeading = musicHeading;
    }

    public String getCategoriesHeading() {
        return categoriesHeading;
    }

    public String getOffersHeading() {
        return offersHeading;
    }

    public String getVideosHeading() {
        return videosHeading;
    }

    public String getMusicHeading() {
        return musicHeading;
    }


    /**
     * Null is accepted, and getProducts returns null until a list has been stored.
     */
    public void setProducts(List<Product> products) {
        this.products = products;
    }

    public List<Product> getProducts() {
        return products;
    }


    /**
     * The product edit fields keep the last item written. Unless a caller resets them, the next
     * edit screen opens with the previous product's values. The price is held as text, so callers
     * convert it themselves.
     */
    public void setEditProductPrice(String editProductPrice) {
        this.editProductPrice = editProductPrice;
    }

    /**
     * Starts as "" from the constructor. A later set with null makes getNotificationChatId return
     * null.
     */
    public void setNotificationChatId(String notificationChatId) {
        this.notificationChatId = notificationChatId;
    }

    public void setChatUserId(String chatUserId) {
        this.chatUserId = chatUserId;
    }

    /**
     * The only heading the constructor initialises to "". The others stay null.
     */
    public void setProductsHeading(String productsHeading) {
        this.productsHeading = productsHeading;
    }

    /**
     * The category edit fields start as "", as do the product ones, and each keeps its last value
     * until overwritten.
     */
    public void setEditCategoryId(String editCategoryId) {
        this.editCategoryId = editCategoryId;
    }

    public void setEditCategoryName(String editCategoryName) {
        this.editCategoryName = editCategoryName;
    }

    public void setEditProductName(String editProductName) {
        this.editProductName = editProductName;
    }

    public String getEditProductPrice() {
        return editProductPrice;
    }

    public String getNotificationChatId() {
        return notificationChatId;
    }

    public String getChatUserId() {
        return chatUserId;
    }

    public String getProductsHeading() {
        return productsHeading;
    }

    public String getEditCategoryId() {
        return editCategoryId;
    }

    public String getEditCategoryName() {
        return editCategoryName;
    }

    public String getEditProductName() {
        return editProductName;
    }


    /**
     * These flags start false and have no link to one another or to the section switches above.
     */
    public void setActive(boolean active) {
        this.active = active;
    }

    /**
     * Matches the other section switches: false until set, and read by its is-getter.
     */
    public void setWebPageEnabled(boolean webPageEnabled) {
        this.webPageEnabled = webPageEnabled;
    }

    public void setGalleryEnabled(boolean galleryEnabled) {
        this.galleryEnabled = galleryEnabled;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    public void setPinned(boolean pinned) {
        this.pinned = pinned;
    }

    public void setChannelsEnabled(boolean channelsEnabled) {
        this.channelsEnabled = channelsEnabled;
    }

    public boolean isActive() {
        return active;
    }

    public boolean isWebPageEnabled() {
        return webPageEnabled;
    }

    public boolean isGalleryEnabled() {
        return galleryEnabled;
    }

    public boolean isHidden() {
        return hidden;
    }

    public boolean isPinned() {
        return pinned;
    }

    public boolean isChannelsEnabled() {
        return channelsEnabled;
    }


    /**
     * Replaces the stored contact by reference. Null is accepted and read back as null.
     */
    public void setChatContact(ChatContact chatContact) {
        this.chatContact = chatContact;
    }

    /**
     * Together with editProductName, editProductPrice and editProductDescription, this describes
     * one product. Nothing keeps the four consistent, so a caller should set all of them for each
     * item.
     */
    public void setEditProductId(String editProductId) {
        this.editProductId = editProductId;
    }

    public void setEditProductDescription(String editProductDescription) {
        this.editProductDescription = editProductDescription;
    }

    public ChatContact getChatContact() {
        return chatContact;
    }

    public String getEditProductId() {
        return editProductId;
    }

    public String getEditProductDescription() {
        return editProductDescription;
    }
}
