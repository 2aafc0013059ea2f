/*
 * Sends the app's HTTP calls through one Volley queue and hands each answer to a ResponseCallback.
 * The callback's generic argument, found by typeOf through reflection, decides how a body is read:
 * String yields the decoded text, and any other type goes through Gson. get and post build a
 * CallbackRequest, postJson an anonymous JsonRequest and postMultipart a MultipartRequest. The
 * first three share headers() and parse(), every failure reaches callback.onError, and onResponse
 * always gets a null error argument.
 */
package com.meldadex.rupiyacontentapp.network;

import android.content.Context;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonRequest;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;
import com.google.gson.Gson;
import com.meldadex.rupiyacontentapp.AppSettings;
import com.meldadex.rupiyacontentapp.multipart.MultipartRequest;

import org.json.JSONObject;

import java.io.File;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * The app's one HTTP client: GET parsed by Gson into the callback's type (or the raw String),
 * POST of a form, of JSON, and multipart POST. Success and failure come back on the main thread.
 */
public class ApiClient {
    private final RequestQueue queue;
    private final Gson gson = new Gson();
    private final Context context;

    /**
     * The queue is built over a disk cache in the app's cache directory plus HurlStack, and
     * start() launches its dispatcher threads; without it nothing added is ever sent. Keeping the
     * application context stops the client from holding the calling activity.
     */
    public ApiClient(Context context) {
        this.context = context.getApplicationContext();
        File cache = new File(context.getApplicationContext().getCacheDir(), "volley");
        queue = new RequestQueue(new DiskBasedCache(cache), new BasicNetwork(new HurlStack()));
        queue.start();
    }

    public <T> void get(Context context, String url, ResponseCallback<T> callback, Map<String, String> params) {
        if (params != null && !params.isEmpty()) {
            StringBuilder query = new StringBuilder(url).append(url.contains("?") ? '&' : '?');
            for (Map.Entry<String, String> entry : params.entrySet()) {
                query.append(encode(entry.getKey())).append('=').append(encode(entry.getValue())).append('&');
            }
            url = query.substring(0, query.length() - 1);
        }
        queue.add(new CallbackRequest<>(Request.Method.GET, url, null, callback));
    }

    /**
     * A null map becomes empty; Volley form-encodes whatever getParams returns as the POST body.
     */
    public <T> void post(Context context, String url, ResponseCallback<T> callback, Map<String, String> params) {
        queue.add(new CallbackRequest<>(Request.Method.POST, url, params == null ? new HashMap<String, String>() : params, callback));
    }

    public <T> void postJson(Context context, String url, final ResponseCallback<T> callback, JSONObject body) {
        // The type is read here, before the request is built, because parse needs it when the
        // reply is handled on Volley's network thread. A null body sends the POST with no content.
        final Type type = typeOf(callback);
        queue.add(new JsonRequest<T>(Request.Method.POST, url, body == null ? null : body.toString(),
                new Response.Listener<T>() {
                    @Override
                    public void onResponse(T response) {
                        callback.onResponse(null, response);
                    }
                }, errorListener(callback)) {
            // Replaces JsonRequest's abstract parser with the shared parse, so the reply is read
            // as the callback's type rather than as a JSONObject.
            @Override
            protected Response<T> parseNetworkResponse(NetworkResponse response) {
                return ApiClient.this.parse(response, type);
            }

            @Override
            public Map<String, String> getHeaders() {
                return headers();
            }
        });
    }

    public <T> void postMultipart(Context context, String url, final ResponseCallback<T> callback,
                                  HashMap<String, String> params, HashMap<String, String> files) {
        // MultipartRequest takes a Class, so a parameterized type such as a List cannot be passed;
        // anything that is not a plain class falls back to String.class.
        final Type type = typeOf(callback);
        @SuppressWarnings("unchecked")
        Class<T> responseType = (Class<T>) (type instanceof Class ? type : String.class);
        MultipartRequest<T> request = new MultipartRequest<>(Request.Method.POST, url, new ResponseListener<T>() {
            @Override
            public void onResponse(T response) {
                callback.onResponse(null, response);
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                callback.onError(error);
            }
        }, responseType);
        // This request does not go through headers(), so the user id header is added here, read at
        // call time.
        request.addHeader("user_id", AppSettings.getInstance().getUserId(context));
        // Null params or files are skipped rather than handed on.
        if (params != null) request.addDataParts(params);
        if (files != null) request.addFilePaths(files);
        queue.add(request);
    }

