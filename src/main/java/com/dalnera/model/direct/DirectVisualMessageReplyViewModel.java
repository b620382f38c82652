package com.dalnera.model.direct;


/** What a visual message reply is sent to: the target, its thread key, title and the one or two avatars shown. */
public class DirectVisualMessageReplyViewModel {

    public DirectVisualMessageReplyViewModel(DirectShareTarget target, String title, String profilePicUrl, String threadId, boolean doubleAvatar, String secondProfilePicUrl) {
        this.A = target;
        this.G = title;
        this.E = profilePicUrl;
        this.C = threadId;
        this.F = doubleAvatar;
        this.B = secondProfilePicUrl;
        this.D = target != null && target.threadKey != null ? target.threadKey : new DirectThreadKey(threadId);
    }

    public final DirectShareTarget A;
    public final boolean F;
    public final String E;
    public final String B;
    public final String C;
    public final DirectThreadKey D;
    public final String G;
}
