// Stand-in for Firebase Auth (a sign-in service, not rebuilt): a credential naming the account.
package com.google.firebase.auth;

public class AuthCredential {
    final String uid;

    AuthCredential(String uid) {
        this.uid = uid;
    }
}
