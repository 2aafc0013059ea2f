package com.meldadex.rupiyacontentapp.main;

import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.meldadex.app002678.R;
import com.meldadex.rupiyacontentapp.AppSettings;
import com.meldadex.rupiyacontentapp.RupiyaContentApplication;
import com.meldadex.rupiyacontentapp.network.ResponseCallback;
import com.meldadex.rupiyacontentapp.models.ThemeResponse;
import com.meldadex.rupiyacontentapp.state.AppState;
import com.meldadex.rupiyacontentapp.state.MutableFlag;
import com.meldadex.rupiyacontentapp.util.Constants;
import com.meldadex.rupiyacontentapp.util.NetworkMonitor;
import com.squareup.picasso.Callback;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.Profile;
import com.facebook.ProfileTracker;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.AccountPicker;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.SignInButton;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.firebase.messaging.FirebaseMessaging;

import java.util.Arrays;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the click listener for all three image login buttons through onClick, and as the
 * Google API client's connection-failure listener, which only logs.
 */
public class GoogleSignInActivity extends AppCompatActivity implements View.OnClickListener,
        GoogleApiClient.OnConnectionFailedListener {

    /**
     * Filled only in the 9002 branch of onActivityResult, when the Google Sign-In result succeeds.
     */
    GoogleSignInAccount googleAccount;
    /**
     * Set true on the Facebook button and after a Facebook backend response, and false on the
     * Google button and after an email backend response.
     */
    boolean facebookLogin = false;
    LinearLayout contentImage;
    ImageView facebookSignInButton;
    ImageView googleSignInButton;
    /**
     * Public, and used by signOut, revokeAccess and onPause; onPause checks it for null before
     * touching it, and onDestroy clears it.
     */
    public GoogleApiClient googleApiClient;
    LinearLayout frameLayout;
    LinearLayout linearLayout2;
    SignInButton signInButton;
    ProgressBar statusProgress;
    String packageName;
    CallbackManager callbackManager;
    LoginButton facebookLoginButton;
    ProfileTracker profileTracker;
    LoginResult loginResult;
    TextView appNameText;
    String appName = "";
    TextView appStatusText;
    ImageView splashImage;
    /**
     * Initialised to the activity itself, so the anonymous callbacks below can pass a Context
     * without qualifying with GoogleSignInActivity.this.
     */
    private Context activityContext = this;
    boolean splashChecked = false;
    String userName = "";
    boolean signedIn = false;
    boolean sdkReady = false;
    String facebookName = "";
    String facebookPictureUrl = "";
    String facebookEmail = "";
    /**
     * Account name returned by the account picker, kept before it is sent to loginWithEmail.
     */
    String accountEmail;
    /**
     * Facebook access token string from the latest successful Facebook login; it is also persisted
     * through AppSettings.setFbToken.
     */
    String facebookToken = "";

    ProgressBar progressBar;
    /**
     * Created in onCreate, before onPostResume registers the receiver that queries it, so the
     * receiver never sees it null.
     */
    NetworkMonitor networkMonitor;

    /**
     * Holds the most recently shown connectivity snackbar; each transition in handleNetworkState
     * replaces it.
     */
    private Snackbar snackbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Stored colours are strings; Color.parseColor throws on a malformed value, so the catch
        // keeps a bad theme from crashing startup.
        try {
            // Window.setStatusBarColor exists only from Lollipop (API 21), hence the version
            // check.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = getWindow();
                window.setStatusBarColor(Color.parseColor(AppSettings.getInstance().getColorPrimary(activityContext)));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Must run before any findViewById below, which all look up views in this layout.
        setContentView(R.layout.google_sign_in);

        networkMonitor = new NetworkMonitor(this);

        // The Facebook SDK is initialised before the CallbackManager is created, because that
        // manager routes login results to the LoginButton callback registered below.
        FacebookSdk.sdkInitialize(getApplicationContext());
        callbackManager = CallbackManager.Factory.create();

        facebookSignInButton = (ImageView)
                findViewById(R.id.facebook_sign_in_button_main);
        contentImage = (LinearLayout)
                findViewById(R.id.contentimage);
        appStatusText = (TextView)
                findViewById(R.id.textappstatus);
        splashImage = (ImageView)
                findViewById(R.id.splashimage);

        setupViews();

        // Tapping the status text opens the store listing and then disables the text so repeated
        // taps do nothing; loadAppSplash enables it again when the splash request reports failure.
        appStatusText.setOnClickListener(new View.OnClickListener() {
                                             @Override
                                             public void onClick(View view) {
                                                 openPlayStore();
                                                 appStatusText.setEnabled(false);
                                                 appStatusText.setClickable(false);
                                             }
                                         }
        );

        googleSignInButton = (ImageView)
                findViewById(R.id.google_sign_in_button_main);
        // The Google, mobile and Facebook image buttons all go to onClick, which switches on the
        // view id.
        googleSignInButton.setOnClickListener(this);
        findViewById(R.id.mobile_sign_in_button_main).setOnClickListener(this);

        facebookSignInButton.setOnClickListener(this);

        facebookLoginButton = (LoginButton) findViewById(R.id.sign_in_facebook);
        // Requests public_profile and email, because the Graph request in onSuccess reads the
        // email field.
        facebookLoginButton.setReadPermissions(Arrays.asList("public_profile", "email"));

        // This callback only fires when onActivityResult forwards an unrecognised request code to
        // callbackManager.
        facebookLoginButton.registerCallback(callbackManager, new FacebookCallback<LoginResult>() {

            @Override
            public void onSuccess(final LoginResult loginResult) {

                Log.d("facebook credentials", "success");
                // The token is saved to the field and to AppSettings straight away, before the
                // asynchronous Graph request completes.
                facebookToken = loginResult.getAccessToken().getToken();
                GoogleSignInActivity.this.loginResult = loginResult;
                AppSettings.getInstance().setFbToken(facebookToken, activityContext);
                // The "me" request runs asynchronously, so onCompleted runs after onSuccess has
                // already returned.
                GraphRequest request = GraphRequest.newMeRequest(
                        loginResult.getAccessToken(),
                        new GraphRequest.GraphJSONObjectCallback() {
                            @Override
                            public void onCompleted(JSONObject object, GraphResponse response) {
                                AppSettings.getInstance().setLongLiveToken(activityContext, loginResult.getAccessToken().getToken());
                                JSONObject data = null;
                                JSONObject picture;
                                try {
                                    // Parses the raw response text instead of the object
                                    // parameter; getJSONObject and getString throw JSONException
                                    // for any missing key, so if picture, name, id or email is
                                    // absent the catch below swallows it and loginWithFacebook is
                                    // never reached.
                                    data = new JSONObject(response.getRawResponse());
                                    picture = data.getJSONObject("picture").getJSONObject("data");
                                    facebookName = data.getString("name");
                                    String id = data.getString("id");
                                    // The Facebook numeric id, not the display name, is stored as
                                    // the username.
                                    AppSettings.getInstance().setUsername(activityContext, id);
                                    Log.d("detailsid", id);
                                    facebookPictureUrl = picture.getString("url");
                                    facebookEmail = data.getString("email");

                                    // The backend login runs only after all four Graph fields
                                    // parsed.
                                    loginWithFacebook(loginResult.getAccessToken().getToken());

                                    Log.d("rawresponse", response.getRawResponse());
                                    Log.d("answer", response.getRawResponse());

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                Bundle parameters = new Bundle();
                // Limits the Graph response to these four fields; the picture comes back nested,
                // which is why the URL is read from picture.data.url.
                parameters.putString("fields", "id,name,picture,email");
                request.setParameters(parameters);
                request.executeAsync();

                try {
                    // Stores the token as the long-lived token synchronously here as well, so it
                    // is saved even if the Graph callback fails to parse.
                    AppSettings.getInstance().setLongLiveToken(activityContext, loginResult.getAccessToken().getToken());
                    profileTracker = new ProfileTracker() {
                        @Override
                        protected void onCurrentProfileChanged(Profile oldProfile, Profile currentProfile) {

                        }
                    };
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onCancel() {
                Log.d("facebook credentials", "cancelled");
            }

            @Override
            public void onError(FacebookException exception) {
                Log.d("facebook credentials", "error");
            }
        });

        progressBar = (ProgressBar)
                findViewById(R.id.progressBar3);

        // Stored for reference; the Firebase topic names below call getPackageName directly
        // instead.
        packageName = activityContext.getApplicationContext().getPackageName();
        Log.d("packagename", getApplicationContext().getPackageName());

        frameLayout = (LinearLayout)
                findViewById(R.id.frameLayout);

        appNameText = (TextView)
                findViewById(R.id.appname);
        try {
            appNameText.setText(AppSettings.getInstance().getAppName(activityContext));
        } catch (Exception e) {
            e.printStackTrace();
        }
        linearLayout2 = (LinearLayout)
                findViewById(R.id.linearlayout2);
        // Hidden at startup, and no code here makes it visible again.
        linearLayout2.setVisibility(View.GONE);

        statusProgress = (ProgressBar)
                findViewById(R.id.progressBarstatus);
        signInButton = (SignInButton)
                findViewById(R.id.sign_in_button_main);

        // The Google image button starts enabled; loginWithEmail's error path re-enables it after
        // a failed request.
        googleSignInButton.setEnabled(true);
        googleSignInButton.setEnabled(true);

        try {
            // MULTIPLY tints the spinning indeterminate drawables with the stored primary colour;
            // a bad colour string is caught below.
            statusProgress.getIndeterminateDrawable().setColorFilter(Color.parseColor(AppSettings.getInstance().getColorPrimary(activityContext)), PorterDuff.Mode.MULTIPLY);
            progressBar.getIndeterminateDrawable().setColorFilter(Color.parseColor(AppSettings.getInstance().getColorPrimary(activityContext)), PorterDuff.Mode.MULTIPLY);

            // getResources here is the overridden method, so this colour is read through the
            // ThemedResources wrapper.
            appNameText.setTextColor(getResources().getColor(R.color.colorPrimary));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setupViews() {
    }

    /**
     * The market scheme is handled by an installed store app; when none can handle it,
     * startActivity throws ActivityNotFoundException and a toast is shown instead.
     */
    private void openPlayStore() {
        Uri uri = Uri.parse("market://details?id=com.meldadex.app");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        try {
            activityContext.startActivity(intent);
        } catch (ActivityNotFoundException anfe) {
            Toast.makeText(activityContext, R.string.sorry, Toast.LENGTH_SHORT).show();
        }
    }

    // Opens the account picker; the chosen account comes back with request code 123.
    private void startGoogleSignIn() {
        // The spinner is shown and signInButton disabled while the picker is open;
        // onActivityResult re-enables them if reading the result fails.
        statusProgress.setVisibility(View.VISIBLE);
        signInButton.setClickable(false);
        signInButton.setEnabled(false);
        try {
            // Restricts the picker to accounts of type com.google with alwaysPromptForAccount
            // false; the result intent carries the chosen name in the authAccount extra that
            // onActivityResult reads.
            Intent intent = AccountPicker.newChooseAccountIntent(null, null,
                    new String[]{"com.google"}, false, null, null, null, null);
            startActivityForResult(intent, 123);
        } catch (ActivityNotFoundException e) {
        }
    }

    /**
     * Signs out through the Google Sign-In API on googleApiClient; the result is only logged.
     */
    private void signOut() {
        Auth.GoogleSignInApi.signOut(googleApiClient).setResultCallback(new ResultCallback<Status>() {
            @Override
            public void onResult(Status status) {
                Log.d("signout", "signed out successfully");
            }
        });
    }

    /**
     * Revokes this app's Google access through the same client; the result is only logged.
     */
    private void revokeAccess() {
        Auth.GoogleSignInApi.revokeAccess(googleApiClient).setResultCallback(new ResultCallback<Status>() {
            @Override
            public void onResult(Status status) {
                Log.d("signout", "signed out successfully");
            }
        });
    }

    /**
     * Listens for both Wi-Fi state and general connectivity changes, and the receiver ignores the
     * intent contents and asks networkMonitor instead.
     */
    private void registerNetworkReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.net.wifi.STATE_CHANGE");
        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        // Paired with unregisterReceiver in onPause, so the receiver is live only between
        // onPostResume and onPause.
        registerReceiver(connectivityReceiver, filter);
    }

    /**
     * Runs on the main thread, and only while this activity is registered with EventBus between
     * onStart and onStop.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSignOut(MutableFlag signOut) {
        // A false flag is ignored; a true flag starts sign-out and then revocation, both
        // asynchronous and not awaited.
        if (signOut.flag) {
            signOut();
            revokeAccess();
        }
    }

    /**
     * Clears the current Facebook session, then initialises the SDK again.
     */
    private void logOutFacebook() {
        LoginManager.getInstance().logOut();
        FacebookSdk.sdkInitialize(getApplicationContext());
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        // Only logs the failure reason.
        Log.d("firebase", "onConnectionFailed:" + connectionResult);
    }

    /**
     * Posts the picked email with an empty name to the direct-login endpoint, and the response
     * decides whether the user leaves this screen.
     */
    public void loginWithEmail(String email) {
        HashMap<String, String> mParams = new HashMap<String, String>();
        try {
            mParams.put("email", email);
            mParams.put("name", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The spinner is hidden on the error path and on the success=false path; on success the
        // activity finishes instead.
        statusProgress.setVisibility(View.VISIBLE);
        RupiyaContentApplication.api.post(this, "http://backend.example/api/loginDirect", new ResponseCallback<String>() {
            @Override
            public void onResponse(Exception e, String data) {
                JSONObject obj;
                try {
                    obj = new JSONObject(data);
                    // When success is false, the id, admin flag and app name are still stored, but
                    // login status is false and the user stays here; when it is true, app type is
                    // also stored and MainActivity opens. Any missing key throws JSONException,
                    // which is only printed.
                    if (!obj.getBoolean("success")) {
                        statusProgress.setVisibility(View.GONE);
                        AppSettings.getInstance().setLoginStatus(false, activityContext);
                        // Both branches of the email path set the sign-in flag true; the Facebook
                        // path sets it false.
                        AppSettings.getInstance().setSignin(true, activityContext);
                        AppSettings.getInstance().setUserId(obj.getString("id"), activityContext);
                        AppSettings.getInstance().setAdmin(obj.getBoolean("is_admin"), activityContext);
                        AppSettings.getInstance().setAppName(activityContext, obj.getString("app_name"));
                        appNameText.setText(obj.getString("app_name"));
                        Log.d("idusername", obj.getString("id"));
                        Log.d("idusername", getApplicationContext().getPackageName() + "_" + obj.getString("id"));
                        facebookLogin = false;
                    } else {
                        appNameText.setText(obj.getString("app_name"));
                        AppSettings.getInstance().setLoginStatus(true, activityContext);
                        AppSettings.getInstance().setSignin(true, activityContext);
                        AppSettings.getInstance().setUserId(obj.getString("id"), activityContext);
                        AppSettings.getInstance().setAdmin(obj.getBoolean("is_admin"), activityContext);
                        AppSettings.getInstance().setAppName(activityContext, obj.getString("app_name"));
                        AppSettings.getInstance().setAppType(obj.getString("app_type"), activityContext);
                        Log.d("idusername", obj.getString("id"));
                        facebookLogin = false;
                        Log.d("user_id", obj.getString("id"));

                        // finish removes the login screen, so Back from MainActivity does not
                        // return here.
                        Intent i = new Intent(activityContext, MainActivity.class);
                        startActivity(i);
                        finish();

                    }

                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
            }

            @Override
            public void onError(VolleyError error) {
                // On a network error the Google image button is made usable again and the spinner
                // hidden.
                statusProgress.setVisibility(View.GONE);
                googleSignInButton.setEnabled(true);
                googleSignInButton.setClickable(true);
                Log.d("volley onSuccessRestResponse TransactionFragment: ", "onErrorRestResponse entered ");
            }
        }, mParams);
    }

    /**
     * Each of the eleven feature flags is read in its own try, so a missing or non-boolean key
     * only skips that flag. For example, {"banner":true} sets banner, while the other ten
     * getBoolean calls throw and leave their previous AppState values untouched.
     */
    public void applyAppFeatures(JSONObject jo) {
        try {
            AppState.getInstance().setBannerEnabled(jo.getBoolean("banner"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            AppState.getInstance().setAboutUsEnabled(jo.getBoolean("about_us"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            AppState.getInstance().setCommunicationEnabled(jo.getBoolean("communication"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            AppState.getInstance().setProductsEnabled(jo.getBoolean("products"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            AppState.getInstance().setCategoriesEnabled(jo.getBoolean("categories"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            AppState.getInstance().setVideosEnabled(jo.getBoolean("videos"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            AppState.getInstance().setGalleryEnabled(jo.getBoolean("gallery"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            AppState.getInstance().setOffersEnabled(jo.getBoolean("offers"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            AppState.getInstance().setFacebookEnabled(jo.getBoolean("facebook"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            AppState.getInstance().setChannelsEnabled(jo.getBoolean("channels"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            AppState.getInstance().setWebPageEnabled(jo.getBoolean("webview"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the Facebook access token to the backend's Facebook login endpoint and applies the
     * reply much like loginWithEmail, adding a Firebase topic subscription.
     */
    public void loginWithFacebook(final String token) {
        HashMap<String, String> mParams = new HashMap<String, String>();
        try {
            mParams.put("token", token);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The spinner is hidden only in the network-error path below.
        statusProgress.setVisibility(View.VISIBLE);
        RupiyaContentApplication.api.post(this, "http://login.backend.example/api/facebookLogin", new ResponseCallback<String>() {
            @Override
            public void onResponse(Exception e, String data) {
                JSONObject obj;
                try {
                    obj = new JSONObject(data);
                    if (!(obj.getBoolean("success"))) {
                        // A failure whose message is exactly "Some error occured" changes nothing.
                        // Any other failure stores the id, admin flag and app name with login
                        // status false, subscribes to a topic, and leaves the user on this screen.
                        if (!(obj.getString("message").equals("Some error occured"))) {
                            AppSettings.getInstance().setLoginStatus(false, activityContext);
                            AppSettings.getInstance().setUserId(obj.getString("id"), activityContext);
                            AppSettings.getInstance().setSignin(false, activityContext);
                            AppSettings.getInstance().setAdmin(obj.getBoolean("is_admin"), activityContext);
                            AppSettings.getInstance().setAppName(activityContext, obj.getString("app_name"));
                            appNameText.setText(obj.getString("app_name"));
                            AppSettings.getInstance().setAdmin(obj.getBoolean("is_admin"), activityContext);
                            // isAdmin reads back the value just stored. Admins subscribe to the
                            // package name plus "_admin", and other users to the package name plus
                            // "_" plus their id, so id 42 gives "<package>_42".
                            if (AppSettings.getInstance().isAdmin(activityContext)) {
                                FirebaseMessaging.getInstance().subscribeToTopic(getApplicationContext().getPackageName() + "_" + "admin");
                            } else {
                                FirebaseMessaging.getInstance().subscribeToTopic(getApplicationContext().getPackageName() + "_" + obj.getString("id"));
                            }
                            facebookLogin = true;
                        }
                    } else {
                        // Only a successful reply stores app type and leaves the screen; the
                        // sign-in flag is false on this path, unlike the email path.
                        AppSettings.getInstance().setLoginStatus(true, activityContext);
                        AppSettings.getInstance().setSignin(false, activityContext);
                        AppSettings.getInstance().setUserId(obj.getString("id"), activityContext);
                        Log.d("idusername", obj.getString("id"));
                        AppSettings.getInstance().setAdmin(obj.getBoolean("is_admin"), activityContext);
                        AppSettings.getInstance().setAppName(activityContext, obj.getString("app_name"));
                        AppSettings.getInstance().setAppType(obj.getString("app_type"), activityContext);
                        facebookLogin = true;
                        appNameText.setText(obj.getString("app_name"));
                        Log.d("user_id", obj.getString("id"));
                        if (AppSettings.getInstance().isAdmin(activityContext)) {
                            FirebaseMessaging.getInstance().subscribeToTopic(getApplicationContext().getPackageName() + "_" + "admin");
                        } else {
                            FirebaseMessaging.getInstance().subscribeToTopic(getApplicationContext().getPackageName() + "_" + obj.getString("id"));
                        }


                        // Starts MainActivity and finishes, so the login screen is not on the back
                        // stack.
                        Intent i = new Intent(activityContext, MainActivity.class);
                        startActivity(i);
                        finish();
                    }
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
            }

            @Override
            public void onError(VolleyError error) {
                // On a network error the Facebook image button is made usable again and the
                // spinner hidden.
                statusProgress.setVisibility(View.GONE);
                facebookSignInButton.setEnabled(true);
                facebookSignInButton.setClickable(true);
                Log.d("volley onSuccessRestResponse TransactionFragment: ", "onErrorRestResponse entered ");
            }
        }, mParams);
    }

    /**
     * Every matching broadcast re-checks the current network type and passes silent as false.
     */
    private BroadcastReceiver connectivityReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            handleNetworkState(networkMonitor.currentNetworkType(), false);
        }
    };

    // Shows a snackbar when connectivity changes and reloads the splash data once back online.
    private void handleNetworkState(int state, boolean silent) {
        // Acts only on transitions: the static connected flag means repeated broadcasts reporting
        // the same state show nothing.
        if (state != Constants.NETWORK_NONE) {
            String msg = getResources().getString(R.string.internet_connected);
            if (!connected) {
                findViewById(R.id.frameLayout).setVisibility(View.VISIBLE);
                // The reconnect message is LENGTH_LONG, while the disconnect message below is
                // LENGTH_INDEFINITE and stays until a later snackbar replaces it.
                snackbar = Snackbar.make(findViewById(R.id.frameLayout), msg, Snackbar.LENGTH_LONG);
                snackbar.setActionTextColor(Color.WHITE);
                TextView snackbarText = (TextView) snackbar.getView().findViewById(R.id.snackbar_text);
                snackbarText.setTextColor(Color.WHITE);
                snackbar.show();
                connected = true;
                // Coming back online reloads the app configuration, which may move a logged-in
                // user on to MainActivity.
                loadAppSplash();
            }
        } else {
            String msg = getResources().getString(R.string.internet_disconnected);
            if (connected) {
                findViewById(R.id.frameLayout).setVisibility(View.VISIBLE);
                snackbar = Snackbar.make(findViewById(R.id.frameLayout), msg, Snackbar.LENGTH_INDEFINITE);
                snackbar.setActionTextColor(Color.WHITE);
                TextView snackbarText = (TextView) snackbar.getView().findViewById(R.id.snackbar_text);
                snackbarText.setTextColor(Color.RED);
                snackbar.show();
                connected = false;
            }
        }
    }

    /**
     * Static, so the value is shared by all instances and outlives activity recreation within the
     * process; starting at true means the first broadcast while online shows no snackbar.
     */
    public static boolean connected = true;

    /**
     * Creates one ThemedResources around the base resources on first call and returns that same
     * object afterwards, so every getResources and getColor call in this activity goes through the
     * wrapper.
     */
    @Override
    public Resources getResources() {
        if (wrappedResources == null) {
            wrappedResources = new ThemedResources(super.getResources());
        }
        return wrappedResources;
    }

    /**
     * Assigned by the first getResources call, which onCreate already makes, so loadColorTheme can
     * use it directly.
     */
    Resources wrappedResources;

    /**
     * Fetches app configuration, sets up the status text, name and background from it, and decides
     * whether to skip login.
     */
    public void loadAppSplash() {
        statusProgress.setVisibility(View.VISIBLE);

        RupiyaContentApplication.api
                .get(activityContext, "http://backend.example/api/appSplash", new ResponseCallback<String>() {
                    @Override
                    public void onResponse(Exception e, String data) {
                        try {
                            JSONObject obj = new JSONObject(data);
                            Log.d("datastatus", data);
                            if (obj.getBoolean("success")) {
                                // An "event app" type shows the building message with the
                                // placeholder drawable, marks app status false, and shows no login
                                // buttons.
                                if (obj.getString("app_type").equals("event app")) {
                                    appStatusText.setText("We are building your app");
                                    appStatusText.setClickable(false);
                                    appStatusText.setEnabled(false);
                                    appStatusText.setVisibility(View.VISIBLE);
                                    contentImage.setBackgroundDrawable(getResources().getDrawable(R.drawable.appfinicons));
                                    AppSettings.getInstance().setAppStatus(false, activityContext);
                                } else {
                                    appStatusText.setEnabled(false);
                                    appStatusText.setClickable(false);
                                    // Both nested objects are read up front, so if either is
                                    // missing the exception skips the rest of this branch and is
                                    // only printed, leaving the spinner visible.
                                    JSONObject inflationmap = obj.getJSONObject("inflation_map");
                                    JSONObject in = obj.getJSONObject("appsettings");
                                    contentImage.setBackgroundDrawable(null);
                                    appNameText.setVisibility(View.VISIBLE);
                                    appNameText.setText(obj.getString("app_name"));
                                    appStatusText.setVisibility(View.GONE);
                                    AppSettings.getInstance().setAppName(activityContext, obj.getString("app_name"));
                                    AppSettings.getInstance().setAppStatus(true, activityContext);
                                    AppSettings.getInstance().setAppTypeString(obj.getString("app_type"), activityContext);

                                    // These three optional strings each have their own try, so a
                                    // missing one does not stop the others or the login decision.
                                    try {
                                        AppState.getInstance().setFacebookPageUrl(obj.getString("facebook_page"));
                                    } catch (Exception e1) {
                                        e1.printStackTrace();
                                    }
                                    try {
                                        AppState.getInstance().setWebPageUrl(obj.getString("html_page_url"));
                                    } catch (Exception e1) {
                                        e1.printStackTrace();
                                    }
                                    try {
                                        AppState.getInstance().setChannel(obj.getString("channel"));
                                    } catch (Exception e1) {
                                        e1.printStackTrace();
                                    }

                                    // Ecommerce apps take their feature flags from appsettings;
                                    // all other non-event types use inflation_map.
                                    if (obj.getString("app_type").equals("ecommerce app")) {
                                        applyAppFeatures(in);
                                    } else {
                                        applyAppFeatures(inflationmap);
                                    }

                                    // Every successful non-event splash clears any Facebook
                                    // session and hides the Facebook button, leaving only the
                                    // Google and mobile options.
                                    logOutFacebook();
                                    facebookSignInButton.setVisibility(View.GONE);

                                    // A user already marked logged in goes straight to
                                    // MainActivity without seeing the buttons.
                                    if (AppSettings.getInstance().isLoggedIn(activityContext)) {

                                        Intent i = new Intent(activityContext, MainActivity.class);
                                        startActivity(i);
                                        finish();
                                    } else {
                                        statusProgress.setVisibility(View.GONE);
                                        googleSignInButton.setVisibility(View.VISIBLE);
                                        findViewById(R.id.mobile_sign_in_button_main).setVisibility(View.VISIBLE);
                                    }

                                }
                            } else {
                                // A failed splash enables the status text, so tapping it runs
                                // openPlayStore.
                                appStatusText.setEnabled(true);
                                appStatusText.setClickable(true);
                                Log.d("dataaaa", "page");
                                appStatusText.setVisibility(View.VISIBLE);
                                contentImage.setBackgroundDrawable(getResources().getDrawable(R.drawable.appfinicons));
                                AppSettings.getInstance().setAppStatus(false, activityContext);
                            }
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(VolleyError error) {
                        // Network failure hides the spinner and shows a toast; the login buttons
                        // are not revealed.
                        statusProgress.setVisibility(View.GONE);
                        Toast.makeText(activityContext, "Check your internet connection", Toast.LENGTH_SHORT).show();
                    }
                }, null);
    }

    /**
     * Loads the theme colours, stores them in AppSettings, recolours the spinners and status bar,
     * and then starts loadAppSplash. App configuration therefore loads only after a successful
     * theme fetch or after a reconnect.
     */
    public void loadColorTheme() {

        RupiyaContentApplication.api
                .get(this, "http://backend.example/api/colortheme", new ResponseCallback<ThemeResponse>() {
                    @Override
                    public void onResponse(Exception e, ThemeResponse themeResponse) {
                        if (themeResponse.getSuccess()) {
                            try {
                                // Stores primary, primary-dark, accent and toolbar colours; the
                                // toolbar value comes from getToolbarTitle.
                                AppSettings.getInstance().setColorPrimary(themeResponse.getData().getColorPrimary(), activityContext);
                                AppSettings.getInstance().setColorPrimaryDark(themeResponse.getData().getColorPrimaryDark(), activityContext);
                                AppSettings.getInstance().setColorAccent(themeResponse.getData().getAccentColor(), activityContext);
                                AppSettings.getInstance().setColorToolbar(themeResponse.getData().getToolbarTitle(), activityContext);
                                Log.d("color", themeResponse.getData().getColorPrimary());
                                Log.d("color", themeResponse.getData().getColorPrimaryDark());
                                Log.d("color", themeResponse.getData().getAccentColor());


                                wrappedResources.getColor(R.color.colorPrimary);
                                wrappedResources.getColor(R.color.colorPrimaryDark);
                                wrappedResources.getColor(R.color.colorAccent);

                                // Colours are re-read through the wrapper after being stored, so
                                // the spinners reflect the new theme.
                                statusProgress.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.colorPrimary), PorterDuff.Mode.MULTIPLY);
                                progressBar.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.colorPrimary), PorterDuff.Mode.MULTIPLY);

                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                    Window window = getWindow();
                                    window.setStatusBarColor(getResources().getColor(R.color.colorPrimaryDark));
                                }
                                loadAppSplash();

                            } catch (Exception e1) {
                                statusProgress.setVisibility(View.GONE);
                                e1.printStackTrace();
                            }
                        } else {
                            // An unsuccessful theme reply shows the building message with the
                            // placeholder drawable, and the splash request is never made.
                            statusProgress.setVisibility(View.GONE);
                            appStatusText.setText("We are building your app");
                            appStatusText.setClickable(false);
                            appStatusText.setEnabled(false);
                            appStatusText.setVisibility(View.VISIBLE);
                            contentImage.setBackgroundDrawable(getResources().getDrawable(R.drawable.appfinicons));
                            AppSettings.getInstance().setAppStatus(false, activityContext);
                        }
                    }

                    @Override
                    public void onError(VolleyError error) {
                        // Only logs; no view is changed on a network error here.
                        Log.d("com.meldadex.rupiyacontentapp.volley onSuccessRestResponse TransactionFragment: ", "onErrorRestResponse entered ");
                    }
                }, null);
    }

    /**
     * Runs alongside loadColorTheme from onResume and does not depend on it; it only loads the
     * splash image and the app name.
     */
    public void loadSplashImage() {


        RupiyaContentApplication.api
                .get(this, "http://backend.example/api/splashimage", new ResponseCallback<String>() {
                    @Override
                    public void onResponse(Exception e, String data) {
                        try {
                            final JSONObject splash = new JSONObject(data);
                            if (splash.getBoolean("success")) {

                                // Kept in a field; this screen's name text is set from the splash
                                // and login responses instead.
                                appName = splash.getString("app_name");

                                // The shortcut setting is only logged here.
                                if (AppSettings.getInstance().getShortcut(activityContext)) {
                                    Log.d("getshortcut", "else");
                                }
                                try {
                                    // Try the cached image first, then fall back to the network.
                                    Picasso.with(activityContext)
                                            .load(splash.getString("splashscreen"))
                                            .networkPolicy(NetworkPolicy.OFFLINE)
                                            .into(splashImage, new Callback() {
                                                @Override
                                                public void onSuccess() {

                                                }

                                                @Override
                                                public void onError() {
                                                    try {
                                                        Picasso.with(activityContext)
                                                                .load(splash.getString("splashscreen"))
                                                                .into(splashImage, new Callback() {
                                                                    @Override
                                                                    public void onSuccess() {

                                                                    }

                                                                    @Override
                                                                    public void onError() {
                                                                        Log.v("Picasso", "Could not fetch image");
                                                                    }
                                                                });
                                                    } catch (JSONException e) {
                                                        e.printStackTrace();
                                                    }
                                                }
                                            });
                                } catch (Exception e1) {
                                    e1.printStackTrace();
                                }
                            }
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(VolleyError error) {
                        Log.d("com.meldadex.rupiyacontentapp.volley onSuccessRestResponse TransactionFragment: ", "onErrorRestResponse entered ");


                    }
                }, null);
    }

    /**
     * The spinner is shown for every result, including ones that only reach the Facebook manager.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        statusProgress.setVisibility(View.VISIBLE);
        // Handles a GoogleSignInResult for request code 9002, storing the display name as first
        // name on success.
        if (requestCode == 9002) {
            GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
            if (result.isSuccess()) {
                googleAccount = result.getSignInAccount();
                AppSettings.getInstance().setFirstName(googleAccount.getDisplayName(), activityContext);
                Log.d("token", googleAccount.getIdToken());
            } else {
                Log.e("firebase", "Google Sign In failed.");
            }
        } else if (requestCode == 123) {
            try {
                String nameEmail = data.getStringExtra("authAccount");
                accountEmail = nameEmail;
                Log.d("nameemail", nameEmail);
                loginWithEmail(nameEmail);
            } catch (Exception e1) {
                Log.d("datagmail", "mvchjsvchjsc");
                e1.printStackTrace();
                statusProgress.setVisibility(View.GONE);
                signInButton.setClickable(true);
                signInButton.setEnabled(true);
            }
        } else {
            // Any other request code is handed to the Facebook CallbackManager; without this the
            // LoginButton callback in onCreate would never fire.
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }


    @Override
    public void onClick(View view) {
        // Each login button shows the spinner and records which provider was chosen before
        // starting its flow.
        switch (view.getId()) {
            case R.id.google_sign_in_button_main: {
                statusProgress.setVisibility(View.VISIBLE);
                facebookLogin = false;
                startGoogleSignIn();
            }
            break;
            case R.id.facebook_sign_in_button_main: {
                statusProgress.setVisibility(View.VISIBLE);
                facebookLogin = true;
                // The image button triggers the SDK's LoginButton, so the callback registered in
                // onCreate receives the result.
                facebookLoginButton.performClick();
            }
            break;
            case R.id.mobile_sign_in_button_main:
                // Opens the mobile sign-in screen without finishing this one, so Back returns
                // here.
                startActivity(new Intent(activityContext, SignIn.class));
                break;
        }

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the reference after the activity is destroyed.
        googleApiClient = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Balances registerNetworkReceiver in onPostResume; each pause and resume re-registers the
        // receiver.
        unregisterReceiver(connectivityReceiver);

        // Only a non-null, connected client is released: auto-management is stopped and the client
        // disconnected.
        if (googleApiClient != null && googleApiClient.isConnected()) {
            googleApiClient.stopAutoManage((FragmentActivity) this);
            googleApiClient.disconnect();
        }

    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        // The receiver is registered after the resume work in onResume has started the network
        // requests.
        registerNetworkReceiver();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both requests start on every resume, so returning to this screen refreshes the splash
        // image, theme and, through the chain, the configuration.
        loadSplashImage();
        loadColorTheme();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered here and unregistered in onStop, so onSignOut receives events only while the
        // activity is started.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }


}
