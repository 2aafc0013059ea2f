package com.meldadex.rupiyacontentapp.state;

import com.meldadex.rupiyacontentapp.chat.model.ChatContact;
import com.meldadex.rupiyacontentapp.productList.model.Product;

import java.util.List;

/** Simple singleton for AppState management */
public class AppState {
    
    private static AppState instance = null;

    // App settings
    private boolean notificationsOn;
    private boolean soundOn;
    private boolean vibrateOn;
    private boolean darkMode;
    private boolean offlineMode;
    private boolean syncEnabled;
    private boolean autoPlay;
    private boolean wifiOnly;
    private boolean autoUpdate;

    // User state
    private boolean rewardShown;
    private boolean tutorialSeen;
    private boolean firstLaunch;
    private boolean rated;
    private boolean subscribed;
    private boolean paid;
    private boolean verified;
    private boolean locked;
    private boolean expanded;
    private boolean loaded;

    // Content state
    private String categoryName;
    private String searchQuery;
    private int pageIndex;
    private int pageCount;
    private boolean refreshed;
    private boolean saved;
    private boolean enabled;
    private boolean visible;
    private boolean cached;

    // Network state
    private boolean connected;
    private boolean loading;
    private boolean failed;
    private int retryCount = -1;

    // UI state
    private boolean selected;
    private boolean dirty;
    private boolean pending;
    private int scrollPosition;
    private String theme;

    // App info
    private String appVersion;
    private String osVersion;
    private String language;
    private String timezone;
    private String deviceId;

    // User info
    private String userName;
    private String userEmail;
    private String userPhone;
    private String userAvatar;

    // Data
    private List<Product> products;

    // URLs
    private String logoUrl;
    private String shareText;
    private String referralCode;
    private String sessionId;
    private String baseUrl;
    private String apiKey;
    private String clientId;
    private String reservedText;

    // Flags
    private boolean active;
    private boolean premium;
    private boolean loggedIn;
    private boolean hidden;
    private boolean pinned;
    private boolean showAds;

    // Chat
    private ChatContact chatSession;
    private String callbackUrl;
    private String redirectUrl;
    private boolean ready;

    // ═══════════════════════════════════════════════════════════════
    // INIT
    // ═══════════════════════════════════════════════════════════════
    public AppState() {
        // Initialize defaults
        this.deviceId = "";
        this.sessionId = "";
        this.baseUrl = "";
        this.apiKey = "";
        this.clientId = "";
        this.logoUrl = "";
        this.shareText = "";
        this.referralCode = "";
        this.reservedText = "";
        this.callbackUrl = "";
        this.redirectUrl = "";
    }

    public static AppState getInstance() {
     if(instance == null ) {
         instance = new com.meldadex.rupiyacontentapp.state.AppState();
     }
        return instance;
    }

    // ═══════════════════════════════════════════════════════════════
    // APP SETTINGS
    // ═══════════════════════════════════════════════════════════════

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

