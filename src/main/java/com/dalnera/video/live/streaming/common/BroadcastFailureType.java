package com.dalnera.video.live.streaming.common;

// What kind of failure stopped a live broadcast from starting or going on.
public enum BroadcastFailureType {
    InitFailure,
    InitFailureWithUserMessage,
    InitFailureFeatureBlock,
    SpeedTestFailure,
    ConnectionFailure
}
