/*
 * Saves a live broadcast's recording in the background and reports the outcome. call moves the
 * recording to a new mp4 path and asks the media scanner to add it. For a partial recording it
 * also reads the saved file's duration. The completion callbacks show a toast or a partial-save
 * dialog and log a save-attempt event with the success flag and a duration in seconds. Partial
 * recordings take that duration from the file, and full ones from the logger's elapsed time.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;

import info.greensoft.igplus.R;

import java.io.File;
import java.io.IOException;

public final class LiveVideoSaveTask extends AsyncTaskBase {
    public final Context context;
    /**
     * Set by call only for partial recordings; otherwise it stays 0.
     */
    public long durationMs;
    public final LiveEndScreenViews views;

    public LiveVideoSaveTask(LiveEndScreenViews liveEndScreenViews, Context context) {
        this.views = liveEndScreenViews;
        this.context = context;
    }

    @Override
    public final void onSaveFailed(Exception exception) {
        super.onSaveFailed(exception);
        ToastHelper.show(this.context, R.string.error);
        if (this.views.presenter != null) {
            BroadcastController broadcastController = this.views.presenter;
            String formatDuration = formatDuration();
            LiveBroadcastLogger broadcastLogger = broadcastController.commentHost.analytics;
            if (formatDuration == null) {
                // A full recording gives null here, so the logger's elapsed milliseconds become
                // seconds instead, e.g. 93500 gives 93.5.
                formatDuration = Float.toString(((float) broadcastLogger.elapsedMs) / 1000.0f);
            }
            LiveBroadcastLogger.newEvent(broadcastLogger, LiveBroadcastEvent.BROADCAST_SAVE_ATTEMPT).putBoolean("save_success", false).putString("save_duration", formatDuration).send();
        }
    }

    @Override
    public final void onSaveSucceeded(Object result) {
        super.onSaveSucceeded((Void) result);
        // Full recordings get a toast; partial ones get a dialog whose title holds the duration
        // read in call.
        if (this.views.fullRecording) {
            ToastHelper.show(this.context, R.string.live_video_saved);
        } else {
            String format = DurationFormatter.format(this.durationMs);
            new DialogBuilder(this.context).setTitle(this.context.getResources().getString(R.string.live_video_partially_saved, format)).setMessage(R.string.live_video_partially_saved_message).setCancelable(true).setCanceledOnTouchOutside(true).create().show();
        }
        if (this.views.presenter != null) {
            BroadcastController broadcastController = this.views.presenter;
            String formatDuration = formatDuration();
            LiveBroadcastLogger broadcastLogger = broadcastController.commentHost.analytics;
            if (formatDuration == null) {
                formatDuration = Float.toString(((float) broadcastLogger.elapsedMs) / 1000.0f);
            }
            LiveBroadcastLogger.newEvent(broadcastLogger, LiveBroadcastEvent.BROADCAST_SAVE_ATTEMPT).putBoolean("save_success", true).putString("save_duration", formatDuration).send();
        }
    }

    public final String formatDuration() {
        // Seconds as a float string for partial recordings, e.g. 12345 ms gives 12.345; null for
        // full ones, which callers replace with the logger's elapsed time.
        return this.views.fullRecording ? null : Float.toString(((float) this.durationMs) / 1000.0f);
    }

    @Override
    public final Object call() throws IOException {
        // Skipped once savedFile is set, so a later call works on the already-saved file without
        // moving it again.
        if (this.views.savedFile == null) {
            File file = new File(FileNamer.create(this.context, System.nanoTime(), "mp4", true));
            // renameTo reports failure by returning false, which is turned into an IOException
            // here.
            if (this.views.recordingFile.renameTo(file)) {
                this.views.savedFile = file;
                // The scanner broadcast adds the new file to the device's media store.
                Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
                intent.setData(Uri.fromFile(this.views.savedFile));
                this.context.sendBroadcast(intent);
            } else {
                throw new IOException("Failed to save live video to disk");
            }
        }
        if (!this.views.fullRecording) {
            MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
            try {
                mediaMetadataRetriever.setDataSource(this.context, Uri.fromFile(this.views.savedFile));
                // Parses the retrieved metadata value as a long; a missing or non-numeric value
                // makes parseLong throw.
                this.durationMs = Long.parseLong(mediaMetadataRetriever.extractMetadata(9));
            } finally {
                // Runs even if setDataSource or parsing throws.
                mediaMetadataRetriever.release();
            }
        }
        return null;
    }
}
