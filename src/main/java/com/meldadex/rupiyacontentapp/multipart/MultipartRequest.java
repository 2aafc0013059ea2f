/*
 * Builds a Volley request whose body is multipart/form-data, assembled from text fields and files
 * registered through addDataParts and addFilePaths before sending. getBody writes each text part,
 * then each file part, then the closing delimiter, all separated by a boundary derived from the
 * creation time in seconds. The response is decoded with the charset from its headers. It is then
 * either handed back as a String or parsed with Gson into the requested class. The listener is
 * held weakly, so a result is delivered only while the listener is still reachable.
 */
package com.meldadex.rupiyacontentapp.multipart;

import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.HttpHeaderParser;
import com.meldadex.rupiyacontentapp.network.ResponseListener;
import com.meldadex.rupiyacontentapp.util.LoadingDialog;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class MultipartRequest<T> extends Request<T> {
    private final WeakReference<ResponseListener<T>> listener;
    private final Map<String, String> headers;
    private final Gson gson = new Gson();
    private final Class<T> responseType;
    private String url;
    /**
     * Always "--" plus the timestamp, which is the delimiter line written in the body; the
     * header's boundary parameter is the bare timestamp, as multipart framing expects.
     */
    private String boundary;
    private int timestamp;
    private Map<String, ContentPart> dataParts = null;
    private Map<String, String> filePaths = null;

    /**
     * Without a response class, responses are delivered as the raw JSON string cast to T.
     */
    public MultipartRequest(int method, String url, ResponseListener<T> listener) {
        super(method, url, listener);
        this.url = url;
        this.listener = new WeakReference<>(listener);
        this.dataParts = new HashMap<>();
        this.filePaths = new HashMap<>();
        this.headers = new HashMap<>();
        this.responseType = null;
        // Whole seconds cast to int; for example, 1234567000 ms becomes 1234567 and the boundary
        // "--1234567".
        this.timestamp = (int) (System.currentTimeMillis() / 1000L);
        this.boundary = "--" + timestamp;
    }

    public MultipartRequest(int method, String url, ResponseListener<T> listener, Class<T> type) {
        super(method, url, listener);
        this.url = url;
        this.listener = new WeakReference<>(listener);
        this.dataParts = new HashMap<>();
        this.responseType = type;
        this.filePaths = new HashMap<>();
        this.headers = new HashMap<>();
        this.timestamp = (int) (System.currentTimeMillis() / 1000L);
        this.boundary = "--" + timestamp;
    }

    /**
     * Writes all data parts, all file parts and the closing boundary to the stream.
     */
    private void writeBody(DataOutputStream os) throws IOException {
        Map<String, ContentPart> dataParams = getDataParts();
        Map<String, String> filePaths = getFilePaths();

        // populate text payload
        for (Map.Entry<String, ContentPart> entry : dataParams.entrySet()) {
            ContentPart part = entry.getValue();
            writeDataPart(os, entry.getKey(), part);
        }

        // populate file payload
        for (Map.Entry<String, String> entry : filePaths.entrySet()) {
            File file = new File(entry.getValue());
            // A missing path or a directory aborts the whole body with an IOException, which
            // getBody catches.
            if (!file.exists()) {
                Log.d("GsonMultipartRequest", "path file not found");
                throw new IOException(String.format("File not found: %s", file.getAbsolutePath()));
            }

            if (file.isDirectory()) {
                Log.d("GsonMultipartRequest", "path file is a directory");
                throw new IOException(String.format("File is a directory: %s", file.getAbsolutePath()));
            }

            writeFilePart(os, entry.getKey(), file);
        }

        // The closing delimiter is the boundary plus "--", for example "--1234567--", followed by
        // CRLF.
        os.writeBytes(getBoundary() + "--");
        os.writeBytes("\r\n");
    }

    /**
     * Writes one text part: the delimiter line, Content-Disposition with the field name, the
     * part's Content-Type, a blank line, then the value encoded as UTF-8 and a trailing CRLF.
     */
    private void writeDataPart(DataOutputStream os, String key, ContentPart part) throws IOException {
        os.writeBytes(getBoundary());
        os.writeBytes("\r\n");

        os.writeBytes(String.format("Content-Disposition: form-data; name=\"%s\"", key));
        os.writeBytes("\r\n");

        os.writeBytes("Content-Type: " + part.contentType);
        os.writeBytes("\r\n");

        os.writeBytes("\r\n");
        try {
            // An encoding failure is only logged, leaving this part with nothing between its blank
            // line and the closing CRLF.
            os.write(part.value.getBytes(getCharset()));
        } catch (Exception e) {
            e.printStackTrace();
        }

        os.writeBytes("\r\n");
    }

    /**
     * Writes one file part that uses the file's own name as filename and a generic binary content
     * type, then streams the file's bytes in chunks of at most 1024 bytes.
     */
    private void writeFilePart(DataOutputStream os, String key, File file) throws IOException {
        int bar = 0;
        os.writeBytes(getBoundary());
        os.writeBytes("\r\n");

        os.writeBytes(String.format("Content-Disposition: form-data; name=\"%s\"; filename=\"%s\"", key, file.getName()));
        os.writeBytes("\r\n");

        os.writeBytes("Content-Type: application/octet-stream");
        os.writeBytes("\r\n");

        os.writeBytes("Content-Transfer-Encoding: binary");
        os.writeBytes("\r\n");

        os.writeBytes("\r\n");

        FileInputStream fis = null;
        BufferedInputStream bis = null;
        try {
            fis = new FileInputStream(file);
            int bufSize = (int) file.length();
            bis = new BufferedInputStream(fis);
            byte[] buf = new byte[1024];
            int count = 0;
            // read returns -1 at end of stream; a 2500-byte file is copied as 1024, 1024 and 452
            // bytes.
            while ((count = bis.read(buf)) > 0) {
                os.write(buf, 0, count);
                bar += count;

            }
        } finally {
            // Closing the buffered stream also closes the FileInputStream it wraps.
            if (bis != null) {
                try {
                    bis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        os.writeBytes("\r\n");
    }


    public Map<String, String> getFilePaths() {
        return filePaths;
    }

    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        Log.i("message", response.toString());
        try {
            // HttpHeaderParser takes the charset from the Content-Type header and falls back to
            // its default when none is given.
            String json = new String(response.data,
                    HttpHeaderParser.parseCharset(response.headers));
            LoadingDialog.logError("JSON RESPONSE", json);
            LoadingDialog.logError("com.meldadex.rupiyacontentapp.volley JSON RESPONSE ", url + json);
            // With no class or with String.class the raw text is returned; otherwise Gson maps it,
            // and malformed JSON becomes a ParseError below.
            return Response.success(
                    responseType == null || responseType == String.class ? (T) json :
                            gson.fromJson(json, responseType),
                    HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            ParseError error = new ParseError(response);
            error.initCause(e);
            VolleyLog.e("Error Unsupported encoding", e);
            return Response.error(error);
        } catch (JsonSyntaxException je) {
            Log.e("check", "Errr or " + je.getMessage());
            je.printStackTrace();
            ParseError error = new ParseError(response);
            error.initCause(je);
            VolleyLog.e("Error Parsing JSON", je);
            Log.e("error", url + Log.getStackTraceString(je));
            Log.d("com.meldadex.rupiyacontentapp.volley error", url + Log.getStackTraceString(je));
            return Response.error(error);
        }
    }

    /**
     * Wraps each value as a ContentPart typed multipart/form-data; a repeated key replaces the
     * earlier value, and this is returned for chaining.
     */
    public MultipartRequest<T> addDataParts(HashMap<String, String> dataParts) {
        String multipart = "multipart/form-data";
        for (Map.Entry<String, String> entry : dataParts.entrySet()) {
            ContentPart contentPart = new ContentPart(multipart, entry.getValue());
            this.dataParts.put(entry.getKey(), contentPart);
        }
        return this;
    }

    public void addHeader(String name, String value) {
        if (headers != null) headers.put(name, value);
    }

    /**
     * Copies field-name to file-path pairs; the paths are only checked when the body is written.
     */
    public MultipartRequest<T> addFilePaths(HashMap<String, String> filePaths) {
        for (Map.Entry<String, String> entry : filePaths.entrySet()) {
            this.filePaths.put(entry.getKey(), entry.getValue());
        }
        return this;
    }

    @Override
    protected void deliverResponse(T response) {
        // get() returns null once the listener has been garbage-collected, and the response is
        // then dropped silently.
        ResponseListener<T> listener = this.listener.get();
        if (listener != null) {
            listener.onResponse(response);
        }
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        // headers is final and set in both constructors, so the map filled by addHeader is
        // returned, even when it is empty.
        return headers != null ? headers : super.getHeaders();
    }

    @Override
    public String getBodyContentType() {
        // Declares the boundary as the bare timestamp, for example boundary=1234567, so the body's
        // "--1234567" lines match it.
        return String.format("multipart/form-data; charset=%s; boundary=%s", getCharset(), getTimestamp());
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        // Builds the whole body in memory, file contents included; if writing fails, the base
        // class body is returned instead.
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        DataOutputStream dos = new DataOutputStream(bos);
        try {
            writeBody(dos);
            LoadingDialog.logError("JSON RESPONSE", bos.toString());
            return bos.toByteArray();
        } catch (IOException e) {
            e.printStackTrace();
            return super.getBody();
        }
    }

    public String getCharset() {
        return "utf-8";
    }

    // region Getters

    public String getBoundary() {
        return boundary;
    }

    public int getTimestamp() {
        return timestamp;
    }

    public Map<String, ContentPart> getDataParts() {
        return dataParts;
    }

    // endregion
}
