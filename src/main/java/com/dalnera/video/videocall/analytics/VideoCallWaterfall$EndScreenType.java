package com.dalnera.video.videocall.analytics;

// The end screen a call showed.
public enum VideoCallWaterfall$EndScreenType {
    MINIMIZED,
    CALL_FAILED,
    CALL_FULL,
    YOU_LEFT_CALL,
    CALL_ENDED,
    NO_ANSWER,
    RECEIVER_INELIGIBLE,
    LAST_ONE_LEFT
}
