/*
 * Opens screens from the home screen's icons and section links and checks what each one shows. The
 * contact test runs both sides in order. A customer's query first fails through the fail setting
 * and then succeeds; the merchant's home, opened afterwards, must list that query. The About
 * screen shows plain text, or with the webview flag, the configured web page.
 */
package com.meldadex.rupiyacontentapp.main;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.meldadex.app002678.R;
import com.meldadex.rupiyacontentapp.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Contact us (a customer asks, the merchant reads) and About us, opened from the home screen's icons. */
@RunWith(RobolectricTestRunner.class)
public class ContactAndAboutTest {

    @Before
    public void fresh() throws Exception {
        Backend.freshApp();
    }

    /**
     * Taps the icon, takes the intent the home screen started and builds the screen from it, so
     * any extras the home screen set reach the screen.
     */
    private static <T extends android.app.Activity> T open(MainActivity home, int icon, Class<T> screen) throws Exception {
        home.findViewById(icon).performClick();
        Intent intent = Backend.started(home, screen);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    @Test
    public void aCustomersQueryReachesTheMerchantsList() throws Exception {
        MainActivity home = Backend.home(false);
        ContactUsActivity contact = open(home, R.id.contactusimage, ContactUsActivity.class);
        ((EditText) contact.findViewById(R.id.subject)).setText("Delivery");
        ((EditText) contact.findViewById(R.id.query)).setText("Do you deliver to Nashik?");
        // Making the contact request fail checks two things: the error toast appears, and the
        // progress bar is hidden again afterwards.
        Backend.settings("fail", "/api/contactUs");
        contact.findViewById(R.id.submit_query_button).performClick();
        Backend.await("the failure told", () -> "Something went wrong".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, contact.findViewById(R.id.progressBar).getVisibility());
        Backend.settings("fail", "");
        contact.findViewById(R.id.submit_query_button).performClick();
        Backend.await("the confirmation", () -> "Your query will be answered soon !!".equals(ShadowToast.getTextOfLatestToast()));
        // A query that was sent successfully clears the query field.
        assertEquals("", ((EditText) contact.findViewById(R.id.query)).getText().toString());

        MainActivity merchant = Backend.home(true);
        ContactUsActivity queries = open(merchant, R.id.contactusimage, ContactUsActivity.class);
        // On the merchant's side the contact form is hidden, and the list of received queries is
        // shown instead.
        assertEquals(View.GONE, queries.findViewById(R.id.contact).getVisibility());
        RecyclerView list = queries.findViewById(R.id.recycler);
        Backend.await("the queries", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        // Measuring and laying out give the list a 1000 by 1000 area, so that its first child
        // exists and can be read.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        assertEquals("Do you deliver to Nashik?", ((TextView) list.getChildAt(0).findViewById(R.id.description)).getText().toString());
    }

    @Test
    public void theAboutIconShowsTheAboutText() throws Exception {
        AboutUsActivity about = open(Backend.home(false), R.id.aboutusimage, AboutUsActivity.class);
        assertEquals(View.VISIBLE, about.findViewById(R.id.aboutustext).getVisibility());
        // Without the webview flag, About shows its text and the web view stays hidden.
        assertEquals(View.GONE, about.findViewById(R.id.web).getVisibility());
    }

    @Test
    public void aboutUsShowsTheConfiguredWebPage() throws Exception {
        // The webview flag adds the Our web page section to the home screen. Its more link opens
        // About, which loads the configured page.
        Backend.settings("flags", "webview");
        MainActivity home = Backend.home(false);
        Backend.await("the web page link", () -> HomeTest.section(home, "Our web page") != null);
        HomeTest.section(home, "Our web page").findViewById(R.id.section_more).performClick();
        Intent intent = Backend.started(home, AboutUsActivity.class);
        AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class, intent).setup().get();
        WebView web = about.findViewById(R.id.web);
        assertEquals(View.VISIBLE, web.getVisibility());
        assertEquals("http://www.store.example/about.html", shadowOf(web).getLastLoadedUrl());
    }
}
