package com.meldadex.rupiyacontentapp.network;

import com.android.volley.Response;

/** What a {@link com.meldadex.rupiyacontentapp.multipart.MultipartRequest} delivers to. */
public interface ResponseListener<T> extends Response.Listener<T>, Response.ErrorListener {
}
