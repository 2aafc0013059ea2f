/*
 * Exercises the gallery and events screens reached from the home screen, with the "gallery" flag
 * turned on before every test. Content is seeded with Backend.post, and screens are opened through
 * a section's more link with HomeTestAccess.open. Lists are polled with Backend.await and laid out
 * before their rows are tapped. The tests cover viewing a photo, an admin deleting and adding one,
 * listing and refreshing events, and the section value the screens leave in AppState for the home
 * screen.
 */
package com.meldadex.rupiyacontentapp.main;

import android.content.Intent;
import android.Manifest;
import android.widget.EditText;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import static org.robolectric.Shadows.shadowOf;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.meldadex.app002678.R;
import com.meldadex.rupiyacontentapp.Backend;
import com.meldadex.rupiyacontentapp.gallery.GalleryActivity;
import com.meldadex.rupiyacontentapp.state.AppState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The gallery and the events, opened from the home screen. */
@RunWith(RobolectricTestRunner.class)
public class GalleryAndEventsTest {

    @Before
    public void fresh() throws Exception {
        Backend.freshApp();
        // Without this flag the gallery section would not appear, and HomeTestAccess.open would
        // wait for it in vain.
        Backend.settings("flags", "gallery");
    }

    /** Taps the toolbar's up arrow. */
    private static void up(Toolbar toolbar) {
        // The up arrow has no id of its own, so the first ImageButton child of the toolbar is
        // taken as the arrow; a toolbar with none fails the test.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof android.widget.ImageButton) {
                toolbar.getChildAt(i).performClick();
                return;
            }
        }
        throw new AssertionError("no up arrow");
    }

    @Test
    public void theGalleryShowsPhotosLargeAndTheBackArrowAsksTheHomeScreenToReload() throws Exception {
        Backend.post("http://backend.example/api/gallery", "what", "Our shop");
        Backend.post("http://backend.example/api/gallery", "what", "Our team");
        GalleryActivity gallery = HomeTestAccess.open(Backend.home(false), "Gallery", GalleryActivity.class);
        RecyclerView grid = gallery.findViewById(R.id.recyclerviewgallery);
        Backend.await("the photos", () -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 2);
        // Item views exist as children only once the grid is laid out, so getChildAt would find
        // nothing before this.
        Backend.layout(grid);
        // Taps the second of the two posted photos, which should open it large in a dialog.
        grid.getChildAt(1).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        up(gallery.findViewById(R.id.toolbar));
        assertTrue(gallery.isFinishing());
        // Leaving by the up arrow records 5 in AppState, the value these tests expect for the
        // gallery section; HomeTest shows the same reload on resume for products with 1.
        assertEquals(5, AppState.getInstance().getChangedSection());
    }

    @Test
    public void theAdminDeletesAPhoto() throws Exception {
        Backend.post("http://backend.example/api/gallery", "what", "Our shop");
        // Passing true opens the home screen as an admin, and the admin is the one who gets each
        // photo's delete icon.
        GalleryActivity gallery = HomeTestAccess.open(Backend.home(true), "Gallery", GalleryActivity.class);
        RecyclerView grid = gallery.findViewById(R.id.recyclerviewgallery);
        Backend.await("the photo", () -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 1);
        Backend.layout(grid);
        grid.getChildAt(0).findViewById(R.id.image_delete).performClick();
        // Deleting asks for confirmation first, and only yes removes the photo.
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        View empty = gallery.findViewById(R.id.button);
        // With no photos left the grid is empty and the empty-state button shows.
        Backend.await("the empty gallery", () -> grid.getAdapter().getItemCount() == 0 && empty.getVisibility() == View.VISIBLE);
    }

    @Test
    public void eventsListAndOpenOneWithoutAnImage() throws Exception {
        // The event is posted with no image field, so the details screen must cope with an event
        // that has none.
        Backend.post("http://backend.example/__add/events", "title", "Diwali mela", "description", "Stalls and music", "date", "2026-11-08");
        EventsActivity events = HomeTestAccess.open(Backend.home(false), "Events", EventsActivity.class);
        RecyclerView list = events.findViewById(R.id.recyclerview);
        Backend.await("the event", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        Backend.post("http://backend.example/__add/events", "title", "Holi fair", "description", "Colours", "date", "2027-03-04");
        // The list was already loaded with one event, so the second event appears only after a
        // swipe-to-refresh.
        Backend.pull(events.findViewById(R.id.swipe));
        Backend.await("the new event", () -> list.getAdapter().getItemCount() == 2);
        Backend.layout(list);
        list.getChildAt(0).performClick();
        Intent open = Backend.started(events, EventDetailsActivity.class);
        // The intent the list started is replayed to build the details screen, so its extras
        // decide what the screen shows.
        EventDetailsActivity details = Robolectric.buildActivity(EventDetailsActivity.class, open).setup().get();
        assertEquals("Diwali mela", ((TextView) details.findViewById(R.id.title)).getText().toString());
        up(details.findViewById(R.id.toolbar));
        assertTrue(details.isFinishing());
    }

    @Test
    public void theAdminAddsAPhotoWithADescription() throws Exception {
        // Granting storage read permission up front keeps the photo picker from stopping at a
        // permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        MainActivity home = Backend.home(true);
        home.findViewById(R.id.fab_add_photo).performClick();
        AddGallery add = Robolectric.buildActivity(AddGallery.class, Backend.started(home, AddGallery.class)).setup().get();
        ((EditText) add.findViewById(R.id.writepost_title)).setText("Our new shop");
        add.findViewById(R.id.post_btn).performClick();
        // A title alone is refused until a photo is picked.
        assertEquals("Enter photo", ShadowToast.getTextOfLatestToast());

        Backend.pickPhoto(add, R.id.image_set, "shop.png");
        // The first post after the pick fails once at the gallery endpoint, and the screen must
        // keep the photo so that the next tap can succeed.
        OffersTest.failingOnce("/api/gallery", () -> add.findViewById(R.id.post_btn).performClick());
        ((EditText) add.findViewById(R.id.writepost_title)).setText("Naya shop \u20B9 \u0926\u0941\u0915\u093E\u0928");
        add.findViewById(R.id.post_btn).performClick();
        Backend.await("the confirmation", () -> "Photo Added successfully.".equals(ShadowToast.getTextOfLatestToast()));
        // The title with non-ASCII characters must reach the backend unchanged.
        assertEquals("Naya shop \u20B9 \u0926\u0941\u0915\u093E\u0928", Backend.list("http://backend.example/api/gallery").getJSONObject(0).getString("what"));
        // A successful post clears the title and flags section 5 for the home screen.
        assertEquals("", ((EditText) add.findViewById(R.id.writepost_title)).getText().toString());
        assertEquals(5, AppState.getInstance().getChangedSection());

        ((EditText) add.findViewById(R.id.writepost_title)).setText("Without a new photo");
        // A successful post drops the picked photo as well, so a new title without a new pick is
        // refused again.
        add.findViewById(R.id.post_btn).performClick();
        assertEquals("the old photo is not sent again", "Enter photo", ShadowToast.getTextOfLatestToast());
    }
}
