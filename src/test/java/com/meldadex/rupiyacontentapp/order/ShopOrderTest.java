/*
 * Follows shop orders through the app's screens. A customer builds a cart in ProductActivity,
 * picks or adds an address in AddressActivity and pays offline or online from CheckoutActivity,
 * and then the orders list and the stored orders are checked. A merchant advances or declines an
 * order in OrdersActivity. Setup turns the products flag on for every test. anOrderOf seeds a
 * product, an address and an order through Backend, so the merchant tests start at the orders
 * list. shown, shownAddress and status read back the displayed and stored state, and shown and
 * status are polled inside Backend.await.
 */
package com.meldadex.rupiyacontentapp.order;

import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.meldadex.app002678.R;
import com.meldadex.rupiyacontentapp.Backend;
import com.meldadex.rupiyacontentapp.main.AddressActivity;
import com.meldadex.rupiyacontentapp.main.CheckoutActivity;
import com.meldadex.rupiyacontentapp.main.MainShellTest;
import com.meldadex.rupiyacontentapp.main.OrdersActivity;
import com.meldadex.rupiyacontentapp.productList.ProductActivity;
import com.meldadex.rupiyacontentapp.productList.ProductListTestAccess;
import com.meldadex.rupiyacontentapp.razorpay.RazorPayActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** Cart, address, an order paid offline, and the merchant moving it along. */
@RunWith(RobolectricTestRunner.class)
public class ShopOrderTest {

    @Before
    public void fresh() throws Exception {
        Backend.freshApp();
        Backend.settings("flags", "products");
    }

