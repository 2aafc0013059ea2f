/*
 * Exercises the chat from both the customer's side and the merchant's side. Each test seeds the
 * Firebase database as a JSON tree for one signed-in user id, opens the chat through the home
 * screen's icon, and then reads back both the rendered rows and what was written to the database.
 * openChat walks the real activity chain: home, then ChatMainActivity, which finishes itself, then
 * UserListActivity. chat builds ChatActivity from whatever activity started it. shown and stored
 * turn the screen and the database into plain values for the assertions.
 */
package com.meldadex.rupiyacontentapp.chat;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.meldadex.app002678.R;
import com.meldadex.rupiyacontentapp.AppSettings;
import com.meldadex.rupiyacontentapp.Backend;
import com.meldadex.rupiyacontentapp.chat.model.ChatMessage;
import com.meldadex.rupiyacontentapp.main.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The chat between a customer and the merchant, on the Firebase stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {
    /**
     * Messages and users for this app are kept under this key, and the merchant lookup compares it
     * with each user's packagename. Because of this, every database path in these tests is built
     * from it.
     */
    private static final String PKG = "com_meldadex_app002678";
    /**
     * Holds three messages. Two are between customer-1 and merchant-1; the third goes to
     * customer-2 and must never appear in customer-1's conversation. The keys and the date times
     * 1000, 2000 and 3000 both ascend, so the expected order is known.
     */
    private static final String CONVERSATION = "\"messages\":{\"" + PKG + "\":{"
            + "\"-0000000000000000001\":{\"msg\":\"Is the saree in stock?\",\"date\":{\"time\":1000},\"sender\":\"customer-1\",\"receiver\":\"merchant-1\",\"status\":1},"
            + "\"-0000000000000000002\":{\"msg\":\"Yes, in three colours\",\"date\":{\"time\":2000},\"sender\":\"merchant-1\",\"receiver\":\"customer-1\",\"status\":1},"
            + "\"-0000000000000000003\":{\"msg\":\"Not this chat\",\"date\":{\"time\":3000},\"sender\":\"merchant-1\",\"receiver\":\"customer-2\",\"status\":1}}}";
    /**
     * Two customers of this app's merchant, one online and one not. The merchant's list must show
     * both, with Asha in the first row.
     */
    private static final String CUSTOMERS = "\"merchant_users\":{\"" + PKG + "\":{"
            + "\"customer-1\":{\"id\":\"customer-1\",\"name\":\"Asha\",\"username\":\"Asha\",\"online\":true},"
            + "\"customer-2\":{\"id\":\"customer-2\",\"name\":\"Ravi\",\"username\":\"Ravi\",\"online\":false}}}";

    @Before
    public void fresh() throws Exception {
        Backend.freshApp();
    }

    /** The home screen's chat icon, as the user taps it: the chat opens on its user list. */
    private static UserListActivity openChat(boolean admin) throws Exception {
        // The admin flag picks the merchant's home screen when true and the customer's when false.
        MainActivity home = Backend.home(admin);
        home.findViewById(R.id.chatimage).performClick();
        // ChatMainActivity only forwards. It must finish itself after starting the user list,
        // which is then built from the intent it started.
        ChatMainActivity main = Robolectric.buildActivity(ChatMainActivity.class, Backend.started(home, ChatMainActivity.class)).setup().get();
        assertTrue(main.isFinishing());
        return Robolectric.buildActivity(UserListActivity.class, Backend.started(main, UserListActivity.class)).setup().get();
    }

    /**
     * Returns the controller rather than the activity, so a test can drive later lifecycle steps
     * such as pause and stop.
     */
    private static ActivityController<ChatActivity> chat(Activity from) throws Exception {
        return Robolectric.buildActivity(ChatActivity.class, Backend.started(from, ChatActivity.class)).setup();
    }

    private static String title(ChatActivity chat) {
        // The toolbar title names the other party of the chat.
        return ((android.support.v7.widget.Toolbar) chat.findViewById(R.id.toolbar)).getTitle().toString();
    }

    /** The conversation as shown: each message's text and its status. */
    private static List<String> shown(ChatActivity chat) {
        // Each row is built through the adapter instead of read from laid-out children, so rows
        // that are not laid out still count. lbl2 holds the text and lbl3 the status, joined with
        // a bar; a row with an empty status therefore ends in a bar.
        ListView list = chat.findViewById(R.id.list);
        ListAdapter adapter = list.getAdapter();
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            View row = adapter.getView(i, null, list);
            rows.add(((TextView) row.findViewById(R.id.lbl2)).getText() + "|" + ((TextView) row.findViewById(R.id.lbl3)).getText());
        }
        return rows;
    }

    private static DataSnapshot stored(String path) throws Exception {
        // A one-element array lets the anonymous listener hand the snapshot back out of the
        // callback. The wait below then holds until that single read has answered.
        DataSnapshot[] read = new DataSnapshot[1];
        FirebaseDatabase.getInstance().getReference(path).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                read[0] = snapshot;
            }

            // Cancellation leaves read[0] null, so a cancelled read never satisfies the wait
            // below.
            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        Backend.await(path, () -> read[0] != null);
        return read[0];
    }

    @Test
    public void theCustomerReadsTheConversationWithThisAppsMerchantAndSendsAMessage() throws Exception {
        // customer-1 is signed in. Of the two merchants, only the one whose packagename matches
        // PKG becomes the chat partner, so the title must read Rupiya Store.
        Backend.firebase("customer-1", "{\"users\":{\"rupiya\":{"
                + "\"a\":{\"id\":\"merchant-9\",\"username\":\"Other shop\",\"packagename\":\"com_other_app\"},"
                + "\"b\":{\"id\":\"merchant-1\",\"username\":\"Rupiya Store\",\"online\":true,\"packagename\":\"" + PKG + "\"}}}," + CONVERSATION + "}");
        UserListActivity users = openChat(false);
        ChatActivity chat = chat(users).get();
        assertTrue(users.isFinishing());
        assertEquals("Rupiya Store", title(chat));
        // On the customer's side, the customer's own message shows Delivered and the merchant's
        // reply shows an empty status. The message to customer-2 is absent.
        Backend.await("the conversation", () -> shown(chat).equals(Arrays.asList("Is the saree in stock?|Delivered", "Yes, in three colours|")));

        // Tapping Send while the field is empty must leave the store holding only the three seeded
        // messages.
        chat.findViewById(R.id.btnSend).performClick();
        assertEquals("an empty message sends nothing", 3, stored("messages/" + PKG).getChildrenCount());
        EditText field = chat.findViewById(R.id.txt);
        field.setText("Please keep one for me");
        chat.findViewById(R.id.btnSend).performClick();
        assertEquals("", field.getText().toString());
        // The new message becomes the third row with the status Delivered only after it has been
        // written and its status has come back.
        Backend.await("the message delivered", () -> shown(chat).size() == 3 && shown(chat).get(2).equals("Please keep one for me|Delivered"));
        DataSnapshot sent = null;
        // The loop keeps the last child, which is the message just sent, since the seeded keys
        // sort before it.
        for (DataSnapshot child : stored("messages/" + PKG).getChildren()) sent = child;
        assertEquals(1, sent.getValue(ChatMessage.class).getStatus());
        assertEquals("merchant-1", sent.getValue(ChatMessage.class).getReceiver());
        // Sending also queues a notification request. It must carry the message text, the sender
        // and receiver ids, and Customer as the sender's name.
        Map<?, ?> request = (Map<?, ?>) stored("newNotificationRequests").getChildren().iterator().next().getValue(Object.class);
        assertEquals("Please keep one for me", request.get("message"));
        assertEquals("customer-1", request.get("sender_id"));
        assertEquals("merchant-1", request.get("reciever_id"));
        assertEquals("Customer", request.get("name"));
    }

    @Test
    public void withNobodyToChatWithTheCustomerAndTheMerchantAreTold() throws Exception {
        // Covers three cases in one test, each after a fresh reset: no users at all, only another
        // app's merchant, and a merchant with no customers.
        Backend.firebase("customer-1", "{}");
        openChat(false);
        Backend.await("the message", () -> "No user found".equals(ShadowToast.getTextOfLatestToast()));

        Backend.freshApp();
        Backend.firebase("customer-1", "{\"users\":{\"rupiya\":{\"a\":{\"id\":\"merchant-9\",\"username\":\"Other shop\",\"packagename\":\"com_other_app\"}}}}");
        UserListActivity others = openChat(false);
        // The toast record is not cleared by the reset, so a count of two shows that this case
        // added a toast of its own, rather than the first case's toast still being the latest.
        Backend.await("the message for another app's merchant only", () -> ShadowToast.shownToastCount() == 2
                && "No user found".equals(ShadowToast.getTextOfLatestToast()));
        // With no merchant of this app found, no chat may be started.
        assertNull("no chat without a merchant", shadowOf(others).getNextStartedActivity());

        Backend.freshApp();
        Backend.firebase("merchant-1", "{}");
        UserListActivity users = openChat(true);
        // On the merchant's side an empty list shows a label instead of a toast.
        Backend.await("the no-users label", () -> users.findViewById(R.id.nousers).getVisibility() == View.VISIBLE);
    }

    @Test
    public void theMerchantOpensACustomersChatSeesNewMessagesAndNotificationsReturnWhenLeft() throws Exception {
        // merchant-1 is signed in, so the list is built from the customers under merchant_users.
        Backend.firebase("merchant-1", "{" + CUSTOMERS + "," + CONVERSATION + "}");
        UserListActivity users = openChat(true);
        ListView list = users.findViewById(R.id.list);
        Backend.await("the customers", () -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        TextView first = (TextView) list.getAdapter().getView(0, null, list);
        assertEquals("Asha", first.getText().toString());
        // Clicking the first row starts the chat with Asha, which chat(users) then builds from the
        // intent that was started.
        list.performItemClick(first, 0, 0);
        ActivityController<ChatActivity> controller = chat(users);
        ChatActivity chat = controller.get();
        assertEquals("Asha", title(chat));
        // Seen from the merchant's side the statuses swap: Delivered now marks the merchant's own
        // reply, and the customer's message has no status.
        Backend.await("the conversation", () -> shown(chat).equals(Arrays.asList("Is the saree in stock?|", "Yes, in three colours|Delivered")));
        // While the chat is open the notify flag reads true. Stopping the chat below must set it
        // back to false.
        assertTrue(AppSettings.getInstance().isChatNotify(chat));

        // the customer writes from their own device
        FirebaseDatabase.getInstance().getReference("messages/" + PKG).push()
                .setValue(new ChatMessage("I will come today", new Date(4000), "customer-1", "merchant-1", ""));
        // A message written straight to the database, with no action on the screen, must still
        // appear as a new row with an empty status.
        Backend.await("the new message", () -> shown(chat).size() == 3 && shown(chat).get(2).equals("I will come today|"));

        // Pausing and then stopping the chat clears the flag. After that, Up on the list must
        // finish the list.
        controller.pause().stop();
        assertFalse("notifications are on again", AppSettings.getInstance().isChatNotify(chat));
        assertTrue(shadowOf(users).clickMenuItem(android.R.id.home));
        assertTrue("Up leaves the list", users.isFinishing());
    }

    @Test
    public void theMerchantSignsOutOfTheChat() throws Exception {
        Backend.firebase("merchant-1", "{" + CUSTOMERS + "}");
        UserListActivity users = openChat(true);
        // Signing out from the list's menu must both clear the Firebase user and close the list.
        assertTrue(shadowOf(users).clickMenuItem(R.id.sign_out_menu));
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        assertTrue(users.isFinishing());
    }
}
