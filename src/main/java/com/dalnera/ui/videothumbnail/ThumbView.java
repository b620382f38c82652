/*
 * Maps a scrubber position to a sprite sheet. onProgress turns the progress into a frame index,
 * picks the sheet that holds that frame, loads its url only when it differs from the one shown,
 * and reports the frame to the callback. setThumbnailInfo and release clear the shown url, so the
 * next onProgress loads a sheet again.
 */
package com.dalnera.ui.videothumbnail;

import android.content.Context;
import android.util.AttributeSet;

import app.ui.ThumbnailProgressListener;
import app.ui.VideoThumbnailInfo;
import com.dalnera.common.ui.widget.imageview.IgImageView;

// Shows the scrubber preview frame of a video for the point the scrubber stands at, from the video's sprite sheets.
public class ThumbView extends IgImageView implements ThumbnailProgressListener {
    public int requestGeneration;
    public ThumbnailProgressListener progressListener = this;
    private VideoThumbnailInfo thumbnailInfo;
    private ScrubberThumbnailCallback callback;
    private String shownUrl;

    // Told when a preview frame is shown.
    public interface ScrubberThumbnailCallback {
        void onThumbnailShown(ThumbView view, int frame);
    }

    public ThumbView(Context context) {
        super(context);
    }

    public ThumbView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final void setThumbnailInfo(VideoThumbnailInfo info) {
        this.thumbnailInfo = info;
        this.shownUrl = null;
    }

    public final void setScrubberThumbnailCallback(ScrubberThumbnailCallback callback) {
        this.callback = callback;
    }

    public static void release(ThumbView view) {
        view.requestGeneration++;
        view.thumbnailInfo = null;
        view.shownUrl = null;
        view.setImageDrawable(null);
    }

    @Override
    public void onProgress(int progress, int max) {
        VideoThumbnailInfo info = this.thumbnailInfo;
        if (info == null || info.spriteUrls.isEmpty() || max <= 0) {
            return;
        }
        // Progress is divided by 1000 and by thumbnailDuration. For example, progress 12500 with
        // thumbnailDuration 2.5 gives frame 12.5 / 2.5 = 5. At 4 thumbnails per sprite that is
        // sprite 5 / 4 = 1, and any index past the list is capped at the last url.
        int frame = info.thumbnailDuration > 0
                ? (int) (progress / 1000.0f / info.thumbnailDuration)
                : 0;
        // A per-sprite count of zero or less is read as 1, which avoids dividing by zero.
        int perSprite = Math.max(1, info.maxThumbnailsPerSprite);
        int sprite = Math.min(frame / perSprite, info.spriteUrls.size() - 1);
        String url = info.spriteUrls.get(sprite);
        if (!url.equals(this.shownUrl)) {
            this.shownUrl = url;
            setUrl(url);
        }
        if (this.callback != null) {
            this.callback.onThumbnailShown(this, frame);
        }
    }
}
