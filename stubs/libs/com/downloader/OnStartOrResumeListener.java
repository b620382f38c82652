// Stand-in for PRDownloader's listener (com.downloader): told on the main thread when a download starts.
package com.downloader;

public interface OnStartOrResumeListener {
    void onStartOrResume();
}
