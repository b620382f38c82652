package com.dalnera.model.videocall;

// A video call: its id and the call server's info for joining it.
public final class VideoCallInfo {
    public final String callId;
    public final String serverInfo;

    public VideoCallInfo(String callId, String serverInfo) {
        this.callId = callId;
        this.serverInfo = serverInfo;
    }
}
