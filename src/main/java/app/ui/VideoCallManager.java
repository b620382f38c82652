package app.ui;

import com.dalnera.video.videocall.analytics.VideoCallWaterfall$LeaveReason;

// The call the call screen is on: its session while the user is on it, why they left, and leaving it.
public final class VideoCallManager {
    public CallSession session;
    public VideoCallWaterfall$LeaveReason leaveReason;

    public VideoCallManager(CallSession session) {
        this.session = session;
    }

    public void recordLeaveReason(VideoCallWaterfall$LeaveReason reason) {
        this.leaveReason = reason;
    }

    // The call ends for this user; the screen has no session from then on.
    public void leave() {
        LastSharedTarget.instance.endCall();
        this.session = null;
    }
}
