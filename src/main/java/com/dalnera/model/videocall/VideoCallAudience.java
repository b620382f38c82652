package com.dalnera.model.videocall;

import java.util.List;

// Who a video call is with: the other participants' ids, whether it is a group call, the audience's name as the
// thread shows it, and the caller's username and picture.
public final class VideoCallAudience {
    public final List participantIds;
    public final boolean isGroup;
    public final String name;
    public final String callerUsername;
    public final String callerProfilePicUrl;

    public VideoCallAudience(List participantIds, boolean isGroup, String name, String callerUsername, String callerProfilePicUrl) {
        this.participantIds = participantIds;
        this.isGroup = isGroup;
        this.name = name;
        this.callerUsername = callerUsername;
        this.callerProfilePicUrl = callerProfilePicUrl;
    }
}
