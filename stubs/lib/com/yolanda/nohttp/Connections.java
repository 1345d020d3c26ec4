// Part of a small replacement of NoHttp 1.x written for this project: opens connections and maps failures
// onto NoHttp's error classes.
package com.yolanda.nohttp;

import com.yolanda.nohttp.error.NetworkError;
import com.yolanda.nohttp.error.TimeoutError;
import com.yolanda.nohttp.error.URLError;
import com.yolanda.nohttp.error.UnKnownHostError;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.UnknownHostException;

/**
 * Connections get fixed 10-second connect and read timeouts, and toError keeps the original
 * exception as the cause and returns any exception it does not map unchanged.
 */
public final class Connections {

    public static final int TIMEOUT = 10 * 1000;

    private Connections() {
    }

    public static HttpURLConnection open(String url, RequestMethod method) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(TIMEOUT);
        connection.setReadTimeout(TIMEOUT);
        connection.setRequestMethod(method.name());
        connection.setDoOutput(method == RequestMethod.POST);
        return connection;
    }

    public static Exception toError(Exception e) {
        Exception error;
        if (e instanceof UnknownHostException) {
            error = new UnKnownHostError(e.getMessage());
        } else if (e instanceof SocketTimeoutException) {
            error = new TimeoutError(e.getMessage());
        } else if (e instanceof MalformedURLException || e instanceof IllegalArgumentException) {
            error = new URLError(e.getMessage());
        } else if (e instanceof IOException) {
            error = new NetworkError(e.getMessage());
        } else {
            return e;
        }
        error.initCause(e);
        return error;
    }
}