    /**
     * Depth-first, children in index order: returns the first Button on the first branch that has
     * one, or null when there is none.
     */
    private static Button button(View root) {
        if (root instanceof Button) return (Button) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                Button found = button(((ViewGroup) root).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void aCustomerFillsACartAddsAnAddressAndPaysOffline() throws Exception {
        Backend.post("http://api.example/api/products", "title", "Silk saree", "price", "2500");
        Backend.post("http://api.example/api/products", "title", "Cotton kurta", "price", "900");
        ProductActivity shop = ProductListTestAccess.open(false);
        RecyclerView grid = ProductListTestAccess.grid(shop, 2);
        View saree = ProductListTestAccess.card(grid, "Silk saree");
        View kurta = ProductListTestAccess.card(grid, "Cotton kurta");
        // Two sarees, plus a kurta added and then removed, leave 2 items worth 2 × 2500 = 5000;
        // the kurta at count zero must not reach the order.
        saree.findViewById(R.id.increment).performClick();
        saree.findViewById(R.id.increment).performClick();
        kurta.findViewById(R.id.increment).performClick();
        kurta.findViewById(R.id.decrement).performClick();
        assertEquals(View.VISIBLE, shop.findViewById(R.id.checkout).getVisibility());
        assertEquals("2 items", ((TextView) shop.findViewById(R.id.no_of_items)).getText().toString());
        shop.findViewById(R.id.checkout_items).performClick();
        CheckoutActivity checkout = Robolectric.buildActivity(CheckoutActivity.class, Backend.started(shop, CheckoutActivity.class)).setup().get();
        assertEquals("Grand Total: \u20B95000", ((TextView) checkout.findViewById(R.id.amount)).getText().toString());

        // Paying with no address chosen is refused with a toast.
        checkout.findViewById(R.id.pay).performClick();
        assertEquals("Add your address for delivery", ShadowToast.getTextOfLatestToast());
        checkout.findViewById(R.id.add_address).performClick();
        Intent addressIntent = Backend.started(checkout, AddressActivity.class);
        AddressActivity addresses = Robolectric.buildActivity(AddressActivity.class, addressIntent).setup().get();
        View form = addresses.findViewById(R.id.add_address);
        // The form shows only after the address screen has loaded, so it is awaited.
        Backend.await("the address form", () -> form.getVisibility() == View.VISIBLE);
        ((EditText) addresses.findViewById(R.id.street)).setText("12 MG Road");
        ((EditText) addresses.findViewById(R.id.building_number)).setText("Flat 4");
        ((EditText) addresses.findViewById(R.id.landmark)).setText("Near the park");
        ((EditText) addresses.findViewById(R.id.pincode)).setText("411001");
        addresses.findViewById(R.id.save).performClick();
        RecyclerView saved = addresses.findViewById(R.id.recyclerview);
        Backend.await("the saved address", () -> saved.getAdapter() != null && saved.getAdapter().getItemCount() == 1);
        // Tapping a saved address finishes the screen with result code 2, which carries the
        // address back.
        Backend.tapRow(saved, 0);
        assertEquals(2, shadowOf(addresses).getResultCode());
        // Activities built separately in Robolectric do not pass results to each other, so the
        // result is handed to checkout by hand.
        shadowOf(checkout).receiveResult(addressIntent, 2, shadowOf(addresses).getResultIntent());

        checkout.findViewById(R.id.pay).performClick();
        Dialog payment = ShadowDialog.getLatestDialog();
        // Clicks the first Button in the payment dialog, which places the order without opening
        // the payment screen.
        button(payment.getWindow().getDecorView()).performClick();
        Intent orders = Backend.started(checkout, OrdersActivity.class);
        assertEquals("You have placed your order successfully", ShadowToast.getTextOfLatestToast());
        OrdersActivity mine = Robolectric.buildActivity(OrdersActivity.class, orders).setup().get();
        RecyclerView list = mine.findViewById(R.id.recycler_order);
        Backend.await("the order", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        Backend.layout(list);
        // Compared in lower case, so the display's capitalisation does not matter.
        assertEquals("pending", ((TextView) list.getChildAt(0).findViewById(R.id.order_status)).getText().toString().toLowerCase());
        org.json.JSONObject order = Backend.list("https://orders.example/api/orders").getJSONObject(0);
        // One stored item at 5000 confirms that the kurta left at zero was dropped.
        assertEquals("only the saree, twice", 5000, order.getInt("amount"));
        assertEquals(1, order.getJSONArray("items").length());
    }

    @Test
    public void anOnlinePaymentThatIsNotPaidKeepsTheCartAndLeavesTheOrderUnpaid() throws Exception {
        Backend.post("http://api.example/api/products", "title", "Silk saree", "price", "2500");
        // Seeds a saved address, so the address book opens with one row and no form needs filling.
        Backend.post("https://backend.example/api/address", "address_line1", "12 MG Road", "address_line2", "Flat 4",
                "landmark", "Park", "pincode", "411001");
        ProductActivity shop = ProductListTestAccess.open(false);
        ProductListTestAccess.card(ProductListTestAccess.grid(shop, 1), "Silk saree").findViewById(R.id.increment).performClick();
        shop.findViewById(R.id.checkout_items).performClick();
        CheckoutActivity checkout = Robolectric.buildActivity(CheckoutActivity.class, Backend.started(shop, CheckoutActivity.class)).setup().get();
        checkout.findViewById(R.id.add_address).performClick();
        Intent addressIntent = Backend.started(checkout, AddressActivity.class);
        AddressActivity addresses = Robolectric.buildActivity(AddressActivity.class, addressIntent).setup().get();
        RecyclerView saved = addresses.findViewById(R.id.recyclerview);
        Backend.await("the saved address", () -> saved.getAdapter() != null && saved.getAdapter().getItemCount() == 1);
        Backend.tapRow(saved, 0);
        shadowOf(checkout).receiveResult(addressIntent, 2, shadowOf(addresses).getResultIntent());

        checkout.findViewById(R.id.pay).performClick();
        // The parent of the first Button holds all the choices, and the last child is expected to
        // be Pay Online.
        ViewGroup buttons = (ViewGroup) button(ShadowDialog.getLatestDialog().getWindow().getDecorView()).getParent();
        Button online = (Button) buttons.getChildAt(buttons.getChildCount() - 1);
        assertEquals("Pay Online", online.getText().toString());
        online.performClick();
        Intent paymentIntent = Backend.started(checkout, RazorPayActivity.class);
        RazorPayActivity payment = Robolectric.buildActivity(RazorPayActivity.class, paymentIntent).setup().get();
        // RazorPayActivity finishes by itself with result code 100, which the checkout is expected
        // to treat as not paid.
        Backend.await("the payment's answer", payment::isFinishing);
        assertEquals(100, shadowOf(payment).getResultCode());
        // Delivered by hand as above, with no data.
        shadowOf(checkout).receiveResult(paymentIntent, 100, null);
        assertEquals("Payment not complete", ShadowToast.getTextOfLatestToast());
        assertFalse("the cart stays open", checkout.isFinishing());
        // The total is still that of one saree, 2500, so the cart was not emptied.
        assertEquals("Grand Total: \u20B92500", ((TextView) checkout.findViewById(R.id.amount)).getText().toString());
        // The order is stored anyway, marked online and unpaid.
        org.json.JSONObject order = Backend.list("https://orders.example/api/orders").getJSONObject(0);
        assertEquals("online", order.getString("payment_type"));
        assertEquals("unpaid", order.getString("payment_status"));
    }

    @Test
    public void theMerchantMovesAnOrderAlongItsStatuses() throws Exception {
        anOrderOf(1);
        OrdersActivity orders = ordersFromHome(true);
        RecyclerView list = orders.findViewById(R.id.recycler_order);
        Backend.await("the order", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        assertEquals("12 MG Road,\nPark", shownAddress(list));
        // The first accept meets a failing status endpoint; the toast must use the app's "wrong"
        // string, and the loop below still starts at processing, so the status did not move.
        Backend.settings("fail", "/api/changeOrderStatus");
        list.getChildAt(0).findViewById(R.id.order_accept).performClick();
        Backend.await("the failure told", () -> orders.getString(R.string.wrong).equals(ShadowToast.getTextOfLatestToast()));
        Backend.settings("fail", "");
        // Each accept moves the stored order one step, from pending to processing, then
        // dispatched, then complete; the await needs both the stored status and the row's text to
        // agree.
        for (String expected : new String[]{"processing", "dispatched", "complete"}) {
            // The list may reload after each change, so the row is awaited and laid out again
            // before each click.
            Backend.await("the order", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
            Backend.layout(list);
            list.getChildAt(0).findViewById(R.id.order_accept).performClick();
            Backend.await(expected, () -> expected.equals(status()) && shown(list).equalsIgnoreCase(expected));
        }
    }

    @Test
    public void theMerchantReadsAnOrdersDetailsAndDeclinesIt() throws Exception {
        anOrderOf(3);
        OrdersActivity orders = ordersFromHome(true);
        RecyclerView list = orders.findViewById(R.id.recycler_order);
        Backend.await("the order", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        Backend.layout(list);
        list.getChildAt(0).findViewById(R.id.order_details).performClick();
        // getRootView climbs from the dispatch button to the dialog's root so the other fields can
        // be found.
        View details = ShadowDialog.getLatestDialog().findViewById(R.id.btn_dispatch).getRootView();
        // Items and quantities are newline-terminated lists, one line per item: one saree line and
        // a quantity of 3.
        assertEquals("Silk saree\n", ((TextView) details.findViewById(R.id.items)).getText().toString());
        assertEquals("3\n", ((TextView) details.findViewById(R.id.quantity)).getText().toString());
        // For a pending order the dispatch button reads ACCEPT.
        assertEquals("ACCEPT", ((Button) details.findViewById(R.id.btn_dispatch)).getText().toString());
        details.findViewById(R.id.btn_decline).performClick();
        // Declining sets the stored status to cancelled, and the row must show it too.
        Backend.await("cancelled", () -> "cancelled".equals(status()) && shown(list).equalsIgnoreCase("cancelled"));
    }

    @Test
    public void myOrdersStartEmptyAndAPullReloadsThem() throws Exception {
        OrdersActivity mine = ordersFromHome(false);
        View empty = mine.findViewById(R.id.emptylist);
        // With no orders yet, the empty text shows.
        Backend.await("the empty text", () -> empty.getVisibility() == View.VISIBLE);
        anOrderOf(1);
        // The order is created after the screen has loaded, so only the pull-to-refresh can bring
        // it in.
        Backend.pull(mine.findViewById(R.id.swipe_order));
        RecyclerView list = mine.findViewById(R.id.recycler_order);
        Backend.await("the order", () -> list.getVisibility() == View.VISIBLE && list.getAdapter().getItemCount() == 1);
        assertEquals("no line 2, no null", "12 MG Road,\nPark", shownAddress(list));
    }

    @Test
    @org.robolectric.annotation.Config(shadows = MainShellTest.ShadowBanner.class)
    public void anAddressBookThatFailsToLoadLeavesNoLoadingDialogAndItsBannerAsksForAnAd() throws Exception {
        // The address endpoint fails from the start, so the address book's first load fails.
        Backend.settings("fail", "/api/address");
        com.meldadex.rupiyacontentapp.main.MainActivity home = Backend.home(false);
        // Address support comes from the settings the home screen loads, so the icon is clicked
        // only once it is on.
        Backend.await("the settings", () -> com.meldadex.rupiyacontentapp.state.AppState.getInstance().isAddressEnabled());
        // Banner requests made by the home screen are cleared, so only the address screen's
        // request is counted.
        MainShellTest.ShadowBanner.requests = 0;
        home.findViewById(R.id.addressimagecom).performClick();
        AddressActivity addresses = Robolectric.buildActivity(AddressActivity.class, Backend.started(home, AddressActivity.class)).setup().get();
        android.support.v4.widget.SwipeRefreshLayout swipe = addresses.findViewById(R.id.swipe);
        // The refresh spinner stopping marks the end of the failed load.
        Backend.await("the failed load", () -> !swipe.isRefreshing());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("ads are on in the app settings", 1, MainShellTest.ShadowBanner.requests);
    }

    /** A customer (user 1), who gave no second address line, has ordered this many sarees, paying offline. */
    private static void anOrderOf(int sarees) throws Exception {
        // Seeds the product, the address and the order in that order; the order refers to item id
        // 1 and address id 2 and carries the saree count.
        Backend.post("http://api.example/api/products", "title", "Silk saree", "price", "2500");
        Backend.post("https://backend.example/api/address", "address_line1", "12 MG Road", "landmark", "Park", "pincode", "411001");
        Backend.postJson("http://shop-api.example/api/createOrder",
                "{\"payment_type\":\"offline\",\"address_id\":2,\"items\":[{\"id\":1,\"count\":" + sarees + "}]}");
    }

    /**
     * admin picks the merchant's or the customer's home screen; the orders icon opens
     * OrdersActivity, which is built from the started intent.
     */
    private static OrdersActivity ordersFromHome(boolean admin) throws Exception {
        com.meldadex.rupiyacontentapp.main.MainActivity home = Backend.home(admin);
        home.findViewById(R.id.ordersimage).performClick();
        return Robolectric.buildActivity(OrdersActivity.class, Backend.started(home, OrdersActivity.class)).setup().get();
    }

    private static String shown(RecyclerView list) {
        Backend.layout(list);
        // Returns empty text while the list has no rows, so a polling await keeps waiting instead
        // of hitting a null child.
        return list.getChildCount() == 0 ? "" : ((TextView) list.getChildAt(0).findViewById(R.id.order_status)).getText().toString();
    }

    private static String shownAddress(RecyclerView list) {
        Backend.layout(list);
        return ((TextView) list.getChildAt(0).findViewById(R.id.order_address)).getText().toString();
    }

    private static String status() {
        try {
            // Reads the first stored order's status; exceptions become AssertionError so callers
            // can use it inside a boolean condition.
            return Backend.list("https://orders.example/api/orders").getJSONObject(0).getString("status");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
