package com.dalnera.video.videocall.intf;

import app.ui.VideoCallEntryPoint;
import app.ui.VideoCallSurface;

// Where a video call was started from: the surface, the entry point on it, and the thread's id.
public final class VideoCallSource {
    public final VideoCallSurface surface;
    public final VideoCallEntryPoint entryPoint;
    public final String surfaceId;

    public VideoCallSource(VideoCallSurface surface, VideoCallEntryPoint entryPoint, String surfaceId) {
        this.surface = surface;
        this.entryPoint = entryPoint;
        this.surfaceId = surfaceId;
    }
}
