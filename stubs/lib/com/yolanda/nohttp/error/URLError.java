// A small replacement of NoHttp 1.x's URLError, written for this project: the request URL is not valid.
package com.yolanda.nohttp.error;

public class URLError extends Exception {

    public URLError(String message) {
        super(message);
    }
}
