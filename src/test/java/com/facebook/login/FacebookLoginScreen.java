package com.facebook.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.facebook.AccessToken;
import com.facebook.AccessTokenSource;
import com.facebook.FacebookSdk;

import java.util.Collections;
import java.util.Date;

/**
 * Test stand-in for Facebook's login screen (a sign-in service, not rebuilt): it answers the
 * login request that the SDK started with an access token, as the real screen does.
 */
public final class FacebookLoginScreen {
    private FacebookLoginScreen() {
    }

    public static Intent signIn(Intent loginIntent, String token) {
        Bundle extras = loginIntent.getBundleExtra(LoginFragment.REQUEST_KEY);
        LoginClient.Request request = extras.getParcelable(LoginFragment.EXTRA_REQUEST);
        AccessToken accessToken = new AccessToken(token, FacebookSdk.getApplicationId(), "10001",
                request.getPermissions(), Collections.<String>emptySet(), AccessTokenSource.WEB_VIEW,
                new Date(System.currentTimeMillis() + 3600000L), new Date(), new Date(System.currentTimeMillis() + 3600000L));
        Bundle result = new Bundle();
        result.putParcelable(LoginFragment.RESULT_KEY, LoginClient.Result.createTokenResult(request, accessToken));
        return new Intent().putExtras(result);
    }

    public static int requestCode() {
        return LoginClient.getLoginRequestCode();
    }

    public static final int OK = Activity.RESULT_OK;
}
