/*
 * Runs the app's main screen: a toolbar, a fragment, a row of contact and action icons, a bottom
 * sheet that either edits a section heading or confirms menu settings, and an optional banner ad.
 * Most behaviour is driven by EventBus events, which arrive only between onStart and onStop; each
 * event type switches the sheet's layout, icon visibility, the ad, or sign-out, and the activity
 * posts FlagHolder, NullableBoxedBoolean, SheetState and BoolBox events itself. onStart also
 * builds and connects the Google sign-in client that the sign-out helpers need. Ad ids are fetched
 * from a server in onCreate, and the banner exists only after that reply arrives.
 */
package com.meldadex.rupiyacontentapp.main;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.BottomSheetBehavior;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.meldadex.app002678.R;
import com.meldadex.rupiyacontentapp.AppSettings;
import com.meldadex.rupiyacontentapp.RupiyaContentApplication;
import com.meldadex.rupiyacontentapp.UserProfile;
import com.meldadex.rupiyacontentapp.chat.ChatMainActivity;
import com.meldadex.rupiyacontentapp.chat.UserListActivity;
import com.meldadex.rupiyacontentapp.network.ResponseCallback;
import com.meldadex.rupiyacontentapp.productList.ProductActivity;
import com.meldadex.rupiyacontentapp.state.AppState;
import com.meldadex.rupiyacontentapp.state.BoolBox;
import com.meldadex.rupiyacontentapp.state.BoxedBoolean;
import com.meldadex.rupiyacontentapp.state.FlagBox;
import com.meldadex.rupiyacontentapp.state.FlagHolder;
import com.meldadex.rupiyacontentapp.state.MenuFlagsState;
import com.meldadex.rupiyacontentapp.state.MenuItemView;
import com.meldadex.rupiyacontentapp.state.MutableNullableBoolean;
import com.meldadex.rupiyacontentapp.state.NullableBoxedBoolean;
import com.meldadex.rupiyacontentapp.state.SheetState;
import com.github.clans.fab.FloatingActionMenu;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.firebase.auth.FirebaseAuth;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class MainActivity extends AppCompatActivity implements View.OnClickListener{
    AdView adView;
    /**
     * The activity itself, used as the context for intents, dialogs, inflation and AppSettings
     * calls.
     */
    private Context context=this;
    /**
     * Built on the first getResources call and reused afterwards.
     */
    ThemedResources resourcesWrapper;
    TextView menuTextView,bottomSheetHeading;
    RelativeLayout mainLayout;
    /**
     * editType holds the tag of the heading being edited; onEditHeading sets it and applyEditValue
     * reads it. adUnitId and adAppId stay empty until the ad-id reply is parsed.
     */
    String adUnitId = "",editType="",adAppId="";
    /**
     * onActivityResult treats both codes the same way.
     */
    int requestCodeOne = 112,requestCodeTwo = 113;
    /**
     * True for two seconds after a back press that did not close the edit sheet; a second press in
     * that window exits.
     */
    boolean backPressedOnce = false;
    AdView bannerAdView;
    MainActivityFragment mainFragment;
    /**
     * Starts empty; onEditSettings replaces it with the event's own map, and the "yes" button
     * sends that same map inside a SheetState.
     */
    HashMap<String,Boolean> settingsMap;
    InputMethodManager inputMethodManager;
    RelativeLayout editLayout,settingLayout,confirmLayout;
    TextView editDoneView,noView,yesView,doneView,signOutText;
    EditText bottomSheetEdit;
    GoogleApiClient apiClient;
    ImageView mailImage,contactUsImage,aboutUsImage,addressImage,callImage,chatImage,ordersImage,shareImage,signOutIcon;
    View bottomSheetLayout;
    BottomSheetBehavior bottomSheet;
    /**
     * Set only by onEditHeading or onEditSettings, so it stays null until one of those events
     * arrives; onBackPressed wraps its padding reset in a try for that reason.
     */
    FloatingActionMenu actionMenu;
    Intent pendingIntent;
    int counter = 0;

    /**
     * Full sign-out: local preferences first, then Firebase, then every app file, then two
     * asynchronous Google requests, and finally the sign-in screen opens without waiting for
     * Google to answer.
     */
    private void signOut(Context context) {
        AppSettings.getInstance().clearPreferences(context);

        if (FirebaseAuth.getInstance().getCurrentUser() != null) // nobody is signed in to Firebase until the chat signs in
            FirebaseAuth.getInstance().getCurrentUser().getUid();
        FirebaseAuth.getInstance().signOut();
        // Runs after the Firebase sign-out and before the Google requests, so the deletion does
        // not wait on any network reply.
        clearAppCache();
        signOutFromGoogle();
        revokeGoogleAccess();
        // This call usually wins, because the Google callbacks arrive later, after finish() has
        // already run.
        openSignInScreen();
    }

    // Signing out reaches this up to three times (here and in both Google callbacks): the first opens the screen.
    private void openSignInScreen() {
        // isFinishing() turns true once finish() has run, so repeat calls start no second sign-in
        // screen.
        if (!isFinishing()) {
            Intent intent=new Intent(context,GoogleSignInActivity.class);
            startActivity(intent);
            finish();
        }
    }
    /*
    deletes a file or a directory with its contents
     */
    public static boolean deleteRecursive(File fileOrDir) {
        // A null argument still reaches isDirectory(), which throws; the catch turns that into
        // false. A directory whose listing fails ends the same way.
        boolean result = fileOrDir!=null;
        try {
            if (result & fileOrDir.isDirectory())
                for (String child : fileOrDir.list()) {
                    // Children go first, because a directory can only be deleted once it is empty;
                    // the first child that cannot be deleted stops the walk and leaves the rest in
                    // place.
                    result = deleteRecursive(new File(fileOrDir, child));
                    if(!result) return result;
                }
        } catch (NullPointerException e) {
            e.printStackTrace();
            return false;
        }
        // For a plain file this is the only step; for a directory it succeeds only if every child
        // was removed above.
        return fileOrDir.delete();
    }

    /**
     * Confirmation dialog for the sign-out icon. Its "yes" path is shorter than signOut: it clears
     * preferences and signs out of Firebase and Google, but leaves the app's files in place.
     */
    private void showSignOutDialog() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.AppCompatAlertDialogStyle);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(LAYOUT_INFLATER_SERVICE);
        final View view = inflater.inflate(R.layout.signout_dialog, null);
        builder.setView(view);
        final AlertDialog dialog = builder.show();
        // The dialog's window exists only after show(), so the background is applied after that
        // call.
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.alertdialog_bg);
        TextView yesText = (TextView) view.findViewById(R.id.yes);
        TextView noText = (TextView) view.findViewById(R.id.no);

        yesText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    AppState.getInstance().getChatUserId();
                }
                catch (Exception e){
                    e.printStackTrace();
                }
                // Preferences are cleared before the new screen starts, so the sign-in screen
                // starts with no saved login.
                AppSettings.getInstance().clearPreferences(context);
                Intent i = new Intent(context, GoogleSignInActivity.class);
                startActivity(i);
                // finish() comes before the Google requests, so their callbacks find the activity
                // finishing and openSignInScreen does nothing.
                finish();
                FirebaseAuth.getInstance().signOut();
                signOutFromGoogle();
                revokeGoogleAccess();
                dialog.dismiss();
            }
        });
        noText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

    }

    /**
     * Copies the edit box text into the AppState heading named by editType; for example, tag
     * "offers" with text "Deals" calls setOffersHeading("Deals"). A tag outside the seven listed,
     * including the starting empty value, writes nothing.
     */
    private void applyEditValue(){

        if("comm".equals(editType)){
            AppState.getInstance().setCommunicationHeading(bottomSheetEdit.getText().toString());
        }else if("product".equals(editType)){
            AppState.getInstance().setProductsHeading(bottomSheetEdit.getText().toString());
        }else if("categories".equals(editType)){
            AppState.getInstance().setCategoriesHeading(bottomSheetEdit.getText().toString());
        }
        else if("offers".equals(editType)){
            AppState.getInstance().setOffersHeading(bottomSheetEdit.getText().toString());
        }
        else if("videos".equals(editType)){
            AppState.getInstance().setVideosHeading(bottomSheetEdit.getText().toString());
        }
        else if("gallery".equals(editType)){
            AppState.getInstance().setGalleryHeading(bottomSheetEdit.getText().toString());
        }else if("music".equals(editType)){
            AppState.getInstance().setMusicHeading(bottomSheetEdit.getText().toString());
        }


    }


    private void signOutFromGoogle() {
        // Needs apiClient from onStart. The callback opens the sign-in screen whatever the status
        // says, so a failed Google sign-out still leaves this screen.
        Auth.GoogleSignInApi.signOut(apiClient).setResultCallback(new ResultCallback<Status>() {
            @Override
            public void onResult(Status status) {
                openSignInScreen();
                Log.d("signout","signed out successfully");
            }
        });
    }
    private void revokeGoogleAccess() {
        // Revoking also drops the app's granted Google access. Like the sign-out call, its result
        // is ignored apart from opening the sign-in screen.
        Auth.GoogleSignInApi.revokeAccess(apiClient).setResultCallback(new ResultCallback<Status>() {
            @Override
            public void onResult(Status status) {
                openSignInScreen();
                Log.d("signout","signed out successfully");
            }
        });
    }
    private void shareApp() {

        Intent intent=new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");

        intent.putExtra(Intent.EXTRA_SUBJECT,"Storefront");

        // The shared text is a string resource followed by the store listing address for this
        // app's package name, so it follows whatever package the app is built with.
        intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.modi)+"https://play.google.com/store/apps/details?id="+context.getApplicationContext().getPackageName());

        // The chooser lets the user pick the target app each time, even if a default share app is
        // set.
        context.startActivity(Intent.createChooser(intent, getString(R.string.choosee)));
    }

    public void buyProduct(){
        // The stale flag is set before the new screen starts.
        AppState.getInstance().setProductListStale(true);
        Intent intent=new Intent(this,ProductActivity.class);
        startActivity(intent);
    }
    //  to collapse the bottom sheet
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void collapse(FlagBox flagBox) {
        bottomSheet.setState(BottomSheetBehavior.STATE_COLLAPSED);
        // Clears the bottom padding that onEditHeading and onEditSettings add to the menu while
        // the sheet is open.
        actionMenu.setPadding(0,0,0,0);
    }

    @Override
    public Resources getResources (){
        // Every later call returns the same wrapper, so strings and dimensions read in this class,
        // such as dp_55, go through ThemedResources.
        if ( resourcesWrapper == null ) {
            resourcesWrapper = new ThemedResources(super.getResources() );
        }
        return resourcesWrapper;
    }

    /**
     * The parent of the cache directory is the app's private data directory. Everything in it
     * except "lib" is deleted recursively; with entries cache, files and lib, the first two are
     * removed and lib stays.
     */
    public void clearAppCache(){
        File cacheDirectory = getCacheDir();
        File applicationDirectory = new File( cacheDirectory.getParent() );
        if ( applicationDirectory.exists() ) {
            String[] fileNames = applicationDirectory.list();
            for ( String fileName : fileNames ) {
                if ( !fileName.equals( "lib" ) ) {
                    deleteRecursive( new File( applicationDirectory, fileName ) );
                    Log.i("TAG", "**************** File /data/data/APP_PACKAGE/" + fileName + " DELETED *******************");
                }
            }
        }
    }


    public void loadAdIds(){
        // The reply is delivered to onResponse as a raw string and parsed by hand; errors arrive
        // in onError instead.
        RupiyaContentApplication.api.get(this, "http://adserver.example/api/getAdIds", new ResponseCallback<String>() {
            @Override
            public void onResponse(Exception exception, String result) {
                try {
                    // Malformed JSON or a missing "data" or "success" key lands in the outer
                    // catch, and no banner is created.
                    JSONObject jsonObject = new JSONObject(result);
                    JSONObject data = jsonObject.getJSONObject("data");
                    boolean success = jsonObject.getBoolean("success");


                    // A reply with success false leaves the ad ids empty and adds no banner.
                    if (success) {
                        try {
                            JSONObject bannerAd = data.getJSONObject("native_banner_ad");
                            adAppId = bannerAd.getString("app_id");
                            adUnitId = bannerAd.getString("unit_id");
                            // The ids are stored in AppSettings before the banner is built, so
                            // they are saved even if a later step throws.
                            AppSettings.getInstance().setAdUnit(adUnitId,context);
                            AppSettings.getInstance().setAppId(adAppId,context);
                            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
                            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
                            // The SDK is initialised with the app id from the reply, so the id
                            // comes from the server rather than being fixed in the app.
                            MobileAds.initialize(getApplicationContext(),adAppId);
                            bannerAdView = new AdView(context);
                            bannerAdView.setAdSize(AdSize.BANNER);
                            bannerAdView.setAdUnitId(adUnitId);
                            bannerAdView.setLayoutParams(layoutParams);
                            // The banner is pinned to the bottom centre of the main layout and
                            // stays hidden in practice until onAds loads it.
                            mainLayout.addView(bannerAdView);
                            // A sticky BoxedBoolean may already have been delivered while
                            // bannerAdView was still null, and onAds ignored it then. It is
                            // replayed here so the last posted ad choice takes effect.
                            BoxedBoolean adsFlag = EventBus.getDefault().getStickyEvent(BoxedBoolean.class);
                            if (adsFlag != null) onAds(adsFlag);
                            AppState.getInstance().setAdUnitId(bannerAd.getString("unit_id"));
                            Log.d("banner_id", adUnitId+" "+bannerAd.getString("app_id"));

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onError(VolleyError error) {
                // A network failure is only logged; no banner is created and the request is not
                // retried.
                Log.d("com.meldadex.rupiyacontentapp.volley onSuccessRestResponse TransactionFragment: ", "onErrorRestResponse entered ");
            }
        }, null);

    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void logout(BoolBox boolBox) {
        // BoolBox is posted by the sign-out icon set up in onCreate, so that icon always asks for
        // confirmation first.
        showSignOutDialog();
    }
    public void makeCall() {
        try {
            // ACTION_DIAL only opens the dialer with the profile's number filled in; the user
            // still places the call. Any failure, such as no dialer app, is swallowed below.
            Intent in = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"+ UserProfile.getInstance().getPhone()));
            startActivity(in);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public void settlePayment(View view) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A result for any other request code, or a cancelled result, starts nothing here.
        if (resultCode == RESULT_OK && (requestCode == requestCodeOne || requestCode == requestCodeTwo)) {
            startActivity(pendingIntent);
        }
    }

    //    for ads
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onAds(BoxedBoolean boxedBoolean) {
        // Because the event is sticky, the last value is delivered again on each register in
        // onStart. Before the ad ids arrive there is no banner, so the value is dropped here and
        // loadAdIds replays it later.
        if (bannerAdView == null) {
            return;
        }
        // false hides the banner; true builds a fresh request and loads a new ad on every
        // delivery.
        if (!boxedBoolean.value) {
            bannerAdView.setVisibility(View.GONE);
            Log.d("ads","yes");
        } else {
            try {
                Log.d("ads_appid",adAppId);
                AdRequest request = new AdRequest.Builder().build();
                bannerAdView.loadAd(request);
                bannerAdView.setVisibility(View.VISIBLE);
                Log.d("ads","no");


            } catch (Exception e) {
                Log.d("exception",e.toString());
            }
        }
    }

    @Override
    public void onBackPressed() {
        // While the edit sheet is open, back closes it with the same steps as the sheet's "no"
        // button instead of leaving the screen.
        if(AppState.getInstance().isEditSheetOpen()){
            try {
                actionMenu.setPadding(0, 0, 0, 0);
            }
            catch (Exception e){
                e.printStackTrace();
            }
            FlagHolder flagHolder=new FlagHolder(true);
            EventBus.getDefault().post(flagHolder);
            NullableBoxedBoolean nullableBoxedBoolean=new NullableBoxedBoolean(false);
            // onIconsVisibility in this class receives this and turns false into visible icons
            // again.
            EventBus.getDefault().post(nullableBoxedBoolean);
            AppState.getInstance().setEditSheetOpen(false);
            bottomSheet.setState(BottomSheetBehavior.STATE_COLLAPSED);

        }else{
            // Example: a press at 0 s shows the toast; another at 1.5 s calls super and leaves,
            // but one at 2.5 s counts as a first press again.
            if (backPressedOnce) {
                super.onBackPressed();
            }
            Toast.makeText(this, getResources().getString(R.string.back_press_again), Toast.LENGTH_SHORT).show();
            backPressedOnce = true;

            // The Handler is created on the main thread, so the reset also runs there and never
            // overlaps the back-press check.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    backPressedOnce = false;
                }
            }, 2000);
        }

    }

    @Override
    public void onClick(View v) {
        // One listener shared by the icon views and the sign-out text wired in onCreate; the view
        // id picks the action.
        switch (v.getId()){
            case R.id.sign_out:
                // The sign-out text signs out at once without the confirmation dialog used by the
                // sign-out icon.
                signOut(context);
                break;
            case R.id.callimage:
                makeCall();
                break;
            case R.id.chatimage:
                Intent intentChat=new Intent(this, ChatMainActivity.class);
                startActivity(intentChat);
                break;
            case R.id.mailimage:
                sendMail();
                break;
            case R.id.ordersimage:
                Intent intent=new Intent(context,OrdersActivity.class);
                startActivity(intent);
                break;
            case R.id.shareimage:
                try {
                    shareApp();
                }catch (Exception e){
                    e.printStackTrace();
                }
                break;
            case R.id.contactusimage:
                Intent intentcon=new Intent(context,ContactUsActivity.class);
                startActivity(intentcon);
                break;
            case R.id.aboutusimage:
                // Screen mode 1 is set before AboutUsActivity starts, so the new screen can read
                // it.
                AppState.getInstance().setScreenMode(1);
                Intent intentabout=new Intent(context,AboutUsActivity.class);
                startActivity(intentabout);
                break;
            case R.id.addressimagecom:
                // The address screen opens only when logged in and addresses are enabled. The
                // status is set as soon as the user is logged in, even when the address screen
                // then stays closed.
                if(AppSettings.getInstance().isLoggedIn(context)) {
                    AppSettings.getInstance().setStatus(context, true);
                    if (AppState.getInstance().isAddressEnabled()) {
                        Intent intentAddr = new Intent(context, AddressActivity.class);
                        startActivity(intentAddr);
                    }
                }
                break;
            default:break;
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        settingsMap = new HashMap<>();
        setContentView(R.layout.activity_main);

        mainLayout = (RelativeLayout) findViewById(R.id.main);

        Intent myIntent = getIntent();
        try {
            // With no extras, or without this key, the chain throws and the catch skips it, so a
            // normal launch falls through. The two notification checks are separate, and both may
            // start a screen.
            if (myIntent.getExtras().getString("FROM_NOTIFICATION_ORDER").equals("order")) {
                Intent intent = new Intent(this, OrdersActivity.class);
                startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (myIntent.getExtras().getString("FROM_NOTIFICATION_CHAT").equals("chat")) {
                Intent intent = new Intent(context, UserListActivity.class);
                // The chat id is stored in AppState before UserListActivity starts, so it is
                // already set when that screen opens.
                AppState.getInstance().setNotificationChatId(myIntent.getExtras().getString("FROM_NOTIFICATION_CHAT_ID"));
                Log.d("from_notification",myIntent.getExtras().getString("FROM_NOTIFICATION_CHAT_ID"));
                startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The request is sent early; its callback adds the banner to mainLayout, which is already
        // looked up above.
        loadAdIds();

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        mainFragment=(MainActivityFragment)getSupportFragmentManager().findFragmentById(R.id.fragment);

        bottomSheetLayout = findViewById(R.id.bottomSheetLayout);
        bottomSheet = BottomSheetBehavior.from(bottomSheetLayout);
        bottomSheetHeading=(TextView)findViewById(R.id.bottomSheetHeading);
        editLayout=(RelativeLayout)findViewById(R.id.edit_rel);
        signOutIcon=(ImageView)findViewById(R.id.signout);
        // The click goes through the bus to logout, so it works only while the activity is
        // registered between onStart and onStop.
        signOutIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new BoolBox(true));
            }
        });

        bottomSheetEdit=(EditText)findViewById(R.id.bottomSheetEdit);
        settingLayout=(RelativeLayout)findViewById(R.id.setting_rel);
        confirmLayout=(RelativeLayout)findViewById(R.id.confirm_rel);
        yesView=(TextView)findViewById(R.id.yes);
        noView=(TextView)findViewById(R.id.no);
        doneView=(TextView)findViewById(R.id.done);
        editDoneView=(TextView)findViewById(R.id.edit_done);
        // Saves the edited heading, collapses the sheet, posts the same close events as the back
        // key, then hides the keyboard. Unlike the "no" path, this does not clear the edit-sheet
        // flag in AppState.
        editDoneView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                actionMenu.setPadding(0,0,0,0);
                applyEditValue();
                bottomSheet.setState(BottomSheetBehavior.STATE_COLLAPSED);
                FlagHolder flagHolder=new FlagHolder(true);
                EventBus.getDefault().post(flagHolder);
                NullableBoxedBoolean nullableBoxedBoolean=new NullableBoxedBoolean(false);
                EventBus.getDefault().post(nullableBoxedBoolean);
                inputMethodManager=(InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(MainActivity.this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

            }
        });
        // Switches the sheet from the settings view to the confirm view; nothing is posted until
        // "yes" or "no" is tapped.
        doneView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                settingLayout.setVisibility(View.GONE);
                confirmLayout.setVisibility(View.VISIBLE);
            }
        });
        yesView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                actionMenu.setPadding(0,0,0,0);
                // Carries the map last set by onEditSettings together with the sheet behaviour.
                // This handler itself neither collapses the sheet nor clears the edit flag.
                SheetState sheetState=new SheetState(settingsMap,bottomSheet);
                EventBus.getDefault().post(sheetState);
                settingLayout.setVisibility(View.VISIBLE);
                confirmLayout.setVisibility(View.GONE);
            }
        });
        // Cancels without sending the settings: closes the sheet, makes the icons visible again
        // and puts the settings view back for the next time the sheet opens.
        noView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FlagHolder flagHolder=new FlagHolder(true);
                EventBus.getDefault().post(flagHolder);
                NullableBoxedBoolean nullableBoxedBoolean=new NullableBoxedBoolean(false);
                EventBus.getDefault().post(nullableBoxedBoolean);
                actionMenu.setPadding(0,0,0,0);
                AppState.getInstance().setEditSheetOpen(false);
                bottomSheet.setState(BottomSheetBehavior.STATE_COLLAPSED);
                settingLayout.setVisibility(View.VISIBLE);
                confirmLayout.setVisibility(View.GONE);
            }
        });
        callImage=(ImageView) findViewById(R.id.callimage);
        chatImage=(ImageView) findViewById(R.id.chatimage);
        signOutText=(TextView)findViewById(R.id.sign_out);
        mailImage=(ImageView)findViewById(R.id.mailimage);
        aboutUsImage=(ImageView)findViewById(R.id.aboutusimage);
        contactUsImage=(ImageView)findViewById(R.id.contactusimage);
        ordersImage=(ImageView)findViewById(R.id.ordersimage);
        shareImage=(ImageView)findViewById(R.id.shareimage);
        addressImage = (ImageView)findViewById(R.id.addressimagecom);
        // The call, chat, mail, contact, about, orders, address, share and sign-out views all
        // route to onClick; the sign-out icon has its own listener above.
        callImage.setOnClickListener(this);
        chatImage.setOnClickListener(this);
        mailImage.setOnClickListener(this);
        contactUsImage.setOnClickListener(this);
        Log.d("mmmmm","nnnnnn");
        aboutUsImage.setOnClickListener(this);
        ordersImage.setOnClickListener(this);
        addressImage.setOnClickListener(this);
        shareImage.setOnClickListener(this);
        signOutText.setOnClickListener(this);

    }



    @Override
    public void onDestroy() {
        if (bannerAdView != null) {
            // The banner only exists if the ad ids arrived, hence the null check here and in
            // onPause and onResume.
            bannerAdView.destroy();
        }
        super.onDestroy();
    }

