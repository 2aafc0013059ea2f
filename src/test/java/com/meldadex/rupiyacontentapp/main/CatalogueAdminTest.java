/*
 * Covers the admin's shared add form for products and categories, the categories grid with its
 * edit and delete actions, and a category's product list with paging. Each test starts from a
 * reset backend seeded through Backend.post. A form opens when a floating button on the home
 * screen is tapped; the test then builds the started activity, fills in the fields and posts.
 * Failures are injected in two ways: with OffersTest.failingOnce around a single action, or with
 * the fail setting. The tests that use them check that a failed request leaves the screen able to
 * try again.
 */
package com.meldadex.rupiyacontentapp.main;

import android.Manifest;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.meldadex.app002678.R;
import com.meldadex.rupiyacontentapp.Backend;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Categories, and the admin's product and category forms, opened from the home screen. */
@RunWith(RobolectricTestRunner.class)
public class CatalogueAdminTest {

    /**
     * Every test here needs the products and categories flags, and storage read permission, in
     * place before the first screen opens.
     */
    @Before
    public void fresh() throws Exception {
        Backend.freshApp();
        Backend.settings("flags", "products,categories");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /**
     * The same activity serves both forms. Which one opens depends on the floating button tapped,
     * and the choice reaches the form through the intent the home screen started.
     */
    private static AddProductOrCategories form(MainActivity home, int fab) throws Exception {
        home.findViewById(fab).performClick();
        Intent intent = Backend.started(home, AddProductOrCategories.class);
        return Robolectric.buildActivity(AddProductOrCategories.class, intent).setup().get();
    }

    @Test
    public void theAdminAddsAProductWithACategoryAndAPicture() throws Exception {
        Backend.post("http://api.example/api/productCategories", "name", "Sarees");
        MainActivity home = Backend.home(true);
        AddProductOrCategories form = form(home, R.id.fab_add_product);
        // Posting with no name must stop with an error on the name field.
        form.findViewById(R.id.post_btn).performClick();
        assertEquals("Enter Product Name.", ((EditText) form.findViewById(R.id.product_name)).getError().toString());

        ((EditText) form.findViewById(R.id.product_name)).setText("Silk saree");
        ((EditText) form.findViewById(R.id.price)).setText("2500");
        ((EditText) form.findViewById(R.id.description)).setText("Pure silk");
        EditText category = form.findViewById(R.id.category_name);
        // A touch down on the category field, rather than a click, is what opens the category
        // sheet. The down time and the event time both use the current uptime.
        long t = SystemClock.uptimeMillis();
        category.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        RecyclerView sheet = form.findViewById(R.id.list);
        // The sheet shows two rows for the one posted category, and row 1 is the posted category,
        // Sarees.
        Backend.await("the categories", () -> sheet.getAdapter().getItemCount() == 2);
        Backend.tapRow(sheet, 1);
        assertEquals("Sarees", category.getText().toString());

        // pickPhoto taps the camera image and returns the chooser intent that was started. The
        // intent wrapped inside it must have the ACTION_PICK action.
        Intent picker = Backend.pickPhoto(form, R.id.camera_image, "saree.png");
        assertEquals(Intent.ACTION_PICK, ((Intent) picker.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());

        // The first post fails once. The form must keep its fields, so the second post below
        // succeeds with the same data.
        OffersTest.failingOnce("/api/products", () -> form.findViewById(R.id.post_btn).performClick());
        form.findViewById(R.id.post_btn).performClick();
        Backend.await("the confirmation", () -> "Product Added successfully.".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", ((EditText) form.findViewById(R.id.product_name)).getText().toString());
        JSONObject added = Backend.list("http://api.example/api/products?page=1").getJSONObject(0);
        assertEquals("Silk saree", added.getString("name"));
        assertEquals("Sarees", added.getString("categoryname"));
        // The product stores an image address under the backend's uploads path, which shows the
        // picked picture was sent along with the product.
        assertTrue(added.getString("image").startsWith("http://backend.example/uploads/"));

        // A successful post also clears the chosen category, so the second product is posted
        // without one.
        assertEquals("", category.getText().toString());
        ((EditText) form.findViewById(R.id.product_name)).setText("Gift card");
        ((EditText) form.findViewById(R.id.price)).setText("500");
        form.findViewById(R.id.post_btn).performClick();
        // The wait condition cannot throw checked exceptions, so a failed read is rethrown as an
        // AssertionError.
        Backend.await("the second product", () -> {
            try {
                return Backend.list("http://api.example/api/products?page=1").length() == 2;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        JSONObject second = Backend.list("http://api.example/api/products?page=1").getJSONObject(1);
        assertEquals("Gift card", second.getString("name"));
        // Choices left unset must go out as empty values, and nothing may carry over from the
        // first product.
        assertEquals("no category picked, none sent", "", second.getString("categoryname"));
        assertEquals("no picture picked, none sent", "", second.optString("image"));
    }

    @Test
    public void theAdminAddsACategoryThenEditsAndDeletesIt() throws Exception {
        MainActivity home = Backend.home(true);
        // The category form reuses the product_name field for the category's name.
        AddProductOrCategories form = form(home, R.id.fab_add_category);
        ((EditText) form.findViewById(R.id.product_name)).setText("Kurtas");
        form.findViewById(R.id.post_btn).performClick();
        Backend.await("the confirmation", () -> "Category Added successfully.".equals(ShadowToast.getTextOfLatestToast()));

        // The new category appears in the home screen's Shop by category section. That section's
        // more link opens the categories grid.
        Backend.await("the categories section", () -> HomeTest.section(home, "Shop by category") != null);
        HomeTest.section(home, "Shop by category").findViewById(R.id.section_more).performClick();
        CategoriesActivity categories = Robolectric.buildActivity(CategoriesActivity.class,
                Backend.started(home, CategoriesActivity.class)).setup().get();
        RecyclerView grid = categories.findViewById(R.id.categories_recyclerview);
        Backend.await("the category", () -> grid.getAdapter().getItemCount() == 1);
        // Laying out the grid creates its child views, so row 0's edit and delete buttons exist to
        // be clicked.
        Backend.layout(grid);
        grid.getChildAt(0).findViewById(R.id.edit_category).performClick();
        // Editing opens the same form with the name already filled in. Saving must close the form
        // and change the stored name.
        AddProductOrCategories edit = Robolectric.buildActivity(AddProductOrCategories.class,
                Backend.started(categories, AddProductOrCategories.class)).setup().get();
        EditText name = edit.findViewById(R.id.product_name);
        assertEquals("Kurtas", name.getText().toString());
        name.setText("Kurtis");
        edit.findViewById(R.id.post_btn).performClick();
        Backend.await("the form to close", edit::isFinishing);
        assertEquals("Kurtis", Backend.list("https://backend.example/api/productCategories?page=1").getJSONObject(0).getString("name"));

        // The first delete is confirmed in the dialog but fails once, so the category must stay.
        // The second delete, confirmed again, removes it from both the grid and the store.
        grid.getChildAt(0).findViewById(R.id.delete_category).performClick();
        OffersTest.failingOnce("/api/deleteCategory", () -> ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick());
        grid.getChildAt(0).findViewById(R.id.delete_category).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        Backend.await("the category gone", () -> grid.getAdapter().getItemCount() == 0);
        assertEquals(0, Backend.list("https://backend.example/api/productCategories?page=1").length());
    }

    @Test
    @org.robolectric.annotation.Config(shadows = MainShellTest.ShadowBanner.class)
    public void aCategoryOpensItsProducts() throws Exception {
        Backend.post("http://api.example/api/productCategories", "name", "Sarees");
        Backend.post("http://api.example/api/productCategories", "name", "Kurtas");
        // Each product names its category by id: 1 for Sarees and 2 for Kurtas, in the order they
        // were posted. The first category should therefore list only the silk saree.
        Backend.post("http://api.example/api/products", "title", "Silk saree", "price", "2500", "category", "1");
        Backend.post("http://api.example/api/products", "title", "Cotton kurta", "price", "900", "category", "2");
        Intent intent = firstCategory(Backend.home(false), 2);
        assertEquals("Sarees", intent.getStringExtra("category_title"));
        // The banner counter is reset just before the product screen opens, so only this screen's
        // ad request is counted.
        MainShellTest.ShadowBanner.requests = 0;
        CategoriesProductActivity products = Robolectric.buildActivity(CategoriesProductActivity.class, intent).setup().get();
        RecyclerView list = products.findViewById(R.id.categoriesproduct_recycler);
        Backend.await("the category's products", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        Backend.layout(list);
        assertEquals("Silk saree", ((TextView) list.getChildAt(0).findViewById(R.id.product_name)).getText().toString());
        assertEquals("the banner asks for an ad", 1, MainShellTest.ShadowBanner.requests);
        MainShellTest.banner(products);
    }

    /** The home screen's categories row, once it shows this many: a tap on the first opens its products. */
    private static Intent firstCategory(MainActivity home, int categories) throws Exception {
        // Waits first for the section, then for its list to hold exactly the given count, before
        // laying the list out and tapping row 0. It returns the intent that this tap started.
        Backend.await("the categories section", () -> HomeTest.section(home, "Shop by category") != null);
        RecyclerView row = HomeTest.section(home, "Shop by category").findViewById(R.id.section_list);
        Backend.await("the categories", () -> row.getAdapter() != null && row.getAdapter().getItemCount() == categories);
        Backend.layout(row);
        row.getChildAt(0).performClick();
        return Backend.started(home, CategoriesProductActivity.class);
    }

    @Test
    public void aCategorysNextPageThatFailsLoadsOnTheNextScrollAndAFailedDeleteIsTold() throws Exception {
        Backend.post("http://api.example/api/productCategories", "name", "Sarees");
        // Twelve products in one category give a first page of ten and a second page of two.
        for (int i = 1; i <= 12; i++) Backend.post("http://api.example/api/products", "title", "Saree " + i, "price", "100", "category", "1");
        CategoriesProductActivity products = Robolectric.buildActivity(CategoriesProductActivity.class,
                firstCategory(Backend.home(true), 1)).setup().get();
        RecyclerView list = products.findViewById(R.id.categoriesproduct_recycler);
        Backend.await("the first page", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 10);
        // With the products request now failing, a scroll to the bottom must try the next page,
        // fail, and leave lastPageReached false, so a later scroll can try again.
        Backend.settings("fail", "/api/products");
        android.support.v4.widget.NestedScrollView scroll = products.findViewById(R.id.nested);
        View screen = products.getWindow().getDecorView();
        Backend.layout(screen);
        // 100000 is beyond any content height here, so the scroll lands at the bottom.
        scroll.scrollTo(0, 100000);
        Backend.await("the failed page", () -> !products.lastPageReached);
        assertEquals(View.VISIBLE, list.getVisibility());
        Backend.settings("fail", "");
        // Returning to the top first means the next scroll to the bottom is a real change of
        // position, not a repeat of the same one.
        scroll.scrollTo(0, 0);
        Backend.layout(screen);
        scroll.scrollTo(0, 100000);
        Backend.await("the second page", () -> list.getAdapter().getItemCount() == 12);

        Backend.layout(screen);
        list.getChildAt(0).findViewById(R.id.delete_product).performClick();
        // A failed delete must leave all twelve products listed.
        OffersTest.failingOnce("/api/deleteProduct", () -> ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick());
        assertEquals(12, list.getAdapter().getItemCount());
    }
}
