/*
 * Builds the home screen from AppState's feature flags. buildSections inflates one home_section
 * for each enabled feature, either a horizontal list with a more button or a plain link. It
 * records each list section's heading and list by tag, then loads every list from its endpoint.
 * loadSettings fills headings AppState lacks, shows or hides MainActivity's contact icons and
 * rebuilds; loadProfile fills UserProfile. Admins get a floating menu for additions and a settings
 * sheet whose result returns as a SheetState event, and EventBus events plus onResume's
 * changed-section check trigger reloads and rebuilds.
 */
package com.meldadex.rupiyacontentapp.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.BottomSheetBehavior;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.github.clans.fab.FloatingActionMenu;
import com.meldadex.app002678.R;
import com.meldadex.rupiyacontentapp.AppSettings;
import com.meldadex.rupiyacontentapp.RupiyaContentApplication;
import com.meldadex.rupiyacontentapp.UserProfile;
import com.meldadex.rupiyacontentapp.adapters.CategoryAdapter2;
import com.meldadex.rupiyacontentapp.adapters.OffersAdapter;
import com.meldadex.rupiyacontentapp.adapters.ProductsAdapter;
import com.meldadex.rupiyacontentapp.adapters.VideoAdapter;
import com.meldadex.rupiyacontentapp.gallery.GalleryActivity;
import com.meldadex.rupiyacontentapp.gallery.adapter.GalleryAdapter;
import com.meldadex.rupiyacontentapp.models.AppFeatures;
import com.meldadex.rupiyacontentapp.models.Category;
import com.meldadex.rupiyacontentapp.models.GalleryImage;
import com.meldadex.rupiyacontentapp.models.GalleryResponse;
import com.meldadex.rupiyacontentapp.models.PagedResponse;
import com.meldadex.rupiyacontentapp.models.SettingsResponse;
import com.meldadex.rupiyacontentapp.models.channel.CategoryModel;
import com.meldadex.rupiyacontentapp.models.d.ListResponse;
import com.meldadex.rupiyacontentapp.models.d.Offer;
import com.meldadex.rupiyacontentapp.models.video.OfferModel;
import com.meldadex.rupiyacontentapp.network.ResponseCallback;
import com.meldadex.rupiyacontentapp.productList.model.ProductListResponse;
import com.meldadex.rupiyacontentapp.state.AppState;
import com.meldadex.rupiyacontentapp.state.BoxedBoolean;
import com.meldadex.rupiyacontentapp.state.FlagHolder;
import com.meldadex.rupiyacontentapp.state.IntValue;
import com.meldadex.rupiyacontentapp.state.MenuFlagsState;
import com.meldadex.rupiyacontentapp.state.MenuItemView;
import com.meldadex.rupiyacontentapp.state.NullableBoxedBoolean;
import com.meldadex.rupiyacontentapp.state.SheetState;
import com.meldadex.rupiyacontentapp.videos.VideoActivity;
import com.meldadex.rupiyacontentapp.videos.VideosAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The home screen inside MainActivity: one section for each feature the app configuration turns on,
 * each under its heading and opening its full screen; for an admin, the menu of edits and additions.
 */
public class MainActivityFragment extends Fragment implements ItemActionListener {
    /** The settings the admin can switch, by the name the settings sheet shows. */
    private static final String[] SETTINGS = {"Categories", "Products", "Offers", "Videos", "Channels", "Gallery",
            "Communication", "Facebook", "Web page", "About us", "Banner"};

