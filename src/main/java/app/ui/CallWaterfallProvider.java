package app.ui;

import com.dalnera.video.videocall.analytics.VideoCallWaterfall;

// Gives the analytics of the call being shown.
public interface CallWaterfallProvider {
    VideoCallWaterfall getWaterfall();
}
