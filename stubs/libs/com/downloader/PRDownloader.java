// Stand-in for the PRDownloader library (com.downloader), which no registry serves: the entry point that
// builds downloads and cancels them by tag.
package com.downloader;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class PRDownloader {
    static final Map<Object, DownloadRequest> RUNNING = new ConcurrentHashMap<>();

    private PRDownloader() {
    }

    public static DownloadRequestBuilder download(String url, String dirPath, String fileName) {
        return new DownloadRequestBuilder(url, dirPath, fileName);
    }

    public static void cancel(Object tag) {
        DownloadRequest request = RUNNING.remove(tag);
        if (request != null) {
            request.cancel();
        }
    }
}
