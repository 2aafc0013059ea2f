/*
 * Exercises the offers section end to end: tests seed offers through Backend.post, reach
 * OffersActivity from the home screen, and check the details screen, the admin's add and delete
 * flows and a failed list load. Setup turns the "offers" flag on for every test. rows waits for
 * the list to hold a given count and lays it out so its rows can be clicked. failingOnce makes one
 * server path fail around a single user step and checks that the user is told. post fills and
 * submits the add form, then waits for the stored total and the confirmation.
 */
package com.meldadex.rupiyacontentapp.main;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.view.View;
import android.widget.TextView;

import com.google.android.youtube.player.YouTubePlayerView;
import com.meldadex.app002678.R;
import com.meldadex.rupiyacontentapp.state.AppState;
import com.meldadex.rupiyacontentapp.Backend;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Offers (content items): browse, details with their video, and the admin's add and delete. */
@RunWith(RobolectricTestRunner.class)
public class OffersTest {

    @Before
    public void fresh() throws Exception {
        Backend.freshApp();
        Backend.settings("flags", "offers");
    }

    private static RecyclerView rows(OffersActivity offers, int count) throws InterruptedException {
        RecyclerView list = offers.findViewById(R.id.recyclerViewoffers);
        // The adapter can still be null while the first load runs, hence the check before reading
        // its count.
        Backend.await(count + " offers", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == count);
        // Laying out gives the RecyclerView child views; without it getChildAt(0) returns null.
        Backend.layout(list);
        return list;
    }

    @Test
    public void anOfferOpensItsDetailsAndItsVideo() throws Exception {
        Backend.post("https://api.example/api/offers", "title", "Diwali sale", "description", "20% off all sarees",
                "video", "https://www.youtube.com/watch?v=abc123XYZ_0");
        OffersActivity offers = HomeTestAccess.open(Backend.home(false), "Offers", OffersActivity.class);
        rows(offers, 1).getChildAt(0).performClick();
        Intent intent = Backend.started(offers, OffersDetailsActivity.class);
        OffersDetailsActivity details = Robolectric.buildActivity(OffersDetailsActivity.class, intent).setup().get();
        assertEquals("Diwali sale", ((TextView) details.findViewById(R.id.title)).getText().toString());
        assertEquals("20% off all sarees", ((TextView) details.findViewById(R.id.details)).getText().toString());
        // The player gets the id taken from the v parameter of the watch URL, abc123XYZ_0, not the
        // whole link.
        assertEquals("abc123XYZ_0", ((YouTubePlayerView) details.findViewById(R.id.youtube_view)).getVideoId());
    }

    @Test
    public void theAdminAddsAContentItemAndDeletesAnOffer() throws Exception {
        // With app.type set to "content app", the add screen is headed "Add Content", as asserted
        // below.
        Backend.settings("app.type", "content app");
        MainActivity home = Backend.home(true);
        home.findViewById(R.id.fab_add_offer).performClick();
        AddOffers add = Robolectric.buildActivity(AddOffers.class, Backend.started(home, AddOffers.class)).setup().get();
        assertEquals("Add Content", ((TextView) add.findViewById(R.id.back_icon)).getText().toString());
        // Posting the empty form must stop at the title field with its error.
        add.findViewById(R.id.post_btn).performClick();
        assertEquals("Enter Offer Title.", ((EditText) add.findViewById(R.id.offer_title)).getError().toString());
        // Granted just before the photo pick, which reads from external storage.
        shadowOf(add.getApplication()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE);
        Backend.pickPhoto(add, R.id.camera_image, "monsoon.png");
        ((EditText) add.findViewById(R.id.offer_title)).setText("Monsoon clearance");
        ((EditText) add.findViewById(R.id.offer_details)).setText("This week only");
        // The first attempt meets a failing /api/offers and stores nothing, so the successful post
        // right after is the first stored offer.
        failingOnce("/api/offers", () -> add.findViewById(R.id.post_btn).performClick());
        post(add, "Monsoon clearance", 1);
        assertEquals("the home screen reloads its offers however the user comes back", 4, AppState.getInstance().getChangedSection());
        // No new photo is picked for the second post, so its stored image is the empty string,
        // unlike the first, whose uploaded image has a URL.
        post(add, "Festive sweets box", 2);
        JSONArray stored = Backend.list("https://api.example/api/offers");
        assertTrue(stored.getJSONObject(0).getString("image").startsWith("http"));
        assertEquals("no picture picked, none sent", "", stored.getJSONObject(1).getString("image"));

        OffersActivity offers = HomeTestAccess.open(home, "Offers", OffersActivity.class);
        rows(offers, 2).getChildAt(0).findViewById(R.id.delete_offers).performClick();
        // A failed delete keeps both rows; the second try on the same first row removes one.
        failingOnce("/api/deleteOffer", () -> ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick());
        assertEquals(2, rows0(offers));
        rows(offers, 2).getChildAt(0).findViewById(R.id.delete_offers).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        // rows0 does not wait, so the deletion is polled until the count drops to 1.
        Backend.await("the offer gone", () -> rows0(offers) == 1);
    }

    @Test
    public void anOffersListThatFailsToLoadStopsItsSpinner() throws Exception {
        Backend.post("https://api.example/api/offers", "title", "Diwali sale");
        MainActivity home = Backend.home(false);
        // The home screen's own offers load must finish before failure is switched on; otherwise
        // that load would fail instead of OffersActivity's.
        Backend.await("the offers", () -> HomeTestAccess.section(home, "Offers") != null);
        Backend.settings("fail", "/api/offers");
        HomeTestAccess.section(home, "Offers").findViewById(R.id.section_more).performClick();
        OffersActivity offers = Robolectric.buildActivity(OffersActivity.class, Backend.started(home, OffersActivity.class)).setup().get();
        View spinner = offers.findViewById(R.id.progressBaroffers);
        // A failed load must still hide the progress bar, and GONE is required, not INVISIBLE.
        Backend.await("the spinner gone", () -> spinner.getVisibility() == View.GONE);
    }

    /** The user's step meets a server that is down: it is told, and no progress dialog stays. */
    public static void failingOnce(String path, Runnable step) throws Exception {
        // Failure is switched on only for the step and switched off at the end, so the steps that
        // follow reach a working server.
        Backend.settings("fail", path);
        step.run();
        Backend.await("the failure told", () -> "Check your internet connection".equals(ShadowToast.getTextOfLatestToast()));
        // Needs a dialog to have been shown; after the failure it must no longer be showing.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        Backend.settings("fail", "");
    }

    /**
     * Reuses one AddOffers screen for each submission; stored is the running total of offers
     * expected on the server, not the number added by this call.
     */
    private static void post(AddOffers add, String title, int stored) throws Exception {
        ((EditText) add.findViewById(R.id.offer_title)).setText(title);
        ((EditText) add.findViewById(R.id.offer_details)).setText("This week only");
        add.findViewById(R.id.post_btn).performClick();
        Backend.await(title + " stored", () -> {
            try {
                return Backend.list("https://api.example/api/offers").length() == stored;
            } catch (Exception e) {
                // Wrapping any exception from Backend.list in an AssertionError lets the condition
                // stay a plain boolean and fails the test.
                throw new AssertionError(e);
            }
        });
        Backend.await("the confirmation", () -> "Offer Added successfully.".equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Reads the item count at once, with no wait or layout, so callers expecting a change must
     * poll it.
     */
    private static int rows0(OffersActivity offers) {
        return ((RecyclerView) offers.findViewById(R.id.recyclerViewoffers)).getAdapter().getItemCount();
    }
}
