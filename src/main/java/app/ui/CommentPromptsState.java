package app.ui;

// The session and screen that a live viewer's comment prompts are sent from.
public final class CommentPromptsState {
    public final UserSession session;
    public final BaseFragment fragment;

    public CommentPromptsState(UserSession session, BaseFragment fragment) {
        this.session = session;
        this.fragment = fragment;
    }
}
