// A small replacement of NoHttp 1.x's Binary (a file part of a multipart request), written for this project.
package com.yolanda.nohttp;

import java.io.IOException;
import java.io.OutputStream;

public interface Binary {

    /** False when there is nothing to send; the request then leaves this part out. */
    boolean isValid();

    String getFileName();

    String getMimeType();

    void writeTo(OutputStream out) throws IOException;
}
