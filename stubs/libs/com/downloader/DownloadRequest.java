// Stand-in for PRDownloader's request (com.downloader): fetches the URL into dirPath/fileName over
// HttpURLConnection on a thread of its own and reports start, progress and the end on the main thread.
package com.downloader;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public final class DownloadRequest {
    private final String url;
    private final String dirPath;
    private final String fileName;
    private final Object tag;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile boolean cancelled;
    private OnStartOrResumeListener startListener;
    private OnProgressListener progressListener;

    DownloadRequest(String url, String dirPath, String fileName, Object tag) {
        this.url = url;
        this.dirPath = dirPath;
        this.fileName = fileName;
        this.tag = tag;
    }

    public DownloadRequest setOnStartOrResumeListener(OnStartOrResumeListener listener) {
        this.startListener = listener;
        return this;
    }

    public DownloadRequest setOnProgressListener(OnProgressListener listener) {
        this.progressListener = listener;
        return this;
    }

    /**
     * start returns nothing in this stub, unlike PRDownloader, whose start gives back the new
     * download's id.
     */
    public void start(final OnDownloadListener listener) {
        if (tag != null) {
            PRDownloader.RUNNING.put(tag, this);
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                download(listener);
            }
        }, "download").start();
    }

    void cancel() {
        cancelled = true;
    }

    private void download(final OnDownloadListener listener) {
        File file = new File(dirPath, fileName);
        try {
            if (startListener != null) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        startListener.onStartOrResume();
                    }
                });
            }
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            if (connection.getResponseCode() >= 400) {
                throw new IOException("HTTP " + connection.getResponseCode());
            }
            final long total = connection.getContentLengthLong();
            file.getParentFile().mkdirs();
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                long done = 0;
                for (int n; (n = in.read(buffer)) != -1; ) {
                    if (cancelled) {
                        break;
                    }
                    out.write(buffer, 0, n);
                    done += n;
                    if (progressListener != null) {
                        final Progress progress = new Progress(done, total);
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                progressListener.onProgress(progress);
                            }
                        });
                    }
                }
            }
            if (cancelled) {
                file.delete();
                return;
            }
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onDownloadComplete();
                }
            });
        } catch (IOException e) {
            file.delete();
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    // The Error handed on here carries no detail in this stub, unlike
                    // PRDownloader's, which tells a server error from a connection error and can
                    // give the response code.
                    listener.onError(new Error());
                }
            });
        } finally {
            if (tag != null) {
                PRDownloader.RUNNING.remove(tag, this);
            }
        }
    }
}
