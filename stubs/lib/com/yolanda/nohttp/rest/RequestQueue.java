// A small replacement of NoHttp 1.x's RequestQueue, written for this project. Requests run on a small pool of
// daemon threads; the listener is called on the main thread: onStart, then onSucceed (any HTTP answer) or
// onFailed (no answer; response.getException() says why), then onFinish. A cancelled request delivers nothing.
package com.yolanda.nohttp.rest;

import android.os.Handler;
import android.os.Looper;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class RequestQueue {

    private final ExecutorService executor;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Set<Request<?>> live = Collections.synchronizedSet(new HashSet<Request<?>>());

    public RequestQueue(int threadPoolSize) {
        executor = Executors.newFixedThreadPool(threadPoolSize, new ThreadFactory() {
            @Override
            public Thread newThread(Runnable runnable) {
                Thread thread = new Thread(runnable, "NoHttp-request");
                thread.setDaemon(true);
                return thread;
            }
        });
    }

    public <T> void add(final int what, final Request<T> request, final OnResponseListener<T> listener) {
        live.add(request);
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (request.isCanceled()) {
                    live.remove(request);
                    return;
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (!request.isCanceled()) {
                            listener.onStart(what);
                        }
                    }
                });
                final Response<T> response = request.execute();
                live.remove(request);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (request.isCanceled()) {
                            return;
                        }
                        if (response.isSucceed()) {
                            listener.onSucceed(what, response);
                        } else {
                            listener.onFailed(what, response);
                        }
                        listener.onFinish(what);
                    }
                });
            }
        });
    }

    public void cancelAll() {
        synchronized (live) {
            for (Request<?> request : live) {
                request.cancel();
            }
            live.clear();
        }
    }

    /** Cancels everything queued or running; the queue stays usable. */
    public void stop() {
        cancelAll();
    }
}
