/*
 * Handles a suggested-users request for a FindPeopleListener screen, updating its loading flag,
 * paging state, adapter and list view. onStart and onFinish set and clear the shared loading flag
 * and the list's loading indicator. onSuccess applies the response to the adapter in one of three
 * ways: as a first load, as a pull-to-refresh that replaces the sections, or as a further page
 * that is appended. onFail clears the first-load flag and shows a toast. Each callback brackets
 * its work with a PerfTracer start and an end that reuses the returned token.
 */
package app.ui;

import android.widget.Toast;

import com.dalnera.ui.widget.refresh.RefreshableListView;

import info.greensoft.igplus.R;

public final class PeopleFeedCallback extends RequestCallback {
    public final FindPeopleListener fragment;

    public PeopleFeedCallback(FindPeopleListener fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSuccess(Object result) {
        int token = PerfTracer.start(this, 1045354657);
        SuggestedUsersResponse response = (SuggestedUsersResponse) result;
        int innerToken = PerfTracer.start(this, -952825220);
        // The refresh time is cached only while a refresh is pending and the server sent a value;
        // -1 means no value was sent.
        if (this.fragment.refreshPending && response.refreshTime != -1) {
            FeedCacheWriter.write(this.fragment.getContext(), response.refreshTime);
        }
        FeedItem promo = response.promotion;
        if (promo != null && !promo.isEmpty()) {
            this.fragment.adapter.setPromotion(promo);
            // A promotion is reported as shown only once; markSeen keeps later pages from
            // reporting it again.
            if (!promo.seen) {
                this.fragment.onPromotionShown(promo);
                promo.markSeen();
            }
        }
        FindPeopleListener.prepareForResults(this.fragment);
        // The paging cursor and the more-available flag are stored on the fragment for the next
        // page request.
        this.fragment.nextMaxId = response.nextMaxId;
        this.fragment.moreAvailable = response.moreAvailable;
        MediaItemSource mediaItemSource = response.newSuggestions;
        MediaItemSource mediaItemSource2 = response.allSuggestions;
        FindPeopleListener findPeopleListener = this.fragment;
        // The invite row is shown unless the server hides it or the screen is in
        // DiscoverPeopleStories mode.
        findPeopleListener.adapter.showInviteSection = !response.hideInviteSection && findPeopleListener.mode != PeopleListMode.DiscoverPeopleStories;
        if (findPeopleListener.initialLoad) {
            findPeopleListener.adapter.setSuggestions(mediaItemSource, mediaItemSource2);
            this.fragment.initialLoad = false;
            if ("newsfeed_see_all_su".equals(this.fragment.entrySource)) {
                // When the screen is opened from the newsfeed see-all entry and holds more than 20
                // suggestions in total, the list jumps to position 20. For example, 15 new plus 10
                // all gives 25, so it selects 20; 12 plus 8 gives exactly 20, so it does not.
                if ((mediaItemSource != null ? mediaItemSource.getItemCount() : 0) + (mediaItemSource2 != null ? mediaItemSource2.getItemCount() : 0) > 20) {
                    this.fragment.getListView().setSelection(20);
                }
            }
        } else if (findPeopleListener.refreshPending) {
            // A refresh replaces both sections, ends the refresh animation and clears
            // refreshPending, so later responses are handled as pages.
            findPeopleListener.adapter.setSuggestions(mediaItemSource, mediaItemSource2);
            this.fragment.onRefreshFinished();
            this.fragment.refreshPending = false;
        } else {
            // Next page: append to the existing sections
            SuggestionsAdapter suggestionsAdapter = findPeopleListener.adapter;
            if (suggestionsAdapter.newSection != null && mediaItemSource != null && !mediaItemSource.isEmpty()) {
                // Both appends are skipped when the adapter has no section yet or the page's
                // section is null or empty.
                suggestionsAdapter.newSection.items.addAll(mediaItemSource.items);
                // addIds runs over the whole merged list, so ids already present are added again,
                // which the set ignores.
                SuggestionsAdapter.addIds(suggestionsAdapter, suggestionsAdapter.newSection.items);
            }
            if (suggestionsAdapter.allSection != null && mediaItemSource2 != null && !mediaItemSource2.isEmpty()) {
                suggestionsAdapter.allSection.items.addAll(mediaItemSource2.items);
                SuggestionsAdapter.addIds(suggestionsAdapter, suggestionsAdapter.allSection.items);
            }
            // The append path does not go through setSuggestions, so it sets loaded and rebuilds
            // the rows itself.
            suggestionsAdapter.loaded = true;
            SuggestionsAdapter.rebuildItems(suggestionsAdapter);
        }
        FindPeopleListener.onSectionLoaded(this.fragment, mediaItemSource);
        FindPeopleListener.onSectionLoaded(this.fragment, mediaItemSource2);
        PerfTracer.end(this, -28314865, innerToken);
        PerfTracer.end(this, 1242244447, token);
    }

    @Override
    public final void onStart() {
        int token = PerfTracer.start(this, -73844127);
        this.fragment.loading = true;
        ((RefreshableListView) this.fragment.getListView()).setIsLoading(this.fragment.isLoading());
        PerfTracer.end(this, 578984264, token);
    }

    @Override
    public final void onFail(ApiError apiError) {
        int token = PerfTracer.start(this, -951742384);
        // Clearing initialLoad means a later success does not take the first-load branch.
        this.fragment.initialLoad = false;
        Toast.makeText(this.fragment.getContext(), R.string.tabbed_explore_people_fail, Toast.LENGTH_SHORT).show();
        PerfTracer.end(this, -603750126, token);
    }

    @Override
    public final void onFinish() {
        int token = PerfTracer.start(this, 976653673);
        this.fragment.loading = false;
        // The list view is updated only when getListViewSafe returns one.
        if (this.fragment.getListViewSafe() != null) {
            ((RefreshableListView) this.fragment.getListViewSafe()).setIsLoading(this.fragment.isLoading());
        }
        ListProgressBar.setProgressVisible(false, this.fragment.mView);
        PerfTracer.end(this, -2108114577, token);
    }
}
