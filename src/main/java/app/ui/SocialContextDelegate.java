/*
 * Exposes the thread fragment's loading state to a list loader and forwards loadMore to the
 * fragment's static loadMore. isBusy is true while older or newer messages are loading, and also
 * whenever more remain and no refresh is running. For example, hasMore true with refreshing false
 * counts as busy even with nothing loading.
 */
package app.ui;

public final class SocialContextDelegate implements Loadable {
    public final DirectThreadFragment fragment;

    public SocialContextDelegate(DirectThreadFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean isRefreshing() {
        return this.fragment.refreshing;
    }

    @Override
    public final boolean hasItems() {
        return this.fragment.messageList.hasItems();
    }

    @Override
    public final boolean hasMore() {
        return this.fragment.hasMore;
    }

    @Override
    public final boolean hasThreadId() {
        return this.fragment.threadId != null;
    }

    @Override
    public final boolean isBusy() {
        return this.fragment.loadingMore || this.fragment.loadingNext || (this.fragment.hasMore && !this.fragment.refreshing);
    }

    @Override
    public final void loadMore() {
        DirectThreadFragment.loadMore(this.fragment);
    }
}
