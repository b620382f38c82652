package app.ui;

// Follows a comment thread's screen: when it comes back, changes to the post made elsewhere are drawn.
public final class CommentFeedbackListener implements LifecycleListener {
    private final UserSession session;
    private final CommentThreadAdapter adapter;
    private final CommentThreadFragment fragment;
    private final Object host;
    private final Object delegate;

    public CommentFeedbackListener(UserSession session, CommentThreadAdapter adapter, CommentThreadFragment fragment, Object host, Object delegate) {
        this.session = session;
        this.adapter = adapter;
        this.fragment = fragment;
        this.host = host;
        this.delegate = delegate;
    }

    @Override
    public final void onResume() {
        if (this.fragment.media != null) {
            this.adapter.bindMedia(this.fragment.media, this.fragment.feedPosition, this.fragment.carouselIndex);
        }
    }
}
