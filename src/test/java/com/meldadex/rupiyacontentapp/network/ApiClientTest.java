/*
 * Tests the shared HTTP client RupiyaContentApplication.api directly: each call passes a callback
 * that fills a Result, and the test polls its done flag with Backend.await before asserting. GET
 * answers are parsed into the type named by the callback's type argument. Failures reach onError
 * with no value. Form, JSON and multipart POSTs go to echo endpoints that return what the server
 * received, and their answers are checked field by field.
 */
package com.meldadex.rupiyacontentapp.network;

import android.content.Context;

import com.android.volley.VolleyError;
import com.meldadex.rupiyacontentapp.Backend;
import com.meldadex.rupiyacontentapp.RupiyaContentApplication;
import com.meldadex.rupiyacontentapp.models.ThemeResponse;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The HTTP client every screen rests on, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {
    /**
     * The Robolectric application is the context for every request.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /** Records what reached the callback. */
    private static class Result<T> {
        T value;
        VolleyError error;
        /**
         * Both callbacks set done, so it marks completion whether the call succeeded or failed;
         * value and error tell which.
         */
        boolean done;
    }

    @Test
    public void getParsesTheBodyIntoTheCallbacksType() throws Exception {
        final Result<ThemeResponse> theme = new Result<>();
        // The empty braces create an anonymous subclass, so ThemeResponse stays recorded in its
        // generic superclass despite erasure.
        RupiyaContentApplication.api.get(context, "http://backend.example/api/colortheme", new Into<ThemeResponse>(theme) {
        }, null);
        Backend.await("the theme", () -> theme.done);
        assertNull(theme.error);
        assertTrue(theme.value.getSuccess());
        // The accent colour shows the JSON body was mapped into the nested data of ThemeResponse.
        assertEquals("#FF4081", theme.value.getData().getAccentColor());
    }

    @Test
    public void failuresReachOnlyTheErrorCallback() throws Exception {
        final Result<ThemeResponse> missing = request("http://backend.example/api/noSuchThing");
        // A PNG body is not JSON, so this request must also end in onError, with no value.
        final Result<ThemeResponse> notJson = request("https://payments.example/uploads/splash.png");
        // Both requests run at once; the await ends only when each has reached a callback.
        Backend.await("both failures", () -> missing.done && notJson.done);
        assertEquals(404, missing.error.networkResponse.statusCode);
        assertNull(missing.value);
        assertNotNull(notJson.error);
        assertNull(notJson.value);
    }

    private Result<ThemeResponse> request(String url) {
        final Result<ThemeResponse> result = new Result<>();
        RupiyaContentApplication.api.get(context, url, new Into<ThemeResponse>(result) {
        }, null);
        return result;
    }

    /** A callback of the given type (named, as the client reads it) that fills the result. */
    private abstract static class Into<T> implements ResponseCallback<T> {
        private final Result<T> result;

        Into(Result<T> result) {
            this.result = result;
        }

        @Override
        public void onResponse(Exception error, T response) {
            // A successful answer must come with no exception.
            assertNull(error);
            result.value = response;
            result.done = true;
        }

        @Override
        public void onError(VolleyError error) {
            result.error = error;
            result.done = true;
        }
    }

    /**
     * Builds a String-typed callback; as an anonymous subclass it still records String for the
     * client.
     */
    private ResponseCallback<String> into(final Result<String> result) {
        return new Into<String>(result) {
        };
    }

    @Test
    public void formJsonAndMultipartBodiesReachTheServer() throws Exception {
        HashMap<String, String> form = new HashMap<>();
        form.put("email", "a@b.example");
        form.put("name", "Anil Kumar");
        final Result<String> posted = new Result<>();
        // Form fields go as a map, and the echo returns them under params.
        RupiyaContentApplication.api.post(context, "http://backend.example/__echo", into(posted), form);

        final Result<String> json = new Result<>();
        RupiyaContentApplication.api.postJson(context, "https://shop-api.example/__echo", into(json),
                new JSONObject().put("payment_type", "offline").put("address_id", 7));

        File image = new File(context.getCacheDir(), "photo.jpg");
        try (FileOutputStream out = new FileOutputStream(image)) {
            // Writes 1234 zero bytes, the size the multipart echo is expected to report back under
            // files.image.
            out.write(new byte[1234]);
        }
        HashMap<String, String> fields = new HashMap<>();
        fields.put("title", "Diwali offer");
        HashMap<String, String> files = new HashMap<>();
        files.put("image", image.getAbsolutePath());
        final Result<String> multipart = new Result<>();
        RupiyaContentApplication.api.postMultipart(context, "https://api.example/__echo", into(multipart), fields, files);

        // All three requests are in flight together, and their order of completion does not
        // matter.
        Backend.await("three answers", () -> posted.done && json.done && multipart.done);
        JSONObject formEcho = new JSONObject(posted.value).getJSONObject("params");
        assertEquals("Anil Kumar", formEcho.getString("name"));
        assertEquals("a@b.example", formEcho.getString("email"));
        JSONObject jsonEcho = new JSONObject(json.value).getJSONObject("json");
        assertEquals("offline", jsonEcho.getString("payment_type"));
        assertEquals(7, jsonEcho.getInt("address_id"));
        JSONObject multipartEcho = new JSONObject(multipart.value);
        assertEquals("Diwali offer", multipartEcho.getJSONObject("params").getString("title"));
        assertEquals(1234, multipartEcho.getJSONObject("files").getInt("image"));
    }
}