    /**
     * Every section is added here; buildSections empties it first, so a rebuild never stacks
     * duplicate sections.
     */
    private LinearLayout sections;
    private FloatingActionMenu adminMenu;
    /**
     * Each list section's heading and list, by tag; LinkedHashMap keeps the order sections were
     * added, so the loads in buildSections run top to bottom. Link rows are never put in these
     * maps.
     */
    private final Map<String, TextView> headings = new LinkedHashMap<>();
    private final Map<String, RecyclerView> lists = new LinkedHashMap<>();
    /**
     * Set only from the settings reply, so until it arrives the Events link is not shown.
     */
    private boolean events;
    /**
     * Kept in this fragment, not in AppState, and null until settings load, so the channels
     * section first shows its Channels fallback.
     */
    private String channelsHeading, eventsHeading;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main, container, false);
        sections = view.findViewById(R.id.home_sections);
        adminMenu = view.findViewById(R.id.admin_menu);
        // The admin menu and its buttons are set up only for an admin; for other users the buttons
        // get no listeners.
        if (AppSettings.getInstance().isAdmin(getActivity())) {
            adminMenu.setVisibility(View.VISIBLE);
            view.findViewById(R.id.fab_settings).setOnClickListener(v -> editSettings());
            // Products and categories share one form, told apart by the adddata extra; videos and
            // channels likewise share AddVideoActivity through the showvideo extra.
            view.findViewById(R.id.fab_add_product).setOnClickListener(v -> add(AddProductOrCategories.class, "adddata", "addproduct"));
            view.findViewById(R.id.fab_add_category).setOnClickListener(v -> add(AddProductOrCategories.class, "adddata", "addcategory"));
            view.findViewById(R.id.fab_add_offer).setOnClickListener(v -> add(AddOffers.class, null, null));
            view.findViewById(R.id.fab_add_video).setOnClickListener(v -> add(AddVideoActivity.class, "showvideo", "video"));
            view.findViewById(R.id.fab_add_channel).setOnClickListener(v -> add(AddVideoActivity.class, "showvideo", "channel"));
            view.findViewById(R.id.fab_add_photo).setOnClickListener(v -> add(AddGallery.class, null, null));
        }
        // Sections are built at once from the flags AppState already holds, then rebuilt when the
        // settings reply arrives.
        buildSections();
        loadSettings();
        loadProfile();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Subscriptions run only between onStart and onStop; events posted while the screen is
        // stopped are not delivered here.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /** A screen that closes leaves the number of the section it changed: 1 products ... 5 gallery. */
    @Override
    public void onResume() {
        super.onResume();
        int page = AppState.getInstance().getChangedSection();
        // The number picks a tag by index, e.g. 3 gives the third entry, videos, and also reloads
        // channels. Values outside 1 to 5 are ignored.
        if (page >= 1 && page <= 5) {
            load(new String[]{"product", "categories", "videos", "offers", "gallery"}[page - 1]);
            if (page == 3) load("channels");
            // Reset to 0 so the same change is not reloaded again on the next resume.
            AppState.getInstance().setChangedSection(0);
        }
    }

    public void handlePermissionResult(int requestCode, String[] permissions, int[] grantResults) {
        // Nothing on the home screen waits for a permission yet.
    }

    /**
     * Closes the admin menu without animation and sets AppState's editing-product and
     * editing-category flags to false before opening the screen.
     */
    private void add(Class<?> screen, String extra, String value) {
        adminMenu.close(false);
        AppState.getInstance().setEditingProduct(false);
        AppState.getInstance().setEditingCategory(false);
        Intent intent = new Intent(getActivity(), screen);
        // A null extra starts the screen with no extras at all.
        if (extra != null) intent.putExtra(extra, value);
        startActivity(intent);
    }

    private void buildSections() {
        AppState state = AppState.getInstance();
        // Views and both maps are reset together, so a tag never points at a list from an earlier
        // build.
        sections.removeAllViews();
        headings.clear();
        lists.clear();
        // Sections appear in the order of these checks. The last argument is the screen mode
        // stored before the full screen opens: 25 for videos, 0 for channels, 15 or 0 for the
        // gallery by admin status, and -1 to leave the mode unchanged.
        if (state.isCategoriesEnabled()) section("categories", state.getCategoriesHeading(), "Categories", CategoriesActivity.class, -1);
        if (state.isProductsEnabled()) section("product", state.getProductsHeading(), "Products", null, -1);
        if (state.isOffersEnabled()) section("offers", state.getOffersHeading(), "Offers", OffersActivity.class, -1);
        if (state.isVideosEnabled()) section("videos", state.getVideosHeading(), "Videos", VideoActivity.class, 25);
        if (state.isChannelsEnabled()) section("channels", channelsHeading, "Channels", VideoActivity.class, 0);
        if (state.isGalleryEnabled()) section("gallery", state.getGalleryHeading(), "Gallery", GalleryActivity.class,
                AppSettings.getInstance().isAdmin(getActivity()) ? 15 : 0);
        // Uses the settings' events display name when it is given, else Events.
        if (events) link(blank(eventsHeading) ? "Events" : eventsHeading, EventsActivity.class, 0);
        // About us and the web page open the same screen, told apart by mode 1 or 2.
        if (state.isAboutUsEnabled()) link("About us", AboutUsActivity.class, 1);
        if (state.isWebPageEnabled()) link("Our web page", AboutUsActivity.class, 2);
        // Each rebuild reloads every list section, so it sends one request for each enabled list.
        for (String tag : lists.keySet()) load(tag);
        // A sticky post, so a subscriber that registers later still receives the latest banner
        // flag.
        EventBus.getDefault().postSticky(new BoxedBoolean(state.isBannerEnabled()));
    }

    /**
     * A null or empty heading falls back to fallback, which is also stored as the heading view's
     * tag.
     */
    private void section(final String tag, String heading, String fallback, final Class<?> screen, final int screenMode) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.home_section, sections, false);
        final TextView title = view.findViewById(R.id.section_heading);
        title.setText(heading == null || heading.isEmpty() ? fallback : heading);
        title.setTag(fallback);
        // Admins edit a heading by long press, except for channels, whose heading AppState does
        // not hold. The press opens the sheet through NullableBoxedBoolean(true), marks it open in
        // AppState and posts the heading's current text, view, tag and the admin menu.
        if (!"channels".equals(tag) && AppSettings.getInstance().isAdmin(getActivity())) {
            title.setOnLongClickListener(v -> {
                EventBus.getDefault().post(new NullableBoxedBoolean(true));
                AppState.getInstance().setEditSheetOpen(true);
                EventBus.getDefault().post(new MenuItemView(title.getText().toString(), title, tag, adminMenu));
                return true;
            });
        }
        view.findViewById(R.id.section_more).setOnClickListener(v -> {
            // Only the products section is given no screen class; its more button calls
            // MainActivity.buyProduct.
            if (screen == null) {
                ((MainActivity) getActivity()).buyProduct();
                return;
            }
            // A negative mode leaves AppState's current screen mode as it is.
            if (screenMode >= 0) AppState.getInstance().setScreenMode(screenMode);
            startActivity(new Intent(getActivity(), screen));
        });
        RecyclerView list = view.findViewById(R.id.section_list);
        // Items scroll horizontally inside each section.
        list.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        headings.put(tag, title);
        lists.put(tag, list);
        sections.addView(view);
    }

    /**
     * A row with a heading and a more button only; it has no list and no map entry, so load skips
     * it.
     */
    private void link(String name, final Class<?> screen, final int screenMode) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.home_section, sections, false);
        ((TextView) view.findViewById(R.id.section_heading)).setText(name);
        view.findViewById(R.id.section_more).setOnClickListener(v -> {
            AppState.getInstance().setScreenMode(screenMode);
            startActivity(new Intent(getActivity(), screen));
        });
        sections.addView(view);
    }

    /** Loads a section's items from the endpoint its full screen uses. */
    private void load(final String tag) {
        final RecyclerView list = lists.get(tag);
        // Tags with no list, because the section is disabled or not yet built, are skipped, so
        // onResume can ask for any tag.
        if (list == null) return;
        // Each case fetches its section's endpoint and gives the list a new adapter over the
        // reply's data, replacing any earlier one.
        switch (tag) {
            case "categories":
                get("https://backend.example/api/productCategories?page=1", new Loaded<PagedResponse>() {
                    @Override
                    public void onResponse(Exception e, PagedResponse r) {
                        // The category, offer, video and gallery adapters receive this fragment,
                        // which implements ItemActionListener.
                        list.setAdapter(new CategoryAdapter2(getActivity(), r.getData(), MainActivityFragment.this));
                    }
                });
                break;
            case "product":
                get("http://api.example/api/products?page=1", new Loaded<ProductListResponse>() {
                    @Override
                    public void onResponse(Exception e, ProductListResponse r) {
                        list.setAdapter(new ProductsAdapter(getActivity(), r.getProducts()));
                    }
                });
                break;
            case "offers":
                get("http://api.example/api/offers", new Loaded<ListResponse>() {
                    @Override
                    public void onResponse(Exception e, ListResponse r) {
                        list.setAdapter(new OffersAdapter(getActivity(), r.getData(), MainActivityFragment.this, true));
                    }
                });
                break;
            case "videos":
                get("https://api.example/api/videos", new Loaded<OfferModel>() {
                    @Override
                    public void onResponse(Exception e, OfferModel r) {
                        list.setAdapter(new VideosAdapter(getActivity(), r.getData(), MainActivityFragment.this));
                    }
                });
                break;
            case "channels":
                get("https://api.example/api/channels", new Loaded<CategoryModel>() {
                    @Override
                    public void onResponse(Exception e, CategoryModel r) {
                        list.setAdapter(new VideoAdapter(getActivity(), r.getData()));
                    }
                });
                break;
            case "gallery":
                get("http://backend.example/api/gallery", new Loaded<GalleryResponse>() {
                    @Override
                    public void onResponse(Exception e, GalleryResponse r) {
                        list.setAdapter(new GalleryAdapter(getActivity(), r.getData(), MainActivityFragment.this));
                    }
                });
                break;
            default:
                break;
        }
    }

    private <T> void get(String url, ResponseCallback<T> callback) {
        RupiyaContentApplication.api.get(getActivity(), url, callback, null);
    }

    /** A section whose load fails stays empty. */
    private abstract static class Loaded<T> implements ResponseCallback<T> {
        /**
         * Failures are dropped without retry or message, so subclasses only implement onResponse.
         */
        @Override
        public void onError(VolleyError error) {
        }
    }

    /** The app's settings: headings, which icons show, the cart, the address book and the banner ad. */
    private void loadSettings() {
        get("http://backend.example/api/appSettings", new Loaded<SettingsResponse>() {
            @Override
            public void onResponse(Exception e, SettingsResponse r) {
                AppFeatures f = r.getData();
                // Stops when the reply has no data or the fragment is no longer attached, since
                // the rest casts and uses MainActivity.
                if (f == null || getActivity() == null) return;
                AppState state = AppState.getInstance();
                // Server names fill only headings that are still blank, so a heading already held
                // in AppState is kept.
                if (blank(state.getCategoriesHeading())) state.setCategoriesHeading(f.getCategoriesDisplayName());
                if (blank(state.getProductsHeading())) state.setProductsHeading(f.getProductsDisplayName());
                if (blank(state.getOffersHeading())) state.setOffersHeading(f.getOffersDisplayName());
                if (blank(state.getGalleryHeading())) state.setGalleryHeading(f.getGalleryDisplayName());
                if (blank(state.getVideosHeading())) state.setVideosHeading(f.getVideosDisplayName());
                channelsHeading = f.getChannelsDisplayName();
                eventsHeading = f.getEventsDisplayName();
                // Boolean.TRUE.equals makes a missing (null) flag count as off.
                state.setAddressEnabled(Boolean.TRUE.equals(f.getAddress()));
                state.setOrdersEnabled(Boolean.TRUE.equals(f.getOrders()));
                events = Boolean.TRUE.equals(f.getEvents());
                MainActivity main = (MainActivity) getActivity();
                // show hides an icon's parent only for an explicit false, so a null flag leaves
                // the icon visible.
                show(main.callImage, f.getCall());
                show(main.chatImage, f.getChat());
                show(main.mailImage, f.getMail());
                show(main.ordersImage, f.getOrders());
                show(main.contactUsImage, f.getContact());
                show(main.aboutUsImage, f.getAboutus());
                show(main.addressImage, f.getAddress());
                // Rebuilt after the heading and events fields are set, so the new names and the
                // Events link appear.
                buildSections();
                AppSettings.getInstance().setAds(getActivity(), Boolean.TRUE.equals(f.getAds()));
                // buildSections just posted the banner flag as the same event type, so this ads
                // value becomes the latest sticky BoxedBoolean.
                EventBus.getDefault().postSticky(new BoxedBoolean(Boolean.TRUE.equals(f.getAds())));
            }
        });
    }

    private static boolean blank(String s) {
        return s == null || s.isEmpty();
    }

    /**
     * Changes the icon's parent view, so the whole container around the icon shows or goes.
     */
    private static void show(View icon, Boolean on) {
        ((View) icon.getParent()).setVisibility(Boolean.FALSE.equals(on) ? View.GONE : View.VISIBLE);
    }

    /** The business the app belongs to: MainActivity dials, mails and maps from it. */
    private void loadProfile() {
        get("http://backend.example/api/businessProfile", new Loaded<String>() {
            @Override
            public void onResponse(Exception e, String body) {
                try {
                    // Expects a JSON object with a data object; optString gives an empty string
                    // for a missing key, and a body that fails to parse is logged and leaves
                    // UserProfile unchanged.
                    JSONObject p = new JSONObject(body).getJSONObject("data");
                    UserProfile profile = UserProfile.getInstance();
                    profile.setName(p.optString("name"));
                    profile.setPhone(p.optString("phone"));
                    profile.setEmail(p.optString("email"));
                    profile.setAddress(p.optString("address"));
                    profile.setCity(p.optString("city"));
                    profile.setZip(p.optString("zip"));
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
    }

    /** The admin's settings sheet: one switch per feature; "yes" keeps them (SheetState). */
    private void editSettings() {
        adminMenu.close(false);
        AppState s = AppState.getInstance();
        // Must stay in SETTINGS order: entry i is the current state of SETTINGS[i].
        boolean[] on = {s.isCategoriesEnabled(), s.isProductsEnabled(), s.isOffersEnabled(), s.isVideosEnabled(), s.isChannelsEnabled(), s.isGalleryEnabled(),
                s.isCommunicationEnabled(), s.isFacebookEnabled(), s.isWebPageEnabled(), s.isAboutUsEnabled(), s.isBannerEnabled()};
        // Working copy that the checkboxes edit; AppState itself changes only in
        // onSettingsConfirmed.
        final java.util.HashMap<String, Boolean> flags = new java.util.HashMap<>();
        // The list lives in the activity's layout, not this fragment's, and is cleared so
        // reopening the sheet does not stack checkboxes.
        LinearLayout list = getActivity().findViewById(R.id.settings_list);
        list.removeAllViews();
        for (int i = 0; i < SETTINGS.length; i++) {
            final String name = SETTINGS[i];
            flags.put(name, on[i]);
            CheckBox box = new CheckBox(getActivity());
            box.setText(name);
            box.setChecked(on[i]);
            // Each box writes under its own name, e.g. unchecking Offers sets the Offers entry to
            // false.
            box.setOnCheckedChangeListener((CompoundButton b, boolean checked) -> flags.put(name, checked));
            list.addView(box);
        }
        // Opens the sheet: the open flag is set in AppState, then the map is posted with the title
        // Settings and the admin menu.
        EventBus.getDefault().post(new NullableBoxedBoolean(true));
        AppState.getInstance().setEditSheetOpen(true);
        EventBus.getDefault().post(new MenuFlagsState(flags, "Settings", adminMenu));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSettingsConfirmed(SheetState sheetState) {
        Map<String, Boolean> f = sheetState.flags;
        AppState s = AppState.getInstance();
        // Reads each flag by the same names SETTINGS uses, so a renamed entry there must be
        // renamed here too.
        s.setCategoriesEnabled(f.get("Categories"));
        s.setProductsEnabled(f.get("Products"));
        s.setOffersEnabled(f.get("Offers"));
        s.setVideosEnabled(f.get("Videos"));
        s.setChannelsEnabled(f.get("Channels"));
        s.setGalleryEnabled(f.get("Gallery"));
        s.setCommunicationEnabled(f.get("Communication"));
        s.setFacebookEnabled(f.get("Facebook"));
        s.setWebPageEnabled(f.get("Web page"));
        s.setAboutUsEnabled(f.get("About us"));
        s.setBannerEnabled(f.get("Banner"));
        s.setEditSheetOpen(false);
        // Collapses the sheet and posts NullableBoxedBoolean(false), the reverse of the true
        // posted on opening, then rebuilds with the new flags.
        sheetState.sheet.setState(BottomSheetBehavior.STATE_COLLAPSED);
        EventBus.getDefault().post(new NullableBoxedBoolean(false));
        buildSections();
    }

    /** A heading was edited (or the edit cancelled): show the headings AppState keeps. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHeadingsChanged(FlagHolder flagHolder) {
        AppState s = AppState.getInstance();
        // Channels is absent because its heading is not in AppState. A blank heading leaves the
        // current text, so a cleared heading keeps its old name.
        String[][] byTag = {{"categories", s.getCategoriesHeading()}, {"product", s.getProductsHeading()}, {"offers", s.getOffersHeading()},
                {"videos", s.getVideosHeading()}, {"gallery", s.getGalleryHeading()}};
        for (String[] entry : byTag) {
            TextView heading = headings.get(entry[0]);
            if (heading != null && entry[1] != null && !entry[1].isEmpty()) heading.setText(entry[1]);
        }
    }

    /** A push of type "sync": the content changed on the server. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSync(IntValue value) {
        // A rebuild also reloads every list, so one sync refreshes all sections.
        buildSections();
    }

    /** Items are deleted on their full screens: a delete tap on the home screen opens it. */
    @Override
    public void onDeleteClicked(int position, Object item) {
        // Category opens categories, Offer opens offers, GalleryImage opens the gallery; anything
        // else opens the video screen with mode 25, the same mode the videos more button sets.
        Class<?> screen = item instanceof Category ? CategoriesActivity.class
                : item instanceof Offer ? OffersActivity.class
                : item instanceof GalleryImage ? GalleryActivity.class : VideoActivity.class;
        if (screen == VideoActivity.class) AppState.getInstance().setScreenMode(25);
        startActivity(new Intent(getActivity(), screen));
    }
}
