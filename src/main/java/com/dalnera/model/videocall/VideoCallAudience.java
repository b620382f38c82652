package com.dalnera.model.videocall;

import java.util.List;

// Who a video call is with: the other participants' ids (B), whether it is a group call (F), the audience's name as the
// thread shows it (C), and the caller's username and picture.
public final class VideoCallAudience {
    public final List B;
    public final boolean F;
    public final String C;
    public final String callerUsername;
    public final String callerProfilePicUrl;

    public VideoCallAudience(List participantIds, boolean isGroup, String name, String callerUsername, String callerProfilePicUrl) {
        this.B = participantIds;
        this.F = isGroup;
        this.C = name;
        this.callerUsername = callerUsername;
        this.callerProfilePicUrl = callerProfilePicUrl;
    }
}
