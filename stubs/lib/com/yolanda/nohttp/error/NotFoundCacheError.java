// A small replacement of NoHttp 1.x's NotFoundCacheError, written for this project: a cache-only request found nothing cached (this replacement keeps no cache).
package com.yolanda.nohttp.error;

public class NotFoundCacheError extends Exception {

    public NotFoundCacheError(String message) {
        super(message);
    }
}