//    to show the edit layout in the bottom sheet
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEditHeading(MenuItemView menuItemView) {

        // Keeps the event's menu so the close paths can later reset its padding. The edit box is
        // prefilled with the current label, and the tag is kept for applyEditValue.
        signOutIcon.setVisibility(View.GONE);
        actionMenu=menuItemView.menu;
        editLayout.setVisibility(View.VISIBLE);
        settingLayout.setVisibility(View.GONE);
        bottomSheetEdit.setText(menuItemView.label);
        menuTextView=menuItemView.textView;
        editType=menuItemView.tag;
        bottomSheet.setState(BottomSheetBehavior.STATE_EXPANDED);
        // Adds dp_55 of bottom padding to the menu while the sheet is expanded; every close path
        // sets it back to zero.
        menuItemView.menu.setPadding(0,0,0,(int)getResources().getDimension(R.dimen.dp_55));
        Log.d("bottomsheet",""+bottomSheetLayout.getHeight());
    }
    //    to show setting layout in bottomSheet
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEditSettings(MenuFlagsState menuFlagsState) {

        // The map is taken by reference, not copied, so the SheetState posted on "yes" carries
        // this same map.
        actionMenu=menuFlagsState.menu;
        signOutIcon.setVisibility(View.GONE);
        // The confirm view is hidden first, so the sheet always opens on the settings view even if
        // it was last left on the confirm step.
        confirmLayout.setVisibility(View.GONE);
        editLayout.setVisibility(View.GONE);
        settingLayout.setVisibility(View.VISIBLE);
        settingsMap=menuFlagsState.flags;
        for(Map.Entry<String,Boolean> entry:menuFlagsState.flags.entrySet()){
            Log.d("key",entry.toString());
        }
        bottomSheetHeading.setText(menuFlagsState.key);
        bottomSheet.setState(BottomSheetBehavior.STATE_EXPANDED);
        menuFlagsState.menu.setPadding(0,0,0,(int)getResources().getDimension(R.dimen.dp_55));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onIconsVisibility(NullableBoxedBoolean nullableBoxedBoolean) {

        // true makes seven icons INVISIBLE, which keeps their layout space, and false shows them
        // again; the share icon and the sign-out views are not touched.
        if(nullableBoxedBoolean.value){
            callImage.setVisibility(View.INVISIBLE);
            chatImage.setVisibility(View.INVISIBLE);
            mailImage.setVisibility(View.INVISIBLE);
            ordersImage.setVisibility(View.INVISIBLE);
            aboutUsImage.setVisibility(View.INVISIBLE);
            contactUsImage.setVisibility(View.INVISIBLE);
            addressImage.setVisibility(View.INVISIBLE);
        }
        else {
            callImage.setVisibility(View.VISIBLE);
            chatImage.setVisibility(View.VISIBLE);
            mailImage.setVisibility(View.VISIBLE);
            ordersImage.setVisibility(View.VISIBLE);
            aboutUsImage.setVisibility(View.VISIBLE);
            contactUsImage.setVisibility(View.VISIBLE);
            addressImage.setVisibility(View.VISIBLE);
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogout(MutableNullableBoolean mutableNullableBoolean) {
        // Only true signs out, and it does so at once with the full signOut path and no dialog.
        if(mutableNullableBoolean.value){
            signOut(context);
        }
    }

    @Override
    public void onPause() {
        if (bannerAdView != null) {
            // The banner is paused before super.onPause and resumed after super.onResume, so it
            // runs only while the screen is in the foreground.
            bannerAdView.pause();
        }
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only request code 234 is forwarded to the fragment; any RuntimeException, including one
        // from a missing fragment, is logged and dropped.
        if (requestCode==234){
            MainActivityFragment mainActivityFragment=(MainActivityFragment)getSupportFragmentManager().findFragmentById(R.id.fragment);
            try {
                mainActivityFragment.handlePermissionResult(requestCode,permissions,grantResults);
            }
            catch (RuntimeException e){
                e.printStackTrace();
            }

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (bannerAdView != null) {
            bannerAdView.resume();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registering here delivers the sticky BoxedBoolean at once and enables every subscriber
        // method in this class until onStop.
        EventBus.getDefault().register(this);

        GoogleSignInOptions signInOptions = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .build();
        // A new client is built and connected on every start; the sign-out helpers use whichever
        // client was built last.
        apiClient = new GoogleApiClient.Builder(this)
                .addApi(Auth.GOOGLE_SIGN_IN_API, signInOptions)
                .build();

        apiClient.connect();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Events posted while the activity is stopped are missed, except the sticky BoxedBoolean,
        // which comes back on the next onStart.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Opens a mail chooser addressed to the profile's contact address.
     */
    public void sendMail() {
        Log.i("Send email", "");
        String[] TO = {UserProfile.getInstance().getEmail()};
        // ACTION_VIEW with a bare "mailto:" limits the chooser to mail apps; the recipient goes in
        // EXTRA_EMAIL instead of the URI. With no mail app, the catch shows a toast.
        Intent emailIntent = new Intent(Intent.ACTION_VIEW);
        emailIntent.setData(Uri.parse("mailto:"));
        emailIntent.putExtra(Intent.EXTRA_EMAIL, TO);
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Have a question");
        try {
            startActivity(Intent.createChooser(emailIntent, "Send mail..."));
            Log.i("Finished sending email...", "");
        } catch (ActivityNotFoundException ex) {

            Toast.makeText(this,
                    "There is no email client installed.", Toast.LENGTH_SHORT).show();
        }
    }

    public void startChat(View view) {
    }
    public void viewDirections(View view) {
        // The map query joins the profile's address, name, city and zip with ", ", and setPackage
        // limits the intent to the Google Maps app.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://maps.google.co.in/maps?q="+ UserProfile.getInstance().getAddress()+", "+ UserProfile.getInstance().getName() +", "+ UserProfile.getInstance().getCity() +", "+ UserProfile.getInstance().getZip()));
        intent.setPackage("com.google.android.apps.maps");
        startActivity(intent);
    }

}
