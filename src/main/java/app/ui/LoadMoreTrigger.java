package app.ui;

// Asks the tags tab for the next page when its list nears the end.
public final class LoadMoreTrigger implements Runnable {
    private final HashtagSearchFragment fragment;

    public LoadMoreTrigger(HashtagSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        this.fragment.onLoadMore();
    }
}
