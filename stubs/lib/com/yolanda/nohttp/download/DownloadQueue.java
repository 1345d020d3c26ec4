// A small replacement of NoHttp 1.x's DownloadQueue, written for this project: downloads one request at a time
// on a daemon thread with HttpURLConnection into the request's folder (created if missing), reporting start,
// progress, finish (with the file path), error or cancel on the main thread.
package com.yolanda.nohttp.download;

import android.os.Handler;
import android.os.Looper;

import com.yolanda.nohttp.Connections;
import com.yolanda.nohttp.Headers;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.error.NetworkError;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class DownloadQueue {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final ExecutorService executor = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable runnable) {
            Thread thread = new Thread(runnable, "NoHttp-download");
            thread.setDaemon(true);
            return thread;
        }
    });

    public void add(final int what, final DownloadRequest request, final DownloadListener listener) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                download(what, request, listener);
            }
        });
    }

    private void download(final int what, final DownloadRequest request, final DownloadListener listener) {
        final File target = new File(request.getFileFolder(), request.getFileName());
        if (target.exists() && !request.isDeleteOld()) {
            post(new Runnable() {
                @Override
                public void run() {
                    listener.onFinish(what, target.getPath());
                }
            });
            return;
        }
        File temp = new File(request.getFileFolder(), request.getFileName() + ".nohttp");
        HttpURLConnection connection = null;
        try {
            connection = Connections.open(request.url(), RequestMethod.GET);
            final int code = connection.getResponseCode();
            if (code >= 400) {
                throw new NetworkError("HTTP " + code + " for " + request.url());
            }
            final long total = connection.getContentLength();
            final Headers headers = new Headers(connection.getHeaderFields());
            post(new Runnable() {
                @Override
                public void run() {
                    // isResume is always false and rangeSize always 0 here, because this stub
                    // never continues a partial file; in NoHttp these two values report a download
                    // that resumes from the bytes already on disk.
                    listener.onStart(what, false, 0, headers, total);
                }
            });
            target.getParentFile().mkdirs();
            InputStream in = connection.getInputStream();
            OutputStream out = new FileOutputStream(temp);
            try {
                byte[] buffer = new byte[8192];
                long count = 0;
                int lastProgress = -1;
                int len;
                while ((len = in.read(buffer)) != -1) {
                    if (request.isCanceled()) {
                        break;
                    }
                    out.write(buffer, 0, len);
                    count += len;
                    final int progress = total > 0 ? (int) (count * 100 / total) : 0;
                    if (total > 0 && progress != lastProgress) {
                        lastProgress = progress;
                        post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onProgress(what, progress, total);
                            }
                        });
                    }
                }
            } finally {
                out.close();
                in.close();
            }
            if (request.isCanceled()) {
                temp.delete();
                post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onCancel(what);
                    }
                });
                return;
            }
            if ((target.exists() && !target.delete()) || !temp.renameTo(target)) {
                throw new IOException("Cannot write " + target);
            }
            post(new Runnable() {
                @Override
                public void run() {
                    listener.onFinish(what, target.getPath());
                }
            });
        } catch (Exception e) {
            temp.delete();
            final Exception error = Connections.toError(e);
            post(new Runnable() {
                @Override
                public void run() {
                    listener.onDownloadError(what, error);
                }
            });
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private void post(Runnable runnable) {
        mainHandler.post(runnable);
    }
}
