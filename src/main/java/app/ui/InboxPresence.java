/*
 * Each load marks itself running, counts a page, tells InboxState and the lifecycle listeners it
 * started, then sends one request. Success and failure both end in finish, which clears the flags
 * and tells InboxState, the lifecycle listeners and the presence listener, in that order. Paging
 * is dropped while a load runs or once the last page said nothing older remains.
 */
package app.ui;

import android.widget.AbsListView;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the inbox's threads from direct_v2/inbox/ a page at a time into the account's ThreadStore: a fetch
 * loads the first page, scrolling near the list's end loads the next.
 */
public final class InboxPresence implements AbsListView.OnScrollListener {
    /** Pages asked for since the list or its filter was last reset. */
    public static final class PagingState {
        public final ActivityCounter counter = new ActivityCounter();
    }

    public final UserSession session;
    public final PagingState pagingState = new PagingState();
    public final List<LifecycleAwareListener> lifecycleListeners = new ArrayList<>();
    public InboxPresenceListener listener;
    public InboxScrollCallback scrollCallback;
    public boolean running;
    public boolean loaded;
    public boolean hasMore;
    public boolean loadingNext;

    public InboxPresence(UserSession session) {
        this.session = session;
    }

    /**
     * Loads the first page, with no cursor, so the store is told this page comes first.
     */
    public void fetch(boolean refresh) {
        load(null);
    }

    public void loadNext() {
        // hasMore starts false, so paging waits for a first successful load that reported older
        // threads.
        if (this.running || !this.hasMore) {
            return;
        }
        this.loadingNext = true;
        // The oldest cursor kept in the store asks for the threads that follow the last page.
        load(ThreadStore.getInstance(this.session).oldestCursor);
    }

    private void load(final String cursor) {
        this.running = true;
        this.pagingState.counter.count++;
        InboxState.getInstance(this.session).onLoadStarted();
        // Iterates a copy, so a listener may add or remove listeners during its callback.
        for (LifecycleAwareListener lifecycleListener : new ArrayList<>(this.lifecycleListeners)) {
            lifecycleListener.onStart();
        }
        ApiRequestBuilder builder = new ApiRequestBuilder(this.session).path("direct_v2/inbox/").responseType(InboxResponse.class);
        if (cursor != null) {
            builder.addParam("cursor", cursor);
        }
        ApiRequest request = builder.build();
        request.callback = new RequestCallback() {
            @Override
            public void onSuccess(Object result) {
                InboxResponse response = (InboxResponse) result;
                // cursor == null tells the store this is the first page.
                ThreadStore.getInstance(InboxPresence.this.session).putThreads(response.threads, cursor == null,
                        response.hasOlder, response.oldestCursor, response.megaphone);
                // A failed page leaves hasMore and loaded unchanged, so a later scroll can try
                // again.
                InboxPresence.this.hasMore = response.hasOlder;
                InboxPresence.this.loaded = true;
                finish(true);
            }

            @Override
            public void onFail(ApiError error) {
                finish(false);
            }
        };
        request.execute();
    }

    private void finish(boolean success) {
        this.running = false;
        this.loadingNext = false;
        InboxState.getInstance(this.session).onLoadFinished(success);
        for (LifecycleAwareListener lifecycleListener : new ArrayList<>(this.lifecycleListeners)) {
            lifecycleListener.onFinish();
        }
        if (this.listener != null) {
            this.listener.onInboxLoaded(success);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Pages when at most five rows remain below the visible ones. For example, 40 rows with
        // rows 30 to 34 shown leave 40 - 35 = 5, so the next page loads. An empty list never
        // pages.
        if (totalItemCount > 0 && totalItemCount - (firstVisibleItem + visibleItemCount) <= 5) {
            // Without a scroll callback, paging is always allowed.
            if (this.scrollCallback == null || this.scrollCallback.canLoadMore()) {
                loadNext();
            }
        }
    }
}
