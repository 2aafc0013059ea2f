/*
 * Checks which sections the home screen builds, and in what order, from the configuration flags
 * and headings set through Backend.settings and from the content posted to the backend. section
 * and headings find the section views under R.id.home_sections by their heading text, and
 * GalleryAndEventsTest and MainShellTest reuse them. The first test checks the headings, one
 * section's items and the screens its more links open. The second checks that a section flagged in
 * AppState reloads when the screen resumes, and that the admin menu follows the admin setting at
 * creation.
 */
package com.meldadex.rupiyacontentapp.main;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meldadex.app002678.R;
import com.meldadex.rupiyacontentapp.AppSettings;
import com.meldadex.rupiyacontentapp.Backend;
import com.meldadex.rupiyacontentapp.state.AppState;
import com.meldadex.rupiyacontentapp.gallery.GalleryActivity;
import com.meldadex.rupiyacontentapp.productList.ProductActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home screen: its sections, as the app configuration and the backend's content give them. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Before
    public void fresh() throws Exception {
        Backend.freshApp();
    }

    /**
     * Matches the heading text exactly and returns null when no section has it, so callers can
     * await a section's arrival or removal; every child of the container must be a section view
     * group.
     */
    static ViewGroup section(MainActivity home, String heading) {
        ViewGroup sections = home.findViewById(R.id.home_sections);
        for (int i = 0; i < sections.getChildCount(); i++) {
            ViewGroup section = (ViewGroup) sections.getChildAt(i);
            if (heading.equals(((TextView) section.findViewById(R.id.section_heading)).getText().toString())) return section;
        }
        return null;
    }

    /**
     * Headings come back in display order, so comparing the lists also checks the order.
     */
    static List<String> headings(MainActivity home) {
        List<String> result = new ArrayList<>();
        ViewGroup sections = home.findViewById(R.id.home_sections);
        for (int i = 0; i < sections.getChildCount(); i++) {
            result.add(((TextView) sections.getChildAt(i).findViewById(R.id.section_heading)).getText().toString());
        }
        return result;
    }

    @Test
    public void theSectionsTheConfigurationTurnsOnShowTheirItemsAndOpenTheirScreens() throws Exception {
        Backend.settings("flags", "products,videos,channels,gallery,about_us", "heading.videos", "Watch and learn",
                "heading.channels", "Our channels", "heading.events", "Happenings");
        Backend.post("http://api.example/api/productCategories", "name", "Sarees");
        // The product names category "1", the category posted just above.
        Backend.post("http://api.example/api/products", "title", "Silk saree", "price", "2500", "category", "1");
        MainActivity home = Backend.home(false);
        // Waiting for the last heading first keeps the full-list assertion from running before
        // every section is built.
        Backend.await("the headings", () -> headings(home).contains("Happenings"));
        // Events shows under its overridden heading although "events" is not among the flags,
        // while products, gallery and about us keep their default headings.
        assertEquals(List.of("Our products", "Watch and learn", "Our channels", "Gallery", "Happenings", "About us"), headings(home));

        RecyclerView products = section(home, "Our products").findViewById(R.id.section_list);
        // One product was posted, so the section's list should hold exactly one item.
        Backend.await("the products", () -> products.getAdapter() != null && products.getAdapter().getItemCount() == 1);

        // Each click is checked at once, so each started screen is verified before the next click
        // starts another.
        section(home, "Our products").findViewById(R.id.section_more).performClick();
        Backend.started(home, ProductActivity.class);
        section(home, "Gallery").findViewById(R.id.section_more).performClick();
        Backend.started(home, GalleryActivity.class);
        section(home, "About us").findViewById(R.id.section_more).performClick();
        Backend.started(home, AboutUsActivity.class);
    }

    @Test
    public void aScreenThatChangedASectionReloadsItWhenTheAdminComesBack() throws Exception {
        Backend.settings("flags", "products");
        Backend.post("http://api.example/api/products", "title", "Silk saree", "price", "2500");
        // With the login status set first, the launch routes straight to MainActivity, and that
        // intent builds a controller the test can pause and resume.
        AppSettings.getInstance().setLoginStatus(true, RuntimeEnvironment.getApplication());
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class,
                Backend.started(Backend.launch(), MainActivity.class));
        MainActivity home = controller.setup().get();
        // Admin mode is off at creation, so the admin menu is hidden.
        assertEquals(View.GONE, home.findViewById(R.id.admin_menu).getVisibility());
        AppSettings.getInstance().setAdmin(true, home);
        Backend.await("the products", () -> section(home, "Our products") != null);
        RecyclerView products = section(home, "Our products").findViewById(R.id.section_list);
        Backend.await("one product", () -> products.getAdapter() != null && products.getAdapter().getItemCount() == 1);

        Backend.post("http://api.example/api/products", "title", "Cotton kurta", "price", "900");
        controller.pause();
        // Flagging section 1 while the screen is paused makes the resume reload the products, and
        // the posted kurta shows only after that reload.
        AppState.getInstance().setChangedSection(1);
        controller.resume();
        Backend.await("two products", () -> products.getAdapter().getItemCount() == 2);
        // The home screen resets the flag to 0 once it has reloaded.
        assertEquals(0, AppState.getInstance().getChangedSection());
        // A new home screen built after setAdmin shows the admin menu, so the menu follows the
        // admin setting as it stands when the screen is created.
        MainActivity admin = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(View.VISIBLE, admin.findViewById(R.id.admin_menu).getVisibility());
    }
}
