/*
 * On view creation, subscribes to the messaging topic "user_" plus the current user's uid, opens
 * UserListActivity and finishes the host activity. It also contains a Google sign-in path: signIn
 * launches the sign-in intent with RC_SIGN_IN, and onActivityResult turns a successful result into
 * a Firebase credential. After a successful Firebase sign-in, the Google account's name and photo
 * are copied into the Firebase profile, and UserListActivity opens once that update succeeds.
 */
package com.meldadex.rupiyacontentapp.chat;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.meldadex.app002678.R;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.GoogleAuthProvider;
import com.google.firebase.auth.UserProfileChangeRequest;
import com.google.firebase.messaging.FirebaseMessaging;

import java.util.ArrayList;

public class ChatFragment extends Fragment implements
        View.OnClickListener, GoogleApiClient.OnConnectionFailedListener {
    /**
     * Request code that onActivityResult matches to recognise the Google sign-in result.
     */
    private static final int RC_SIGN_IN = 9001;
    ProgressBar progressBar;
    AppCompatActivity activity;

    private GoogleApiClient googleApiClient;
    private FirebaseAuth firebaseAuth;


    /* Sign in to firebase */
    private void signIn() {
        progressBar.setVisibility(View.VISIBLE);
        // The result of this intent comes back through onActivityResult under RC_SIGN_IN.
        Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(googleApiClient);
        startActivityForResult(signInIntent, RC_SIGN_IN);
    }

    private void firebaseAuthWithGoogle(final GoogleSignInAccount acct) {
        Log.d("SignInActivity", "firebaseAuthWithGooogle:" + acct.getId());

        // Builds the Firebase credential from the Google ID token alone; the access token argument
        // is null.
        final AuthCredential credential = GoogleAuthProvider.getCredential(acct.getIdToken(), null);
        // Passing the activity scopes this listener to it, so the callback is dropped if that
        // activity stops first.
        firebaseAuth.signInWithCredential(credential).addOnCompleteListener(getActivity(),
                new OnCompleteListener<AuthResult>() {
                    @Override
                    public void onComplete(Task<AuthResult> task) {
                        Log.d("SignInActivity", "signInWithCredential:onComplete:" + task.isSuccessful());

                        // If sign in fails, display a message to the user.
                        if (!task.isSuccessful()) {
                            Log.w("SignInActivity", "signInWithCredential", task.getException());
                            Toast.makeText(getActivity(), "Authentication failed.",
                                    Toast.LENGTH_SHORT).show();
                        } else {
                            ArrayList<String> packageNames = new ArrayList<String>();

                            packageNames.add(getActivity().getApplicationContext().getPackageName());

                            // Copies the display name and photo from the Google account into the
                            // Firebase profile.
                            final UserProfileChangeRequest userProfileChangeRequest =
                                    new UserProfileChangeRequest.Builder()
                                            .setDisplayName(acct.getDisplayName())
                                            .setPhotoUri(acct.getPhotoUrl())
                                            .build();


                            task.getResult().getUser().updateProfile(userProfileChangeRequest)
                                    .addOnCompleteListener(new OnCompleteListener<Void>() {
                                        @Override
                                        public void onComplete(Task<Void> task) {
                                            // Navigation happens only when the profile update
                                            // succeeds. A failed update leaves the user signed in
                                            // but still on this screen.
                                            if (task.isSuccessful()) {
                                                Intent i = new Intent(getActivity(), UserListActivity.class);
                                                ChatFragment.this.startActivity(i);
                                            }
                                        }
                                    });

                        }


                    }
                });
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.chat_fragment, container, false);
        FirebaseUser usr = FirebaseAuth.getInstance().getCurrentUser();
        // A signed-in user is required: getCurrentUser() returns null otherwise, and getUid()
        // would then throw.
        String userId = usr.getUid();
        /*
         * Subscribe to this user's topic
         */
        FirebaseMessaging.getInstance().subscribeToTopic("user_" + userId);

        // The host activity is finished after starting the user list, so Back from that list does
        // not return here.
        Intent i = new Intent(getActivity(), UserListActivity.class);
        startActivity(i);
        getActivity().finish();
        return view;

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result returned from launching the Intent from GoogleSignInApi.getSignInIntent(...);
        super.onActivityResult(requestCode, resultCode, data);
        // Only the sign-in request is handled. A failed Google sign-in is logged but not shown to
        // the user.
        if (requestCode == RC_SIGN_IN) {
            GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
            if (result.isSuccess()) {
                // Google Sign In was successful, authenticate with Firebase
                GoogleSignInAccount account = result.getSignInAccount();
                firebaseAuthWithGoogle(account);
            } else {
                // Google Sign In failed
                Log.e("SignInActivity", "Google Sign In failed.");

            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast requires the host to be an AppCompatActivity; any other host throws
        // ClassCastException here.
        activity = (AppCompatActivity) context;
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        Log.d("SignInActivity", "onConnectionFailed:" + connectionResult);
        Toast.makeText(getActivity(), "Google Play Services error.", Toast.LENGTH_SHORT).show();
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            // The sign-in button starts the Google sign-in flow.
            case R.id.sign_in_button:
                signIn();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
