/*
 * Shows a one-to-one chat between the signed-in Firebase user and a single partner, stored under
 * the "messages" node keyed by the app package name with dots turned into underscores.
 * AppSettings.isAdmin picks the side: the customer side talks to the merchant from
 * ChatControllerHolder, and the admin side talks to the contact held by AppState. onCreate builds
 * the list and adapter over the shared messages list. onResume loads the partner, builds a
 * ValueEventListener and registers it, and onPause removes it again. Sending writes a message with
 * status 0, rewrites it with status 1 or 2 after that write completes, then queues a notification
 * request.
 */
package com.meldadex.rupiyacontentapp.chat;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.InputType;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.meldadex.app002678.R;
import com.meldadex.rupiyacontentapp.AppSettings;
import com.meldadex.rupiyacontentapp.chat.base.BaseActivity;
import com.meldadex.rupiyacontentapp.chat.model.ChatContact;
import com.meldadex.rupiyacontentapp.chat.model.ChatMessage;
import com.meldadex.rupiyacontentapp.chat.model.ChatUser;
import com.meldadex.rupiyacontentapp.state.AppState;
import com.meldadex.rupiyacontentapp.state.ChatControllerHolder;
import com.meldadex.rupiyacontentapp.util.Utils;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.messaging.FirebaseMessaging;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class ChatActivity extends BaseActivity {
    Toolbar toolbar;
    ImageView sendButton;
    LinearLayout chatLayout;
    TextView noUsersLabel;
    private EditText inputField;
    /**
     * Newest date seen among messages involving the current user. It is only set inside the
     * snapshot listeners and never reset, so it carries over from one snapshot to the next.
     */
    private Date lastMessageDate;
    /**
     * The adapter reads this list directly, so the ListView only reflects changes after
     * adapter.notifyDataSetChanged() is called. Both listeners clear and refill it, and both send
     * methods append to it.
     */
    private ArrayList<ChatMessage> messages; /* messages cache */
    private MessageAdapter adapter;
    private Context context = this;
    /**
     * Set in onResume only on the customer side, so it stays null on the admin side.
     */
    private ChatUser merchantUser;
    /**
     * Set in onResume only on the admin side, so it stays null on the customer side.
     */
    private ChatContact customerUser;
    /**
     * Rebuilt by attachMessageListener on each onResume and removed by onPause, which uses the
     * same database path as registerMessageListener.
     */
    ValueEventListener messageListener = null;

    /**
     * Writes a four-key map as a new child of "newNotificationRequests". push() creates a fresh
     * unique key, so repeated requests never overwrite each other. The keys are stored exactly as
     * spelled here, including "reciever_id", so any reader of these entries has to use the same
     * names.
     */
    public static void sendNotification(String name, String senderId, String receiverId, String message) {

        /*
         * prepare message
         */
        Map map = new HashMap();
        map.put("name", name);
        map.put("sender_id", senderId);
        map.put("reciever_id", receiverId);
        map.put("message", message);

        /*
         * Queue a notification request for the receiver
         */
        FirebaseDatabase.getInstance().getReference("newNotificationRequests").push().setValue(map);
    }

    /*
     * Send message from admin dashboard. Receiver is taken from the AppState instance
     */
    private void sendMessageAsAdmin() {

        try {

            // length() counts every character, so text made only of spaces is still sent; only a
            // truly empty field is skipped.
            if (inputField.length() == 0) {
                Log.d("ffff", "dgdfg");
            } else {
                /* hide input keyboard */
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(inputField.getWindowToken(), 0);

                /* Store message on server */
                final String text = inputField.getText().toString();

                // getCurrentUser() is null when nobody is signed in. In that case nothing is
                // stored, but the input field is still cleared below.
                final FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();

                if (user != null) {
                    // User is signed in

                    final ChatMessage message = new ChatMessage(text, Calendar.getInstance().getTime(), user.getUid(),
                            customerUser.getId(), "");
                    message.setStatus(0);
                    messages.add(message);

                    // The push key is taken before writing so the same child can be written twice:
                    // once now, and again once the status is known.
                    final String key = FirebaseDatabase.getInstance().getReference("messages")
                            .child(Utils.dotsToUnderscores(getApplicationContext().getPackageName())).push().getKey();

                    // send message to server
                    FirebaseDatabase.getInstance().getReference("messages")
                            .child(Utils.dotsToUnderscores(getApplicationContext().getPackageName()))
                            .child(key).setValue(message).addOnCompleteListener(new OnCompleteListener<Void>() {
                                @Override
                                public void onComplete(Task<Void> task) {
                                    // Status codes: 1 means the first write succeeded and 2 means
                                    // it failed. The adapter shows 1 as delivered, 0 as sending
                                    // and any other value as failed.
                                    if (task.isSuccessful()) {

                                        Log.d("conversation", "yes");
                                        message.setStatus(1);
                                    } else {
                                        /* an error has occurred */
                                        message.setStatus(2);
                                    }

                                    /* store the updated status, then refresh the message view */

                                    FirebaseDatabase.getInstance().getReference("messages")
                                            .child(Utils.dotsToUnderscores(getApplicationContext().getPackageName()))
                                            .child(key).setValue(message)
                                            .addOnCompleteListener(new OnCompleteListener<Void>() {
                                                // Runs after the status rewrite finishes, whether it
                                                // succeeded or not. It refreshes the list,
                                                // subscribes to a topic named by the user's uid,
                                                // records that uid in AppState and queues the
                                                // receiver's notification.
                                                @Override
                                                public void onComplete(Task<Void> task) {
                                                    adapter.notifyDataSetChanged();
                                                    FirebaseMessaging.getInstance().subscribeToTopic(user.getUid());
                                                    AppState.getInstance().setChatUserId(user.getUid());
                                                    sendNotification(user.getDisplayName(), user.getUid(), customerUser.getId(), text);
                                                }
                                            });

                                    messages.clear();

                                    Log.d("conversation", "yess");
                                }
                            });

                } else {
                    // No user is signed in
                    Log.d("nulluser", "null");
                }

                /* Cleanup */
                inputField.setText(null);
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /*
     * Send messages from customer app. Receiver is taken from ChatControllerHolder
     */
    private void sendMessageAsCustomer() {

        try {

            if (inputField.length() == 0) {
                Log.d("ffff", "dgdfg");
            } else {
                /* hide input keyboard */
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(inputField.getWindowToken(), 0);

                /* Store message on server */
                final String text = inputField.getText().toString();

                final FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
                if (user != null) {

                    // Same flow as sendMessageAsAdmin (one push key written twice, status 0 then 1
                    // or 2), except that the receiver is the merchant loaded in onResume.
                    final ChatMessage message = new ChatMessage(text, Calendar.getInstance().getTime(), user.getUid(),
                            merchantUser.getId(), "");
                    message.setStatus(0);
                    messages.add(message);

                    final String key = FirebaseDatabase.getInstance().getReference("messages")
                            .child(Utils.dotsToUnderscores(getApplicationContext().getPackageName())).push().getKey();

                    // send message to server
                    FirebaseDatabase.getInstance().getReference("messages")
                            .child(Utils.dotsToUnderscores(getApplicationContext().getPackageName()))
                            .child(key).setValue(message).addOnCompleteListener(new OnCompleteListener<Void>() {
                                @Override
                                public void onComplete(Task<Void> task) {
                                    if (task.isSuccessful()) {

                                        Log.d("conversation", "yes");
                                        message.setStatus(1);
                                    } else {
                                        /* an error has occurred */
                                        message.setStatus(2);
                                    }

                                    /* store the updated status, then refresh the message view */

                                    FirebaseDatabase.getInstance().getReference("messages")
                                            .child(Utils.dotsToUnderscores(getApplicationContext().getPackageName()))
                                            .child(key).setValue(message)
                                            .addOnCompleteListener(new OnCompleteListener<Void>() {
                                                @Override
                                                public void onComplete(Task<Void> task) {
                                                    // Runs once the status rewrite completes. The
                                                    // notification goes to the merchant's id with the
                                                    // sender's display name.
                                                    adapter.notifyDataSetChanged();
                                                    FirebaseMessaging.getInstance().subscribeToTopic(user.getUid());
                                                    AppState.getInstance().setChatUserId(user.getUid());
                                                    sendNotification(user.getDisplayName(), user.getUid(), merchantUser.getId(), text);
                                                }
                                            });

                                    messages.clear();

                                    Log.d("conversation", "yess");
                                }
                            });

                } else {
                    // No user is signed in
                    Log.d("nulluser", "null");
                }

                /* Cleanup */
                inputField.setText(null);
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /*
     * message listener
     */
    private void attachMessageListener() {

        // Only builds the listener; it does nothing until registerMessageListener adds it. The two
        // branches differ only in which partner id the messages are filtered by.
        if (!AppSettings.getInstance().isAdmin(context)) {
            messageListener = new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    // Each snapshot holds every message under the package node, so the list is
                    // rebuilt from scratch. If no user is signed in, it stays empty.
                    messages.clear();

                    FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();

                    if (user != null) {
                        // User is signed in

                        Log.d("firebase", "user id: " + user.getUid());

                        // Go through all messages of the chat room
                        for (DataSnapshot child : dataSnapshot.getChildren()) {

                            // Only messages sent or received by the current user
                            ChatMessage conversation = child.getValue(ChatMessage.class);

                            // A message is shown only when the user is one party and the merchant
                            // is one party. For example, with user U and merchant M, U→M and M→U
                            // are shown, but U→X is skipped while still counting toward
                            // lastMessageDate.
                            if (conversation.getReceiver().contentEquals(user.getUid())
                                    || conversation.getSender().contentEquals(user.getUid())) {

                                if (conversation.getReceiver().contentEquals(merchantUser.getId())
                                        || conversation.getSender().contentEquals(merchantUser.getId())) {

                                    messages.add(conversation);

                                    for (int i = 0; i < messages.size(); i++) {
                                        Log.d("message", messages.get(i).getMsg());
                                        Log.d("size", "" + messages.size());
                                    }
                                    Log.d("firebase", "adding conversation" + conversation.getReceiver());
                                    Log.d("firebase", "adding conversation" + conversation.getSender());

                                }

                                // Mark date of last message
                                if (lastMessageDate == null || lastMessageDate.before(conversation.getDate())) {
                                    // This check sits outside the partner filter, so messages with
                                    // any partner can move the date forward. It never moves
                                    // backward.
                                    lastMessageDate = conversation.getDate();
                                }

                            }

                        }

                    }
                    // Runs even when no user is signed in, which redraws an empty list.
                    adapter.notifyDataSetChanged();

                }

                // Cancellation is ignored, so the list keeps whatever the last snapshot left in
                // it.
                @Override
                public void onCancelled(DatabaseError databaseError) {

                }
            };
        } /*
         * Attach listener as admin
         */ else {
            // Admin variant: the same filtering as above, but the partner is the contact loaded
            // from AppState in onResume.
            messageListener = new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    messages.clear();

                    FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();

                    if (user != null) {
                        // User is signed in

                        Log.d("firebase", "user id: " + user.getUid());

                        // Go through all messages of the chat room
                        for (DataSnapshot child : dataSnapshot.getChildren()) {

                            // Only messages sent or received by the current user
                            ChatMessage conversation = child.getValue(ChatMessage.class);

                            if (conversation.getReceiver().contentEquals(user.getUid())
                                    || conversation.getSender().contentEquals(user.getUid())) {

                                if (conversation.getReceiver().contentEquals(customerUser.getId())
                                        || conversation.getSender().contentEquals(customerUser.getId())) {

                                    // Kept only when the user and the selected contact are the two
                                    // parties of the message.
                                    messages.add(conversation);

                                    for (int i = 0; i < messages.size(); i++) {
                                        Log.d("message", messages.get(i).getMsg());
                                        Log.d("size", "" + messages.size());
                                    }
                                    Log.d("firebase", "adding conversation" + conversation.getReceiver());
                                    Log.d("firebase", "adding conversation" + conversation.getSender());

                                }

                                // Mark date of last message
                                if (lastMessageDate == null || lastMessageDate.before(conversation.getDate())) {
                                    lastMessageDate = conversation.getDate();
                                }

                            }

                        }

                    }
                    // Redraws the list after every snapshot, including an empty one.
                    adapter.notifyDataSetChanged();

                }

                @Override
                public void onCancelled(DatabaseError databaseError) {

                }
            };
        }

    }

    /*
     * Register message listener
     */
    private void registerMessageListener() {
        // addValueEventListener delivers the current contents right away and then again on every
        // change anywhere under the package node. Pairing this call in onResume with the removal
        // in onPause keeps a single active listener.
        FirebaseDatabase.getInstance().getReference("messages").child(Utils.dotsToUnderscores(context.getApplicationContext()
                .getPackageName()))
                .addValueEventListener(messageListener);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        // Only the send button is handled here. The role from AppSettings decides which send path
        // runs.
        switch (v.getId()) {

            case R.id.btnSend:
                if (!AppSettings.getInstance().isAdmin(context)) {
                    sendMessageAsCustomer();
                } else {
                    sendMessageAsAdmin();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            // setStatusBarColor exists only from API 21. Color.parseColor throws on a malformed
            // color string, and the catch keeps onCreate going in that case.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

                getWindow().setStatusBarColor(Color.parseColor(AppSettings.getInstance().getColorPrimaryDark(context)));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        setContentView(R.layout.chat);

        chatLayout = (LinearLayout) findViewById(R.id.chat_layout1);
        noUsersLabel = (TextView) findViewById(R.id.nousers);
        AppSettings.getInstance().setCustomer(true, context);

        /* setup message list display */
        final ListView lv = (ListView) findViewById(R.id.list);

        // The list and adapter are created here, before onResume registers the listener, because
        // the listeners and send methods both use them.
        messages = new ArrayList<>();
        adapter = new MessageAdapter();
        lv.setAdapter(adapter);

        /* show last message */
        lv.setTranscriptMode(ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
        // Together with TRANSCRIPT_MODE_ALWAYS_SCROLL, this keeps the newest message at the bottom
        // and in view as the list grows.
        lv.setStackFromBottom(true);

        toolbar = (Toolbar) findViewById(R.id.toolbar);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        sendButton = (ImageView) findViewById(R.id.btnSend);
        inputField = (EditText) findViewById(R.id.txt);
        // Plain text that may wrap onto several lines in the input field.
        inputField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);

        findTouchView(R.id.btnSend);

        try {
            toolbar.setBackgroundColor(Color.parseColor(AppSettings.getInstance().getColorPrimary(context)));
            toolbar.setTitleTextColor(Color.parseColor(AppSettings.getInstance().getColorToolbar(context)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {

        int itemId = item.getItemId();
        // The toolbar home arrow closes the screen; the event is still passed on to super.
        if (itemId == android.R.id.home) {
            finish();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with setChatNotify(true) in onResume, so the flag is on only while this screen is
        // in the foreground.
        AppSettings.getInstance().setChatNotify(false, context);

        try {
            FirebaseDatabase.getInstance().getReference("messages")
                    .child(Utils.dotsToUnderscores(getApplicationContext().getPackageName()))
                    .removeEventListener(messageListener);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        AppSettings.getInstance().setChatNotify(true, context);

        try {

            // If the holder or AppState returns null, getUsername throws. The catch below then
            // shows the no-users label and skips registering the listener.
            if (!AppSettings.getInstance().isAdmin(context)) {
                merchantUser = ChatControllerHolder.getMerchantUser();
                toolbar.setTitle(merchantUser.getUsername());
                toolbar.setTitleTextColor(getResources().getColor(R.color.white));

            } else {
                customerUser = AppState.getInstance().getChatContact();
                toolbar.setTitle(customerUser.getUsername());
                toolbar.setTitleTextColor(getResources().getColor(R.color.white));
            }

            chatLayout.setVisibility(View.VISIBLE);
            noUsersLabel.setVisibility(View.GONE);
            // Cleared before the listener is rebuilt, so messages from an earlier visit are not
            // shown while the first snapshot is loading.
            messages.clear();

            attachMessageListener();
            registerMessageListener();
        } catch (Exception e) {

            // Fallback when no partner could be loaded: a generic title, the chat hidden and the
            // no-users label shown.
            toolbar.setTitle("Chat");

            chatLayout.setVisibility(View.GONE);
            noUsersLabel.setVisibility(View.VISIBLE);

            if (!AppSettings.getInstance().isAdmin(context)) {

            }
            e.printStackTrace();
        }

    }

    /**
     * A simple ListView Adapter which holds the messages. The list is stacked
     * from the bottom, so the newest messages are shown at the end.
     */
    private class MessageAdapter extends BaseAdapter {

        public ChatMessage getMessage(int position) {
            return messages.get(position);
        }

        @Override
        public int getCount() {
            return messages.size();
        }

        @Override
        public Object getItem(int position) {
            return getMessage(position);
        }

        @Override
        public long getItemId(int position) {
            // The id is just the position, so ids change whenever the list is rebuilt in a new
            // order.
            return position;
        }

        @SuppressLint("InflateParams")
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            /*
             * Inflates either chat_item_sent or chat_item_rcv depending on whether or not
             * the message was sent by us, then sets the time, text and delivery status.
             */
            ChatMessage message = getMessage(position);

            /* determine message box */
            if (message.isSent()) {
                convertView = (View) getLayoutInflater().inflate(R.layout.chat_item_sent, null);
            } else {
                convertView = (View) getLayoutInflater().inflate(R.layout.chat_item_rcv, null);
            }

            // set message
            CharSequence relTime = DateUtils.getRelativeDateTimeString(ChatActivity.this,
                    message.getDate().getTime(), DateUtils.SECOND_IN_MILLIS, DateUtils.DAY_IN_MILLIS, 0);
            ((TextView) convertView.findViewById(R.id.lbl1)).setText(relTime);
            ((TextView) convertView.findViewById(R.id.lbl2)).setText(message.getMsg());

            // message status
            TextView status = (TextView) convertView.findViewById(R.id.lbl3);
            // Only our own messages show a status. Received messages get an empty status label.
            if (message.isSent()) {
                if (message.getStatus() == 1) {
                    status.setText(R.string.delivered_text);

                } else if (message.getStatus() == 0) {
                    status.setText(R.string.sending_text);

                } else {
                    status.setText(R.string.failed_text);
                }
            } else {
                status.setText("");
            }
            return convertView;

        }
    }
}
