/*
 * Chat entry screen that reads chat users from the Firebase Realtime Database and either opens a
 * chat directly or shows a list to pick from. Each onResume picks the path: a non-admin with the
 * close flag set just finishes; an admin with a pending notification chat id goes through
 * openChat; everyone else goes through loadUsers. Non-admins read users/rupiya, keep entries whose
 * package name matches this app, store the first in ChatControllerHolder and jump to ChatActivity.
 * Admins read this app's merchant_users node, show it through UserAdapter, and a tap stores the
 * chosen contact in AppState before opening ChatActivity. The views bound in onCreate must exist
 * before any database callback runs, and the users field is shared between the loaders, the
 * adapter and the click listener.
 */
package com.meldadex.rupiyacontentapp.chat;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.meldadex.app002678.R;
import com.meldadex.rupiyacontentapp.AppSettings;
import com.meldadex.rupiyacontentapp.chat.base.BaseActivity;
import com.meldadex.rupiyacontentapp.chat.model.ChatContact;
import com.meldadex.rupiyacontentapp.chat.model.ChatUser;
import com.meldadex.rupiyacontentapp.state.AppState;
import com.meldadex.rupiyacontentapp.state.ChatControllerHolder;
import com.meldadex.rupiyacontentapp.util.Utils;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Activity to display a list of users in chat session
 */
public class UserListActivity extends BaseActivity {

    /**
     * Passed to setContentView in onCreate, which BaseActivity overrides so the action bar is set
     * up right after the layout is inflated.
     */
    private static final int LAYOUT = R.layout.user_list;
    private Context context = this;

    ProgressBar progressBar;

    ListView userList;
    TextView noUsersView;
    /**
     * Rebuilt by each successful admin load or openChat; UserAdapter and the item click listener
     * index into it by list position, so it must match what the adapter shows.
     */
    private ArrayList<ChatContact> users;
    DatabaseReference database;
    Intent intent;
    Toolbar toolbar;
    /**
     * Used only on the non-admin path and holds just the ChatUser entries whose packagename
     * matches this app.
     */
    private ArrayList<ChatUser> merchantUsers;

