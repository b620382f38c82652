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

    public void setVideoPath(String path, MediaPlayer.OnPreparedListener listener) {
        setOnPreparedListener(listener);
        setVideoPath(path);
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