    /** A GET or a form POST whose body is parsed into the callback's type. */
    private class CallbackRequest<T> extends Request<T> {
        private final Map<String, String> params;
        private final ResponseCallback<T> callback;
        private final Type type;

        CallbackRequest(int method, String url, Map<String, String> params, ResponseCallback<T> callback) {
            // Errors go straight to the callback through errorListener, and successes reach
            // deliverResponse, which Volley calls on the main thread.
            super(method, url, errorListener(callback));
            this.params = params;
            this.callback = callback;
            this.type = typeOf(callback);
        }

        /**
         * For a GET this is null, so no body is sent; for a POST it is the form map.
         */
        @Override
        protected Map<String, String> getParams() {
            return params;
        }

        @Override
        public Map<String, String> getHeaders() {
            return headers();
        }

        @Override
        protected Response<T> parseNetworkResponse(NetworkResponse response) {
            return parse(response, type);
        }

        @Override
        protected void deliverResponse(T response) {
            callback.onResponse(null, response);
        }
    }

    /** Who is signed in, for the requests that answer per user (orders, addresses, queries). */
    private Map<String, String> headers() {
        // A new map on each call, so a request carries the user id stored at the moment Volley
        // asks for headers, not when the client was built.
        Map<String, String> headers = new HashMap<>();
        headers.put("user_id", AppSettings.getInstance().getUserId(context));
        return headers;
    }

    /**
     * Decodes the bytes with the charset from Content-Type, defaulting to UTF-8. A String type
     * skips Gson. An empty body makes Gson return null, which becomes a ParseError, so onResponse
     * never gets a null value. Any exception, such as malformed JSON, also becomes a ParseError.
     * The cache headers let the disk cache keep the reply.
     */
    @SuppressWarnings("unchecked")
    private <T> Response<T> parse(NetworkResponse response, Type type) {
        try {
            String body = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "UTF-8"));
            T value = type == String.class ? (T) body : (T) gson.fromJson(body, type);
            if (value == null) return Response.error(new ParseError(new NullPointerException("empty body")));
            return Response.success(value, HttpHeaderParser.parseCacheHeaders(response));
        } catch (Exception e) {
            return Response.error(new ParseError(e));
        }
    }

    /**
     * Adapts the callback's onError to Volley's error listener for the GET, form POST and JSON
     * requests.
     */
    private static <T> Response.ErrorListener errorListener(final ResponseCallback<T> callback) {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                callback.onError(error);
            }
        };
    }

    /** The T of the caller's {@code new ResponseCallback<T>() {...}} (or of a generic base class of it). */
    static Type typeOf(ResponseCallback<?> callback) {
        // Looks first at the interfaces the callback's class implements directly: for new
        // ResponseCallback<Category>(){...} this finds ResponseCallback<Category> and returns
        // Category.class.
        for (Type t : callback.getClass().getGenericInterfaces()) {
            if (t instanceof ParameterizedType && ((ParameterizedType) t).getRawType() == ResponseCallback.class) {
                return ((ParameterizedType) t).getActualTypeArguments()[0];
            }
        }
        // Otherwise takes the first type argument of a parameterized superclass. When neither
        // exists it returns String.class, so the body is handed over as text.
        Type base = callback.getClass().getGenericSuperclass();
        return base instanceof ParameterizedType ? ((ParameterizedType) base).getActualTypeArguments()[0] : String.class;
    }

    /**
     * Java always supports UTF-8, so the checked exception cannot arise; it is rethrown unchecked
     * only because the signature must handle it. Spaces encode as '+'.
     */
    private static String encode(String s) {
        try {
            return java.net.URLEncoder.encode(s, StandardCharsets.UTF_8.name());
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
