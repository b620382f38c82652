package app.ui;

// The story editor's share targets as the button bar is built: the session's recent targets.
public final class ShareStateHolder {
    public final ShareTargetState targets;

    public ShareStateHolder(ShareTargetState targets) {
        this.targets = targets;
    }
}
