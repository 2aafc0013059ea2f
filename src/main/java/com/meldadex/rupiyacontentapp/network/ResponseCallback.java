package com.meldadex.rupiyacontentapp.network;

import com.android.volley.VolleyError;

/**
 * Result of one call of {@link ApiClient}: the parsed body, or the error.
 * The body type is read from the anonymous subclass' type argument.
 */
public interface ResponseCallback<T> {
    void onResponse(Exception error, T response);

    void onError(VolleyError error);
}
