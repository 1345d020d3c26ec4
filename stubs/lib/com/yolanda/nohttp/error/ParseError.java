// A small replacement of NoHttp 1.x's ParseError, written for this project: the answer could not be parsed.
package com.yolanda.nohttp.error;

public class ParseError extends Exception {

    public ParseError(String message) {
        super(message);
    }
}
