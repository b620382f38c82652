// Stand-in for PRDownloader's error (com.downloader): handed to OnDownloadListener when a download fails.
package com.downloader;

public final class Error {
}
