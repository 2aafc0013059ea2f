/*
 * Checks the product list opened from the home screen's products section, against a backend
 * emptied before each test: paging, the empty text, the details screen, and the admin's delete and
 * edit. The helpers open the list, wait for the grid to hold an exact number of products and lay
 * it out so its cards exist as child views, then find a card by its shown name;
 * ProductListTestAccess shares them with other packages.
 */
package com.meldadex.rupiyacontentapp.productList;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.meldadex.app002678.R;
import com.meldadex.rupiyacontentapp.Backend;
import com.meldadex.rupiyacontentapp.main.AddProductOrCategories;
import com.meldadex.rupiyacontentapp.main.HomeTestAccess;
import com.meldadex.rupiyacontentapp.main.MainActivity;
import com.meldadex.rupiyacontentapp.main.OffersDetailsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The product list, opened from the home screen's products section. */
@RunWith(RobolectricTestRunner.class)
public class ProductListTest {

    /**
     * Set after freshApp, whose reset reloads the backend's settings, so the products flag lasts
     * into the test.
     */
    @Before
    public void fresh() throws Exception {
        Backend.freshApp();
        Backend.settings("flags", "products");
    }

    /**
     * Posts products 1 to count, each priced 100 times its number: a count of 2 gives Product 1 at
     * 100 and Product 2 at 200.
     */
    static void addProducts(int count) throws Exception {
        for (int i = 1; i <= count; i++) {
            Backend.post("http://api.example/api/products", "title", "Product " + i, "price", String.valueOf(100 * i),
                    "description", "About product " + i);
        }
    }

    /**
     * Set by each open call so the edit test can pause and resume the list it opened.
     */
    private static ActivityController<ProductActivity> controller;

    static ProductActivity open(boolean admin) throws Exception {
        MainActivity home = Backend.home(admin);
        Backend.await("the products section", () -> HomeTestAccess.section(home, "Our products") != null);
        HomeTestAccess.section(home, "Our products").findViewById(R.id.section_more).performClick();
        Intent intent = Backend.started(home, ProductActivity.class);
        com.meldadex.rupiyacontentapp.main.MainShellTest.ShadowBanner.requests = 0; // the product page's banner, not the home screen's
        controller = Robolectric.buildActivity(ProductActivity.class, intent);
        return controller.setup().get();
    }

    /**
     * Waits for exactly count products, so 10 passes on the first page and not after more arrive,
     * then lays the grid out on 1080 by 1200 pixels so its visible rows become children.
     */
    static RecyclerView grid(ProductActivity screen, int count) throws InterruptedException {
        RecyclerView grid = screen.findViewById(R.id.product_recyclerview);
        Backend.await(count + " products", () -> grid.getAdapter().getItemCount() == count);
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1200);
        return grid;
    }

    /**
     * Searches only laid-out children, so grid must run first; a card scrolled out of view is not
     * found and fails the test.
     */
    static View card(RecyclerView grid, String name) {
        for (int i = 0; i < grid.getChildCount(); i++) {
            View card = grid.getChildAt(i);
            if (name.equals(((TextView) card.findViewById(R.id.product_name)).getText().toString())) return card;
        }
        throw new AssertionError("no card " + name);
    }

    @Test
    @org.robolectric.annotation.Config(shadows = com.meldadex.rupiyacontentapp.main.MainShellTest.ShadowBanner.class)
    public void theFirstPageLoadsOnOpeningAndScrollingLoadsTheNext() throws Exception {
        // Waiting for exactly 10 of 12 expects the first page to stop at 10; scrolling far past
        // the end must then fetch the other 2.
        addProducts(12);
        ProductActivity screen = open(false);
        RecyclerView grid = grid(screen, 10);
        grid.scrollBy(0, 100000);
        grid(screen, 12);
        // The counter was zeroed as the page opened, so 1 is the product page's single ad request,
        // with scrolling and the second page adding none.
        assertEquals("the banner asks for an ad", 1, com.meldadex.rupiyacontentapp.main.MainShellTest.ShadowBanner.requests);
    }

    @Test
    public void anEmptyShopSaysSo() throws Exception {
        // With no products posted, the first load is empty and the empty text must turn visible.
        ProductActivity screen = open(false);
        View empty = screen.findViewById(R.id.showtext);
        Backend.await("the empty text", () -> empty.getVisibility() == View.VISIBLE);
    }

    @Test
    public void tappingAProductShowsItsDetails() throws Exception {
        addProducts(1);
        ProductActivity screen = open(false);
        card(grid(screen, 1), "Product 1").findViewById(R.id.imageView22).performClick();
        Intent details = shadowOf(screen).getNextStartedActivity();
        OffersDetailsActivity shown = Robolectric.buildActivity(OffersDetailsActivity.class, details).setup().get();
        assertEquals("Product 1", ((TextView) shown.findViewById(R.id.title)).getText().toString());
        assertEquals("About product 1", ((TextView) shown.findViewById(R.id.details)).getText().toString());
    }

    @Test
    public void theAdminDeletesAProduct() throws Exception {
        addProducts(2);
        ProductActivity screen = open(true);
        card(grid(screen, 2), "Product 1").findViewById(R.id.delete_product).performClick();
        // The delete icon only opens a confirmation dialog; its yes button is what deletes.
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        // Waits for the list to reload down to one card before that row is read.
        grid(screen, 1);
        assertEquals("Product 2", ((TextView) grid(screen, 1).getChildAt(0).findViewById(R.id.product_name)).getText().toString());
    }

    @Test
    public void theAdminEditsAProductAndTheListShowsTheChange() throws Exception {
        addProducts(1);
        ProductActivity screen = open(true);
        card(grid(screen, 1), "Product 1").findViewById(R.id.edit_product).performClick();
        Intent edit = Backend.started(screen, AddProductOrCategories.class);
        AddProductOrCategories form = Robolectric.buildActivity(AddProductOrCategories.class, edit).setup().get();
        assertEquals("Product 1", ((EditText) form.findViewById(R.id.product_name)).getText().toString());
        assertEquals("About product 1", ((EditText) form.findViewById(R.id.description)).getText().toString());
        ((EditText) form.findViewById(R.id.price)).setText("150");
        form.findViewById(R.id.post_btn).performClick();
        // Saving is asynchronous, so the test waits for the form to finish itself before going
        // back.
        Backend.await("the form to close", form::isFinishing);
        controller.pause().resume(); // back on the list
        // Polls a freshly found grid and both conditions, passing only once the reloaded list
        // holds the one product, not a copy, with its cost ending in 150.
        Backend.await("the new price", () -> {
            RecyclerView grid = screen.findViewById(R.id.product_recyclerview);
            return grid.getAdapter().getItemCount() == 1 && "\u20B9 150".equals(priceOf(grid));
        });
    }

    /**
     * Lays out again since a reload replaces the rows, and returns null while none exist so the
     * await keeps polling rather than throwing.
     */
    private static String priceOf(RecyclerView grid) {
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1200);
        return grid.getChildCount() == 0 ? null : ((TextView) grid.getChildAt(0).findViewById(R.id.cost)).getText().toString();
    }
}
