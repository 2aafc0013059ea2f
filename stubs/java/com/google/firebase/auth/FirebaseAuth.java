// Stand-in for Firebase Auth (a sign-in service, not rebuilt). Its current user comes from this
// stand-in's own setting: system properties (or environment variables) FIREBASE_AUTH_UID and
// FIREBASE_AUTH_NAME; an empty uid means nobody is signed in. signInWithCredential and signOut change it.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseAuth {
    private static FirebaseAuth instance;
    private FirebaseUser currentUser;

    private FirebaseAuth() {
        String uid = setting("FIREBASE_AUTH_UID", "customer-1");
        if (!uid.isEmpty()) currentUser = new FirebaseUser(uid, setting("FIREBASE_AUTH_NAME", "Customer"));
    }

    private static String setting(String name, String fallback) {
        String value = System.getProperty(name, System.getenv(name));
        return value == null ? fallback : value;
    }

    public static synchronized FirebaseAuth getInstance() {
        if (instance == null) instance = new FirebaseAuth();
        return instance;
    }

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public Task<AuthResult> signInWithCredential(AuthCredential credential) {
        currentUser = new FirebaseUser(credential.uid, credential.uid);
        return Tasks.forResult(new AuthResult(currentUser));
    }

    public void signOut() {
        currentUser = null;
    }
}