    /**
     * Load the customer stored under the given key and open a chat with them
     */
    private void openChat(final String key) {
        // Configure to display the chat using the other user, and display that
        database.child("merchant_users").child(Utils.dotsToUnderscores(context.getApplicationContext().getPackageName())).child(key).addListenerForSingleValueEvent(new ValueEventListener() {
            // Single-value listener: it fires once with the current data and is not kept for later
            // changes.
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                progressBar.setVisibility(View.GONE);

                // The snapshot is one user node, so a child count of zero means the key has no
                // stored data; the no-users text is shown and no chat is opened.
                if (snapshot.getChildrenCount() == 0) {
                    noUsersView.setVisibility(View.VISIBLE);
                } else {
                    noUsersView.setVisibility(View.GONE);
                    users = new ArrayList<ChatContact>();
                    // The whole node maps to one ChatContact, so users becomes a one-element list
                    // and users.get(0) below is that contact.
                    ChatContact user = snapshot.getValue(ChatContact.class);
                    users.add(user);
                    Log.d("firebasedetailsusername", user.getName());
                    // The contact is stored in AppState before ChatActivity is started.
                    AppState.getInstance().setChatContact(users.get(0));
                    startActivity(new Intent(context, ChatActivity.class));
                }
            }

            @Override
            public void onCancelled(DatabaseError firebaseError) {

            }
        });
    }

    /**
     * Hook for marking the display as busy or not; currently does nothing.
     *
     * @param busy Whether the display should be set as busy.
     */
    private void setBusy(final boolean busy) {
    }

    /**
     * Load user list from firebase
     */
    private void loadUsers() {

        // Non-admins never see a list; they are sent straight to a matching chat user.
        if (!AppSettings.getInstance().isAdmin(context)) {
            database.child("users").child("rupiya").addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot snapshot) {
                    progressBar.setVisibility(View.GONE);

                    // An empty users/rupiya node only shows a toast; the progress bar is already
                    // hidden and the screen stays open.
                    if (snapshot.getChildrenCount() == 0) {
                        Toast.makeText(UserListActivity.this, R.string.msg_no_user_found, Toast.LENGTH_SHORT).show();
                    } else {
                        // Keep only the users that belong to this app, then chat with the first one
                        merchantUsers = new ArrayList<ChatUser>();

                        for (DataSnapshot child : snapshot.getChildren()) {
                            ChatUser chatUser = child.getValue(ChatUser.class);
                            Logger.getLogger(UserListActivity.class.getName()).log(Level.ALL, chatUser.getUsername());
                            Log.d("merchantapp", chatUser.getUsername());
                            // The stored packagename is compared with this app's package name
                            // after Utils.dotsToUnderscores, the same form used as the
                            // merchant_users key below.
                            if (chatUser.getPackagename().contentEquals(Utils.dotsToUnderscores(getApplicationContext().getPackageName()))) {

                                merchantUsers.add(chatUser);
                            }
                        }

                        // When no entry belongs to this app, a toast is shown and the method
                        // returns without opening a chat.
                        if (merchantUsers.isEmpty()) {
                            Toast.makeText(UserListActivity.this, R.string.msg_no_user_found, Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // Only the first match, in snapshot order, is used; with three matching
                        // users the one at index 0 becomes the chat partner.
                        try {
                            ChatControllerHolder.setMerchantUser(merchantUsers.get(0));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        startActivity(new Intent(UserListActivity.this, ChatActivity.class));
                        // Finishing here means Back from ChatActivity does not return to this
                        // screen.
                        finish();
                    }
                }

                @Override
                public void onCancelled(DatabaseError firebaseError) {

                }
            });
        } else {
            // Admin path: each child under this app's merchant_users node is one contact for the
            // list.
            database.child("merchant_users").child(Utils.dotsToUnderscores(context.getApplicationContext().getPackageName())).addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot snapshot) {
                    progressBar.setVisibility(View.GONE);

                    if (snapshot.getChildrenCount() == 0) {
                        noUsersView.setVisibility(View.VISIBLE);
                    } else {
                        noUsersView.setVisibility(View.GONE);
                        // Collect all customers of this app for the list
                        users = new ArrayList<ChatContact>();
                        // Contacts are appended in snapshot order, so list position n shows
                        // users.get(n).
                        for (DataSnapshot child : snapshot.getChildren()) {
                            ChatContact chatUser = child.getValue(ChatContact.class);
                            Logger.getLogger(UserListActivity.class.getName()).log(Level.ALL, chatUser.getUsername());

                            users.add(chatUser);
                            Log.d("firebasedetails", chatUser.getName());
                        }
                        // A new adapter is set on each load; it reads the users field, not a copy.
                        userList.setAdapter(new UserAdapter());
                        userList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(final AdapterView<?> adapterView, final View view, final int position, final long l) {
                                startActivity(new Intent(context, ChatActivity.class));
                                // The position from the click is used directly as the index into
                                // users, which matches because getItemId and getUser use the same
                                // index.
                                AppState.getInstance().setChatContact(users.get(position));
                            }
                        });
                    }
                }

                @Override
                public void onCancelled(DatabaseError firebaseError) {

                }
            });
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // finish after super ensures the activity is closed once Back is handled.
        finish();
    }

    @Override
    protected void onCreate(final Bundle args) {
        super.onCreate(args);

        try {

            // setStatusBarColor exists only from API 21, so older devices keep their default
            // status bar.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = getWindow();

                // Color.parseColor throws IllegalArgumentException on a malformed color string;
                // the catch lets the screen open with the default color.
                window.setStatusBarColor(Color.parseColor(AppSettings.getInstance().getColorPrimaryDark(context)));

            }


        } catch (Exception e) {
            e.printStackTrace();
        }

        setContentView(LAYOUT);
        intent = getIntent();

        // Root reference; every query in this class builds its path from here.
        database = FirebaseDatabase.getInstance().getReference();
        userList = (ListView) findViewById(R.id.list);
        noUsersView = (TextView) findViewById(R.id.nousers);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        progressBar = (ProgressBar) findViewById(R.id.progressbaruserlist);
        toolbar.setTitle("Users");
        try {
            // All three colors sit in one try, so a bad value stops the remaining ones from being
            // applied.
            progressBar.getIndeterminateDrawable().setColorFilter(Color.parseColor(AppSettings.getInstance().getColorPrimary(context)), PorterDuff.Mode.MULTIPLY);
            toolbar.setBackgroundColor(Color.parseColor(AppSettings.getInstance().getColorPrimary(context)));
            toolbar.setTitleTextColor(Color.parseColor(AppSettings.getInstance().getColorToolbar(context)));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Runs after the try block, so the title ends up white whatever getColorToolbar returned.
        toolbar.setTitleTextColor(getResources().getColor(R.color.white));

        setBusy(true);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main_menu_chat, menu);
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        setBusy(false);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        // Unhandled items fall through to the superclass.
        boolean handled = false;

        switch (item.getItemId()) {
            // Signs out of Firebase, then closes this screen.
            case R.id.sign_out_menu: {
                // Log out of your session
                FirebaseAuth.getInstance().signOut();
                // Close this screen after signing out
                finish();
                handled = true;
                break;
            }
            case android.R.id.home: {
                finish();
                handled = true;
                break;
            }
        }

        return handled ? true : super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        // Loading happens in onResume rather than onCreate, so the data is queried again each time
        // the screen becomes visible, for example when returning from ChatActivity.
        super.onResume();

        // Non-admin users close this screen once when the close flag is set
        if (!AppSettings.getInstance().isAdmin(context)) {
            // The flag is cleared before finishing so the next visit to this screen does not close
            // at once.
            if (AppSettings.getInstance().isCloseRequested(context)) {
                AppSettings.getInstance().setCloseRequested(false, this);
                finish();
                return;
            }
        }

        // Admins with a pending user key open that chat directly; otherwise load the users
        if (!TextUtils.isEmpty(AppState.getInstance().getNotificationChatId())) { // AppState starts it as ""
            // Only admins consume the notification chat id; for non-admins it stays set and the
            // normal load runs.
            if (AppSettings.getInstance().isAdmin(context)) {
                openChat(AppState.getInstance().getNotificationChatId());
                // Clearing the id after opening makes the next onResume load the list instead of
                // reopening the same chat.
                AppState.getInstance().setNotificationChatId(null);
            } else {
                loadUsers();
            }
        } else {
            loadUsers();
        }

    }

    /**
     * User page adapter
     */
    private class UserAdapter extends BaseAdapter {

        /**
         * Get user item.
         *
         * @param i Index of item to retrieve
         * @return The ChatContact item.
         */
        public ChatContact getUser(final int i) {
            // Reads the outer activity's users list, so it follows whichever list is current.
            return users.get(i);
        }

        @Override
        public int getCount() {
            return users.size();
        }

        @Override
        public Object getItem(final int i) {
            return getUser(i);
        }

        @Override
        public long getItemId(final int i) {
            // The row position doubles as the item id.
            return i;
        }

        @Override
        public View getView(final int i, View convertView, final ViewGroup viewGroup) {
            // A recycled row is reused; only a new one is inflated from chat_item.
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.chat_item, null);
            }

            try {
                // Display a list item for user
                ChatContact usr = getUser(i);
                // The root of chat_item is expected to be a TextView; if the cast or lookup
                // throws, the catch returns the row unchanged.
                TextView userView = (TextView) convertView;
                userView.setText(usr.getUsername());
                int status = usr.isOnline() ? R.drawable.ic_online : R.drawable.ic_offline;
                // The online or offline icon goes on the left and the arrow on the right, with no
                // top or bottom drawable.
                userView.setCompoundDrawablesWithIntrinsicBounds(status, 0, R.drawable.arrow, 0);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return convertView;
        }

    }
}
