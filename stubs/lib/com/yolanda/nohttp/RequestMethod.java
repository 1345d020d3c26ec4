// A small replacement of NoHttp 1.x's RequestMethod, written for this project.
package com.yolanda.nohttp;

public enum RequestMethod {
    GET, POST
}
