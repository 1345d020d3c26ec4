// A small replacement of NoHttp 1.x's CacheMode, written for this project. No cache is kept: every mode asks
// the network, except ONLY_READ_CACHE, which fails with NotFoundCacheError.
package com.yolanda.nohttp.rest;

public enum CacheMode {
    DEFAULT, REQUEST_NETWORK_FAILED_READ_CACHE, IF_NONE_CACHE_REQUEST_NETWORK, ONLY_REQUEST_NETWORK, ONLY_READ_CACHE
}
