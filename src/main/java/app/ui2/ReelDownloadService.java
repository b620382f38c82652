/*
 * Started with an ActionItem, it starts up to two PRDownloader downloads, one per URL and path
 * pair that the item carries, and counts those still running. Each download that completes or
 * fails lowers the count, and the service stops itself once the count is back at zero. Completed
 * files are handed to the media scanner.
 */
package app.ui2;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.downloader.Error;
import com.downloader.OnDownloadListener;
import com.downloader.PRDownloader;

import java.io.File;

/** Downloads a saved live's video and audio tracks (an ActionItem in the "reel" extra) into their files. */
public class ReelDownloadService extends Service {
    /**
     * Downloads started and not yet finished, raised in download() and lowered in finished().
     */
    private int running;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        ActionItem reel = intent == null ? null : (ActionItem) intent.getSerializableExtra("reel");
        if (reel == null) {
            // With no item the service stops only if nothing is running; otherwise it stays until
            // the running downloads end.
            stopSelfIfIdle();
            return START_NOT_STICKY;
        }
        // getId and getType are used as URLs and getUrl and getLabel as file paths; a pair whose
        // URL is null or empty is skipped.
        download(reel.getId(), reel.getUrl());
        download(reel.getType(), reel.getLabel());
        return START_NOT_STICKY;
    }

    private void download(String url, String path) {
        if (url == null || url.isEmpty()) return;
        final File file = new File(path);
        // Raised before the download starts, so each download's single finished() call pairs with
        // exactly one increment.
        running++;
        PRDownloader.download(url, file.getParent(), file.getName()).build().start(new OnDownloadListener() {
            @Override
            public void onDownloadComplete() {
                StoragePaths.scanFile(ReelDownloadService.this, file, null);
                finished();
            }

            @Override
            public void onError(Error error) {
                Logger.error("Live download failed: " + file);
                finished();
            }
        });
    }

    private void finished() {
        running--;
        stopSelfIfIdle();
    }

    private void stopSelfIfIdle() {
        if (running == 0) stopSelf();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