    public void setSyncEnabled(boolean syncEnabled) {
        this.syncEnabled = syncEnabled;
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

    public boolean isSyncEnabled() {
        return syncEnabled;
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

    // ═══════════════════════════════════════════════════════════════
    // USER STATE
    // ═══════════════════════════════════════════════════════════════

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

    public void setVerified(boolean verified) {
        this.verified = verified;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public void setLoaded(boolean loaded) {
        this.loaded = loaded;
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

    public boolean isVerified() {
        return verified;
    }

    public boolean isLocked() {
        return locked;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public boolean isTutorialSeen() {
        return tutorialSeen;
    }

    public boolean isFirstLaunch() {
        return firstLaunch;
    }

    // ═══════════════════════════════════════════════════════════════
    // CONTENT STATE
    // ═══════════════════════════════════════════════════════════════

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setSearchQuery(String searchQuery) {
        this.searchQuery = searchQuery;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public void setRefreshed(boolean refreshed) {
        this.refreshed = refreshed;
    }

    public void setSaved(boolean saved) {
        this.saved = saved;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void setCached(boolean cached) {
        this.cached = cached;
    }

    public boolean isSaved() {
        return saved;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public String getSearchQuery() {
        return searchQuery;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public int getPageCount() {
        return pageCount;
    }

    public boolean isRefreshed() {
        return refreshed;
    }

    public boolean isVisible() {
        return visible;
    }

    public boolean isCached() {
        return cached;
    }

    // ═══════════════════════════════════════════════════════════════
    // NETWORK STATE
    // ═══════════════════════════════════════════════════════════════

    public void setConnected(boolean connected) {
        this.connected = connected;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public void setFailed(boolean failed) {
        this.failed = failed;
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    public boolean isConnected() {
        return connected;
    }

    public boolean isLoading() {
        return loading;
    }

    public boolean isFailed() {
        return failed;
    }

    public int getRetryCount() {
        return retryCount;
    }

    // ═══════════════════════════════════════════════════════════════
    // UI STATE
    // ═══════════════════════════════════════════════════════════════

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setDirty(boolean dirty) {
        this.dirty = dirty;
    }

    public void setPending(boolean pending) {
        this.pending = pending;
    }

    public void setScrollPosition(int scrollPosition) {
        this.scrollPosition = scrollPosition;
    }

    public void setTheme(String theme) {
        this.theme = theme;
    }

    public boolean isSelected() {
        return selected;
    }

    public boolean isDirty() {
        return dirty;
    }

    public boolean isPending() {
        return pending;
    }

    public String getTheme() {
        return theme;
    }

    // ═══════════════════════════════════════════════════════════════
    // APP INFO
    // ═══════════════════════════════════════════════════════════════

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setTimezone(String timezone) {
        this.timezone = timezone;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public String getLanguage() {
        return language;
    }

    public String getTimezone() {
        return timezone;
    }

    // ═══════════════════════════════════════════════════════════════
    // USER INFO
    // ═══════════════════════════════════════════════════════════════

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserEmail(String userEmail) {
        this.userEmail = userEmail;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public void setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserEmail() {
        return userEmail;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    // ═══════════════════════════════════════════════════════════════
    // DATA
    // ═══════════════════════════════════════════════════════════════

    public void setProducts(List<Product> products) {
        this.products = products;
    }

    public List<Product> getProducts() {
        return products;
    }

    // ═══════════════════════════════════════════════════════════════
    // URLS
    // ═══════════════════════════════════════════════════════════════

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public void setShareText(String shareText) {
        this.shareText = shareText;
    }

    public void setReferralCode(String referralCode) {
        this.referralCode = referralCode;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public void setApiKey(String apiKey) {
        this.apiKey = apiKey;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public String getShareText() {
        return shareText;
    }

    public String getReferralCode() {
        return referralCode;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public String getApiKey() {
        return apiKey;
    }

    public String getClientId() {
        return clientId;
    }

    // ═══════════════════════════════════════════════════════════════
    // FLAGS
    // ═══════════════════════════════════════════════════════════════

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setPremium(boolean premium) {
        this.premium = premium;
    }

    public void setLoggedIn(boolean loggedIn) {
        this.loggedIn = loggedIn;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    public void setPinned(boolean pinned) {
        this.pinned = pinned;
    }

    public void setShowAds(boolean showAds) {
        this.showAds = showAds;
    }

    public boolean isActive() {
        return active;
    }

    public boolean isPremium() {
        return premium;
    }

    public boolean isLoggedIn() {
        return loggedIn;
    }

    public boolean isHidden() {
        return hidden;
    }

    public boolean isPinned() {
        return pinned;
    }

    public boolean isShowAds() {
        return showAds;
    }

    // ═══════════════════════════════════════════════════════════════
    // CHAT
    // ═══════════════════════════════════════════════════════════════

    public void setChatSession(ChatContact chatSession) {
        this.chatSession = chatSession;
    }

    public void setCallbackUrl(String callbackUrl) {
        this.callbackUrl = callbackUrl;
    }

    public void setRedirectUrl(String redirectUrl) {
        this.redirectUrl = redirectUrl;
    }

    public ChatContact getChatSession() {
        return chatSession;
    }

    public String getCallbackUrl() {
        return callbackUrl;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }
}
