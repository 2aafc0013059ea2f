// Stand-in for Firebase Auth (a sign-in service, not rebuilt): a profile change.
package com.google.firebase.auth;

import android.net.Uri;

/**
 * Keeps only a display name; the builder's setPhotoUri discards its Uri.
 */
public class UserProfileChangeRequest {
    final String displayName;

    private UserProfileChangeRequest(String displayName) {
        this.displayName = displayName;
    }

    public static class Builder {
        private String displayName;

        public Builder setDisplayName(String displayName) {
            this.displayName = displayName;
            return this;
        }

        public Builder setPhotoUri(Uri photoUri) {
            return this;
        }

        public UserProfileChangeRequest build() {
            return new UserProfileChangeRequest(displayName);
        }
    }
}
