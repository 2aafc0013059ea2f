package com.meldadex.rupiyacontentapp;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.PendingResults;
import com.google.android.gms.common.api.Status;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Test stand-in for Google's sign-in service (not rebuilt; the host has no Play services, so the
 * app's GoogleApiClient never connects): sign-out and revoking access succeed at once.
 */
@Implements(className = "com.google.android.gms.auth.api.signin.internal.zzf")
public class ShadowGoogleSignInApi {
    @Implementation
    public PendingResult<Status> signOut(GoogleApiClient client) {
        return PendingResults.immediatePendingResult(Status.RESULT_SUCCESS);
    }

    @Implementation
    public PendingResult<Status> revokeAccess(GoogleApiClient client) {
        return PendingResults.immediatePendingResult(Status.RESULT_SUCCESS);
    }
}
