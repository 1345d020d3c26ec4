// A small replacement of NoHttp 1.x's TimeoutError, written for this project: connecting or reading timed out.
package com.yolanda.nohttp.error;

public class TimeoutError extends Exception {

    public TimeoutError(String message) {
        super(message);
    }
}
