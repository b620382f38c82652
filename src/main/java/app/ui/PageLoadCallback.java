/*
 * Receives the result of a stories feed page request and applies it to the holder's
 * InsightsStoriesFragment. On error it marks the holder for retry and shows either a server
 * message or a generic one. On success it stores the returned items, re-enables pull-to-refresh
 * and hides the progress bar. It then either replaces or extends the adapter's page and item lists
 * and calls update. The holder is the shared state between the request and the fragment.
 */
package app.ui;

import com.dalnera.ui.widget.refresh.RefreshableListView;

import info.greensoft.igplus.R;

import java.util.List;

public final class PageLoadCallback implements FeedCallback {
    
    public final PageLoadHolder holder;
    public final boolean replaceExisting;
    public final PageResponse response;

    public PageLoadCallback(PageLoadHolder holder, PageResponse response, boolean replaceExisting) {
        this.holder = holder;
        this.response = response;
        this.replaceExisting = replaceExisting;
    }

    @Override
    public final void onCancel(BackgroundFailure backgroundFailure) {
    }

    @Override
    public final void onError(ApiError apiError) {
        // The holder is flagged for retry before the message is shown, so the next load attempt
        // knows this one failed.
        holder.state = LoadState.NEEDS_RETRY;
        String message = holder.context.getString(R.string.request_error);
        // The generic request_error text is kept unless the response carries an ApiException with its
        // own message.
        if (!(apiError == null || apiError.response == null)) {
            Object obj2 = apiError.response;
            if (obj2 instanceof ApiException) {
                message = ((ApiException) obj2).error.message;
            }
        }
        holder.fragment.onLoadError(message);
    }

    @Override
    public final void onFinish() {
    }

    @Override
    public final void onProgress(ApiResponse apiResponse) {
        FeedResponse feedResponse = (FeedResponse) apiResponse;
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onSuccess(ApiResponse apiResponse) {
        FeedResponse feedResponse = (FeedResponse) apiResponse;
        // holder.items is overwritten with this response's items even when appending, so it holds
        // only the latest page.
        holder.items = feedResponse.items;
        InsightsStoriesFragment fragment = holder.fragment;
        PageResponse pageResponse = this.response;
        List list = holder.items;
        // The cursor comes from the holder and is passed on only when replacing, while appending
        // calls update with null.
        String cursor = holder.nextPage;
        boolean replace = this.replaceExisting;
        // The list view is touched only if it still exists, because the fragment's view may be
        // gone when the response arrives.
        if (fragment.getListViewSafe() != null) {
            ((RefreshableListView) fragment.getListView()).setupAndEnableRefresh(new StoriesRefreshDelegate(fragment));
            ((RefreshableListView) fragment.getListViewSafe()).setIsLoading(false);
        }
        ListProgressBar.setProgressVisible(false, fragment.mView);
        List pages = pageResponse.pages;
        // Replacing clears both lists first, so a refresh does not duplicate rows. If pages is
        // null, the adapter is left empty.
        if (replace) {
            InsightsStoryAdapter adapter = fragment.storyAdapter;
            StoryFilters state = fragment.insightsQuery;
            adapter.pageItems.clear();
            adapter.items.clear();
            // Pages and items are added together, and only when pages is non-null, so the two
            // lists grow in step.
            if (pages != null) {
                adapter.pageItems.addAll(pages);
                adapter.items.addAll(list);
            }
            adapter.update(state, cursor);
        } else {
            // Appending a further page keeps the current items
            InsightsStoryAdapter adapter = fragment.storyAdapter;
            StoryFilters state = fragment.insightsQuery;
            if (pages != null) {
                adapter.pageItems.addAll(pages);
                adapter.items.addAll(list);
            }
            adapter.update(state, null);
        }
    }
}
