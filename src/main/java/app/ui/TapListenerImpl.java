package app.ui;

// A tap on the host's comment area expands the list.
public final class TapListenerImpl extends LiveEventListener {
    public final LiveHostPanel panel;

    public TapListenerImpl(LiveHostPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void onCommentsTapped() {
        LiveCommentsView.expand(this.panel.chatManager);
    }
}
