package com.facebook.login;

import com.facebook.GraphRequest;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Graph API requests on the JVM host: the SDK asks every connection for chunked streaming, which
 * Android's HTTP stack ignores for a GET and the JVM's turns into a request body it then refuses.
 * This opens the connection as the SDK does, without that mode.
 */
@Implements(GraphRequest.class)
public class ShadowGraphRequest {
    @Implementation
    protected static HttpURLConnection createConnection(URL url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        connection.setRequestProperty("User-Agent", "FBAndroidSDK");
        connection.setRequestProperty("Accept-Language", java.util.Locale.getDefault().toString());
        return connection;
    }
}
