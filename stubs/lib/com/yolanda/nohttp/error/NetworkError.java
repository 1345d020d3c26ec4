// A small replacement of NoHttp 1.x's NetworkError, written for this project: the connection failed or broke off.
package com.yolanda.nohttp.error;

public class NetworkError extends Exception {

    public NetworkError(String message) {
        super(message);
    }
}
