package app.ui;

// The host asks to share the broadcast.
public final class ShareEvent2 implements Event {
    public final CommentToggleHost broadcast;

    public ShareEvent2(CommentToggleHost broadcast) {
        this.broadcast = broadcast;
    }
}
