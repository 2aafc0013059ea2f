/*
 * Holds the app's feature switches and section labels, which Gson reads from a settings reply;
 * SettingsResponse carries one instance under its "data" key. Each Boolean field says whether a
 * section such as orders, videos or chat is turned on, and each String field holds the name shown
 * for a section. The getters and setters pass values through with no defaults or checks. Because
 * the flags are boxed, a key missing from the JSON leaves its field null, so callers must check
 * for null before unboxing.
 */
package com.meldadex.rupiyacontentapp.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AppFeatures {

    /**
     * Gson assigns only the keys it finds, so this stays null rather than false when "orders" is
     * absent, and code like if (getOrders()) then throws NullPointerException on unboxing.
     */
    @SerializedName(value = "orders")
    @Expose
    private Boolean orders;
    @SerializedName(value = "products")
    @Expose
    private Boolean products;
    @SerializedName(value = "offers")
    @Expose
    private Boolean offers;
    @SerializedName(value = "videos")
    @Expose
    private Boolean videos;
    @SerializedName(value = "channels")
    @Expose
    private Boolean channels;
    @SerializedName(value = "events")
    @Expose
    private Boolean events;
    @SerializedName(value = "ads")
    @Expose
    private Boolean ads;
    @SerializedName(value = "gallery")
    @Expose
    private Boolean gallery;
    /**
     * Bound to the key "about_us" but named aboutus in Java, so its accessors are getAboutus and
     * setAboutus.
     */
    @SerializedName(value = "about_us")
    @Expose
    private Boolean aboutus;
    /**
     * Bound to "contact_us" but named contact, so getContact and setContact carry this flag.
     */
    @SerializedName(value = "contact_us")
    @Expose
    private Boolean contact;
    @SerializedName(value = "communication")
    @Expose
    private Boolean communication;
    @SerializedName(value = "chat")
    @Expose
    private Boolean chat;
    @SerializedName(value = "call")
    @Expose
    private Boolean call;
    @SerializedName(value = "mail")
    @Expose
    private Boolean mail;
    @SerializedName(value = "facebook")
    @Expose
    private Boolean facebook;
    @SerializedName(value = "address")
    @Expose
    private Boolean address;
    @SerializedName(value = "categories")
    @Expose
    private Boolean categories;

    /**
     * Bound to "business_logo"; like the other flags it is null when the key is absent.
     */
    @SerializedName(value = "business_logo")
    @Expose
    private Boolean businessLogo;

    //displaying names
    @SerializedName(value = "channels_display_name")
    @Expose
    private String channelsDisplayName;
    /**
     * Display names are plain strings taken as sent, so an empty string is kept as is and an
     * absent key gives null.
     */
    @SerializedName(value = "gallery_display_name")
    @Expose
    private String galleryDisplayName;

    @SerializedName(value = "events_display_name")
    @Expose
    private String eventsDisplayName;

    @SerializedName(value = "offers_display_name")
    @Expose
    private String offersDisplayName;

    @SerializedName(value = "products_display_name")
    @Expose
    private String productsDisplayName;

    /**
     * Declared public, like banner and categoriesDisplayName, so it can also be read or changed
     * without its accessor.
     */
    @SerializedName(value = "videos_display_name")
    @Expose
    public String videosDisplayName;

    /**
     * Bound to the plural key "banners", while the field and its accessors use the singular
     * banner.
     */
    @SerializedName(value = "banners")
    @Expose
    public Boolean banner;

    @SerializedName(value = "categories_display_name")
    @Expose
    public String categoriesDisplayName;

    /**
     * Like every getter here, returns the stored value exactly as parsed, null included, with no
     * fallback to false.
     */
    public Boolean getAboutus() {
        return aboutus;
    }

    public Boolean getAddress() {
        return address;
    }

    public Boolean getAds() {
        return ads;
    }

    /**
     * Returns the flag read from the "banners" key.
     */
    public Boolean getBanner() {
        return banner;
    }

    public Boolean getBusinessLogo() {
        return businessLogo;
    }

    public Boolean getCall() {
        return call;
    }

    public Boolean getCategories() {
        return categories;
    }

    /**
     * Returns the name text as sent; null means the key was missing.
     */
    public String getCategoriesDisplayName() {
        return categoriesDisplayName;
    }

    public Boolean getChannels() {
        return channels;
    }

    public String getChannelsDisplayName() {
        return channelsDisplayName;
    }

    public Boolean getChat() {
        return chat;
    }

    public Boolean getCommunication() {
        return communication;
    }

    /**
     * Returns the flag read from the "contact_us" key.
     */
    public Boolean getContact() {
        return contact;
    }

    public Boolean getEvents() {
        return events;
    }

    public String getEventsDisplayName() {
        return eventsDisplayName;
    }

    public Boolean getFacebook() {
        return facebook;
    }

    public Boolean getGallery() {
        return gallery;
    }

    public String getGalleryDisplayName() {
        return galleryDisplayName;
    }

    public Boolean getMail() {
        return mail;
    }

    public Boolean getOffers() {
        return offers;
    }

    public String getOffersDisplayName() {
        return offersDisplayName;
    }

    public Boolean getOrders() {
        return orders;
    }

    public Boolean getProducts() {
        return products;
    }

    public String getProductsDisplayName() {
        return productsDisplayName;
    }

    public Boolean getVideos() {
        return videos;
    }

    public String getVideosDisplayName() {
        return videosDisplayName;
    }

    /**
     * Like every setter here, only replaces the value held in this object.
     */
    public void setAboutus(Boolean aboutus) {
        this.aboutus = aboutus;
    }

    public void setAddress(Boolean address) {
        this.address = address;
    }

    public void setAds(Boolean ads) {
        this.ads = ads;
    }

    /**
     * Sets the flag that maps to the "banners" key.
     */
    public void setBanner(Boolean banner) {
        this.banner = banner;
    }

    public void setBusinessLogo(Boolean businessLogo) {
        this.businessLogo = businessLogo;
    }

    public void setCall(Boolean call) {
        this.call = call;
    }

    public void setCategories(Boolean categories) {
        this.categories = categories;
    }

    public void setCategoriesDisplayName(String categoriesDisplayName) {
        this.categoriesDisplayName = categoriesDisplayName;
    }

    public void setChannels(Boolean channels) {
        this.channels = channels;
    }

    public void setChannelsDisplayName(String channelsDisplayName) {
        this.channelsDisplayName = channelsDisplayName;
    }

    public void setChat(Boolean chat) {
        this.chat = chat;
    }

    public void setCommunication(Boolean communication) {
        this.communication = communication;
    }

    /**
     * Sets the flag that maps to the "contact_us" key.
     */
    public void setContact(Boolean contact) {
        this.contact = contact;
    }

    public void setEvents(Boolean events) {
        this.events = events;
    }

    public void setEventsDisplayName(String eventsDisplayName) {
        this.eventsDisplayName = eventsDisplayName;
    }

    public void setFacebook(Boolean facebook) {
        this.facebook = facebook;
    }

    public void setGallery(Boolean gallery) {
        this.gallery = gallery;
    }

    public void setGalleryDisplayName(String galleryDisplayName) {
        this.galleryDisplayName = galleryDisplayName;
    }

    public void setMail(Boolean mail) {
        this.mail = mail;
    }

    public void setOffers(Boolean offers) {
        this.offers = offers;
    }

    public void setOffersDisplayName(String offersDisplayName) {
        this.offersDisplayName = offersDisplayName;
    }

    public void setOrders(Boolean orders) {
        this.orders = orders;
    }

    public void setProducts(Boolean products) {
        this.products = products;
    }

    public void setProductsDisplayName(String productsDisplayName) {
        this.productsDisplayName = productsDisplayName;
    }

    public void setVideos(Boolean videos) {
        this.videos = videos;
    }

    public void setVideosDisplayName(String videosDisplayName) {
        this.videosDisplayName = videosDisplayName;
    }
}
