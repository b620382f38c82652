package com.dalnera.common.ui.widget.videopreviewview;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.widget.VideoView;

import app.ui.VideoScaleMode;

// Plays a video file or URL in place; in FILL mode it takes all the room its parent gives instead of the video's ratio.
public class VideoPreviewView extends VideoView {
    public VideoScaleMode scaleMode;

    public VideoPreviewView(Context context) {
        super(context);
    }

    public VideoPreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VideoPreviewView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private boolean prepared;

    public void setVideoPath(String path, final MediaPlayer.OnPreparedListener listener) {
        this.prepared = false;
        setOnPreparedListener(player -> {
            this.prepared = true;
            if (listener != null) {
                listener.onPrepared(player);
            }
        });
        setVideoPath(path);
    }

    /** The video to play, by its address. */
    public void setSource(android.net.Uri uri) {
        this.prepared = false;
        setVideoURI(uri);
    }

    // Whether the video may start: it is prepared.
    public boolean canStart() {
        return this.prepared;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (this.scaleMode == VideoScaleMode.FILL) {
            setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
            return;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
