/*
 * Creates one shared NoHttp request queue the first time getInstance is called and returns that
 * same queue on every later call.
 */
package com.lanvifen.httpRequest;

import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.rest.RequestQueue;

public class SingleRequestQueen {
    /**
     * Declared volatile so that a thread reading it outside the lock sees a fully built queue.
     */
    private static volatile RequestQueue queen;

    private SingleRequestQueen() {

    }

    public static RequestQueue getInstance() {
        if (queen == null) {
            // Checked a second time inside the lock so that two threads racing past the first
            // check cannot create two queues.
            synchronized (SingleRequestQueen.class) {
                if (queen == null) {
                    queen = NoHttp.newRequestQueue();
                }
            }
        }
        return queen;
    }

}
