// A small replacement of NoHttp 1.x's UnKnownHostError, written for this project: the server's host name could not be resolved.
package com.yolanda.nohttp.error;

public class UnKnownHostError extends Exception {

    public UnKnownHostError(String message) {
        super(message);
    }
}
