// A small replacement of NoHttp 1.x's Request, written for this project. Sends itself with HttpURLConnection
// (so the JVM's proxy settings apply): GET carries the fields in the query; POST sends them url-encoded in UTF-8,
// or as multipart/form-data when a Binary was added (Binaries that are not valid are left out).
package com.yolanda.nohttp.rest;

import com.yolanda.nohttp.Binary;
import com.yolanda.nohttp.Connections;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.error.NotFoundCacheError;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URLEncoder;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * execute builds the whole body in memory, file parts included, and sends it with a fixed length.
 * A null String value goes out as an empty field, and fields keep the order they were added in,
 * duplicates included. A status of 400 or more is still read from the error stream and parsed,
 * with no error attached; only a thrown failure gives code 0 and a mapped error.
 */
public abstract class Request<T> {

    private static final String LINE = "\r\n";

    private final String url;
    private final RequestMethod method;
    private final List<Map.Entry<String, Object>> params = new ArrayList<>();
    private CacheMode cacheMode = CacheMode.DEFAULT;
    private volatile boolean canceled;

    public Request(String url, RequestMethod method) {
        this.url = url;
        this.method = method;
    }

    public void add(String key, String value) {
        params.add(new AbstractMap.SimpleEntry<String, Object>(key, value == null ? "" : value));
    }

    public void add(String key, Binary value) {
        params.add(new AbstractMap.SimpleEntry<String, Object>(key, value));
    }

    public void setCacheMode(CacheMode cacheMode) {
        this.cacheMode = cacheMode;
    }

    public void cancel() {
        canceled = true;
    }

    public boolean isCanceled() {
        return canceled;
    }

    public String url() {
        return url;
    }

    protected abstract T parseResponse(byte[] body);

    /** Runs the request on the calling thread. */
    Response<T> execute() {
        if (cacheMode == CacheMode.ONLY_READ_CACHE) {
            return new Response<>(this, 0, null, new NotFoundCacheError("No cache is kept for " + url));
        }
        HttpURLConnection connection = null;
        try {
            boolean multipart = false;
            for (Map.Entry<String, Object> param : params) {
                multipart |= param.getValue() instanceof Binary;
            }
            String fullUrl = url;
            // GET sends only the String fields, so a Binary added to a GET request is dropped.
            if (method == RequestMethod.GET && !params.isEmpty()) {
                fullUrl += (url.contains("?") ? "&" : "?") + encodedForm();
            }
            connection = Connections.open(fullUrl, method);
            if (method == RequestMethod.POST) {
                byte[] body;
                if (multipart) {
                    String boundary = "----NoHttpBoundary" + System.nanoTime();
                    connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
                    body = multipartBody(boundary);
                } else {
                    connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=utf-8");
                    body = encodedForm().getBytes("UTF-8");
                }
                connection.setFixedLengthStreamingMode(body.length);
                OutputStream out = connection.getOutputStream();
                out.write(body);
                out.close();
            }
            int code = connection.getResponseCode();
            InputStream in = code >= 400 ? connection.getErrorStream() : connection.getInputStream();
            return new Response<>(this, code, parseResponse(readAll(in)), null);
        } catch (Exception e) {
            return new Response<>(this, 0, null, Connections.toError(e));
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private String encodedForm() throws IOException {
        StringBuilder form = new StringBuilder();
        for (Map.Entry<String, Object> param : params) {
            if (param.getValue() instanceof String) {
                if (form.length() > 0) {
                    form.append('&');
                }
                form.append(URLEncoder.encode(param.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode((String) param.getValue(), "UTF-8"));
            }
        }
        return form.toString();
    }

    private byte[] multipartBody(String boundary) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (Map.Entry<String, Object> param : params) {
            Object value = param.getValue();
            if (value instanceof Binary && !((Binary) value).isValid()) {
                continue;
            }
            StringBuilder head = new StringBuilder("--").append(boundary).append(LINE)
                    .append("Content-Disposition: form-data; name=\"").append(param.getKey()).append('"');
            if (value instanceof Binary) {
                Binary binary = (Binary) value;
                head.append("; filename=\"").append(binary.getFileName()).append('"').append(LINE)
                        .append("Content-Type: ").append(binary.getMimeType()).append(LINE).append(LINE);
                out.write(head.toString().getBytes("UTF-8"));
                binary.writeTo(out);
            } else {
                head.append(LINE).append("Content-Type: text/plain; charset=utf-8").append(LINE).append(LINE)
                        .append((String) value);
                out.write(head.toString().getBytes("UTF-8"));
            }
            out.write(LINE.getBytes("UTF-8"));
        }
        out.write(("--" + boundary + "--" + LINE).getBytes("UTF-8"));
        return out.toByteArray();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        if (in == null) {
            return out.toByteArray();
        }
        try {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
        } finally {
            in.close();
        }
        return out.toByteArray();
    }
}
