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
    private static final int RC_SIGN_IN = 9001;
    ProgressBar progressBar;
    AppCompatActivity activity;

    private GoogleApiClient googleApiClient;
    private FirebaseAuth firebaseAuth;


    /* Sign in to firebase */
    private void signIn() {
        progressBar.setVisibility(View.VISIBLE);
        Intent signInIntent = Auth.h.a(googleApiClient);
        startActivityForResult(signInIntent, RC_SIGN_IN);
    }

    private void firebaseAuthWithGoogle(final GoogleSignInAccount acct) {
        Log.d("SignInActivity", "firebaseAuthWithGooogle:" + acct.a());

        final AuthCredential credential = GoogleAuthProvider.a(acct.b(), null);
        firebaseAuth.a(credential).a(i(),
                new OnCompleteListener<AuthResult>() {
                    @Override
                    public void onComplete(Task<AuthResult> task) {
                        Log.d("SignInActivity", "signInWithCredential:onComplete:" + task.a());

                        // If sign in fails, display a message to the user.
                        if (!task.a()) {
                            Log.w("SignInActivity", "signInWithCredential", task.c());
                            Toast.makeText(i(), "Authentication failed.",
                                    Toast.LENGTH_SHORT).show();
                        } else {
                            ArrayList<String> packageNames = new ArrayList<String>();

                            packageNames.add(i().getApplicationContext().getPackageName());

                            final UserProfileChangeRequest userProfileChangeRequest =
                                    new UserProfileChangeRequest.Builder()
                                            .a(acct.d())
                                            .a(acct.g())
                                            .a();


                            task.b().a().a(userProfileChangeRequest)
                                    .a(new OnCompleteListener<Void>() {
                                        @Override
                                        public void onComplete(Task<Void> task) {
                                            if (task.a()) {
                                                Intent i = new Intent(i(), UserListActivity.class);
                                                ChatFragment.this.a(i);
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
        FirebaseUser usr = FirebaseAuth.getInstance().a();
        String userId = usr.e();
        /*
         * Subscribe to this user's topic
         */
        FirebaseMessaging.a().a("user_" + userId);

        Intent i = new Intent(i(), UserListActivity.class);
        a(i);
        i().finish();
        return view;

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result returned from launching the Intent from GoogleSignInApi.getSignInIntent(...);
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == RC_SIGN_IN) {
            GoogleSignInResult result = Auth.h.a(data);
            if (result.c()) {
                // Google Sign In was successful, authenticate with Firebase
                GoogleSignInAccount account = result.a();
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
        activity = (AppCompatActivity) context;
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        Log.d("SignInActivity", "onConnectionFailed:" + connectionResult);
        Toast.makeText(i(), "Google Play Services error.", Toast.LENGTH_SHORT).show();
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.sign_in_button:
                signIn();
                break;
        }
    }

    @Override
    public void v() {
        super.v();
    }
}
