package app.ui;

/** The feed screen a feed request loads for. */
public final class FeedRequestHost {
    public final FeedFragment fragment;

    public FeedRequestHost(FeedFragment fragment) {
        this.fragment = fragment;
    }
}
