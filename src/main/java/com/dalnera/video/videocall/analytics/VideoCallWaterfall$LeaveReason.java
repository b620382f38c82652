package com.dalnera.video.videocall.analytics;

// Why the user left a call.
public enum VideoCallWaterfall$LeaveReason {
    USER_INITIATED
}
