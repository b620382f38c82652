/*
 * Reports the outcome of saving a direct message's media. On success it passes the saved file to
 * the media-store helper and shows a photo or video toast. On failure it shows an error toast.
 * Both paths log a media-save event with a "saved" flag.
 */
package app.ui;

import android.content.Context;
import android.widget.Toast;

import info.greensoft.igplus.R;

import java.io.File;

public final class MediaSaveCallback extends AsyncTaskCallback {
    public final DirectThreadFragment fragment;
    public final Context context;
    public final DirectMessage message;

    public MediaSaveCallback(DirectThreadFragment fragment, Context context, DirectMessage message) {
        this.fragment = fragment;
        this.context = context;
        this.message = message;
    }

    @Override
    public final void onFailure(Exception e) {
        Toast.makeText(this.context, R.string.error, Toast.LENGTH_SHORT).show();
        DirectThreadFragment directThreadFragment = this.fragment;
        DirectMessage directMessage = this.message;
        AnalyticsEvent createMediaSaveEvent = ComposerLogger.createMediaSaveEvent(directThreadFragment, directMessage);
        createMediaSaveEvent.addBoolean("saved", false);
        // A null exception still logs the failure, just without a "reason" property.
        String extra = e != null ? e.toString() : null;
        if (extra != null) {
            createMediaSaveEvent.addProperty("reason", extra);
        }
        createMediaSaveEvent.log();
    }

    @Override
    public final void onSuccess(Object result) {
        // The result must be the saved File; any other type fails this cast.
        File file = (File) result;
        MediaStoreHelper.scanFile(this.context, file);
        // Any media type other than VIDEO, null included, gets the photo message.
        Toast.makeText(this.context, this.message.getMediaType() == MediaType.VIDEO ? R.string.video_saved : R.string.photo_saved, Toast.LENGTH_SHORT).show();
        ComposerLogger.createMediaSaveEvent(this.fragment, this.message).addBoolean("saved", true).log();
    }
}
