// Stand-in for Firebase Auth (a sign-in service, not rebuilt): the signed-in user.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * updateProfile applies any non-null name at once, returning a finished task.
 */
public class FirebaseUser {
    private final String uid;
    private String displayName;

    FirebaseUser(String uid, String displayName) {
        this.uid = uid;
        this.displayName = displayName;
    }

    public String getUid() {
        return uid;
    }

    public String getDisplayName() {
        return displayName;
    }

    public Task<Void> updateProfile(UserProfileChangeRequest request) {
        if (request.displayName != null) displayName = request.displayName;
        return Tasks.forResult(null);
    }
}
