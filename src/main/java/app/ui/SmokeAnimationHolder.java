package app.ui;

// What the thread's smoke animation needs: the thread screen, the disappearing message that went and the thread it was in.
public final class SmokeAnimationHolder {
    public final DirectThreadHost host;
    public final DirectMessage mediaState;
    public final DirectItem threadState;

    public SmokeAnimationHolder(DirectThreadHost host, DirectMessage mediaState, DirectItem threadState) {
        this.host = host;
        this.mediaState = mediaState;
        this.threadState = threadState;
    }
}
