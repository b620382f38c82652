package app.ui;

import android.view.View;

// A capture tray cell that shows a recorded video.
public final class VideoThumbnailViewHolder extends MediaThumbnailViewHolder {
    public final VideoThumbnailRenderer renderer;
    public QuestionResponse question;

    public VideoThumbnailViewHolder(View view, VideoThumbnailRenderer renderer, ThumbnailTray tray) {
        super(view, tray);
        this.renderer = renderer;
    }
}
