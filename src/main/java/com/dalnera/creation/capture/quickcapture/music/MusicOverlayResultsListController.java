/*
 * Drives the paginated RecyclerView of music search results. The constructor builds the adapter
 * and item animator, and onViewCreated attaches them with a carousel layout manager and two scroll
 * listeners. The search state is refreshed on start and on host resume. Result pages arrive
 * through updateResults, which fills the adapter's item list and rebuilds its rows. The static
 * helpers read those rows at the layout manager's visible positions, so they need onViewCreated to
 * have run first.
 */
package com.dalnera.creation.capture.quickcapture.music;

import app.ui.BaseController;
import app.ui.BaseFragment;
import app.ui.CarouselLayoutManager;
import app.ui.FeedHost;
import app.ui.HostLifecycleListener;
import app.ui.ItemAnimatorConfig;
import app.ui.ListItemAnimator;
import app.ui.ListPositionHelper;
import app.ui.ListRow;
import app.ui.MusicListAdapter;
import app.ui.MusicSearchState;
import app.ui.MusicSearchType;
import app.ui.PrefetchHelper;
import app.ui.PrefetchScrollListener;
import app.ui.RowType;
import app.ui.SearchActions;
import app.ui.SearchModel;
import app.ui.UserSession;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.dalnera.reels.music.model.MusicSearchItem;

import info.greensoft.igplus.R;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class MusicOverlayResultsListController extends BaseController implements HostLifecycleListener {
    public final MusicListAdapter adapter;
    private final ItemAnimatorConfig itemAnimator;
    public CarouselLayoutManager mLayoutManager;
    public View mParentView;
    public RecyclerView mRecyclerView;
    private final PrefetchHelper prefetchHelper;
    public int selectedIndex;
    public int focusedIndex;
    public final Set seenItems = new HashSet<>();
    public final BaseFragment hostFragment;
    public final UserSession userSession;
    public final SearchActions searchActions;
    public final SearchModel searchModel;
    public final MusicSearchState searchState;
    public final boolean shouldUseLongPressGesture;

    public final boolean hasResults() {
        // Counts the adapter's items, not its rows, so rows of other row types do not count as
        // results.
        return this.adapter.items.size() > 0;
    }

    public final boolean isAtEnd() {
        // Before onViewCreated there is no layout manager, and the list is then reported as being
        // both at its end and at its top.
        if (this.mLayoutManager != null) {
            return ListPositionHelper.isAtEnd(this.mLayoutManager);
        }
        return true;
    }

    public final boolean isAtTop() {
        if (this.mLayoutManager != null) {
            return ListPositionHelper.isAtTop(this.mLayoutManager);
        }
        return true;
    }

    public final void refreshAdapter() {
        this.adapter.notifyDataSetChanged();
    }

    public final void showError() {
        Toast.makeText(this.hostFragment.getContext(), R.string.something_went_wrong, Toast.LENGTH_SHORT).show();
        // The toast uses the host fragment's context, and the adapter is notified so the list
        // redraws from its current data after the failure.
        this.adapter.notifyDataSetChanged();
    }

    public MusicOverlayResultsListController(BaseFragment hostFragment, UserSession userSession, SearchActions searchActions, SearchModel searchModel, MusicSearchState searchState, PrefetchHelper prefetchHelper, FeedHost feedHost, boolean shouldUseLongPressGesture) {
        this.hostFragment = hostFragment;
        this.userSession = userSession;
        this.searchActions = searchActions;
        this.searchModel = searchModel;
        this.searchState = searchState;
        this.prefetchHelper = prefetchHelper;
        this.shouldUseLongPressGesture = shouldUseLongPressGesture;
        this.adapter = new MusicListAdapter(searchState, this, feedHost);
        // Paging is set before any view exists; updateResults later appends further pages to the
        // same item list.
        this.adapter.setPaginated(true);
        this.itemAnimator = new ListItemAnimator();
        // Change animations are turned off on this animator before onViewCreated attaches it to
        // the list.
        this.itemAnimator.supportsChangeAnimations = false;
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        this.mParentView = view;
        this.mRecyclerView = (RecyclerView) view.findViewById(R.id.music_list);
        this.mRecyclerView.setAdapter(this.adapter);
        this.mLayoutManager = new CarouselLayoutManager(this.mRecyclerView.getContext());
        this.mRecyclerView.setLayoutManager(this.mLayoutManager);
        // Both scroll listeners are added here and are removed together in onDestroy by
        // clearOnScrollListeners.
        this.mRecyclerView.addOnScrollListener(new MusicResultsScrollListener(this));
        this.mRecyclerView.addOnScrollListener(new PrefetchScrollListener(this.prefetchHelper, this.mLayoutManager, 10));
        this.mRecyclerView.setItemAnimator(this.itemAnimator);
    }

    @Override
    public final void onStart() {
        // Together with onHostResume, this refreshes the search state each time the controller
        // starts or its host resumes.
        this.searchState.refresh();
    }

    @Override
    public final void onHostResume(BaseFragment baseFragment) {
        this.searchState.refresh();
    }

    @Override
    public final void onHostPause(BaseFragment baseFragment) {
    }

    @Override
    public final void onDestroy() {
        // Assumes onViewCreated ran, since mRecyclerView is null until then; listeners are cleared
        // before references are released.
        this.mRecyclerView.clearOnScrollListeners();
        MusicOverlayResultsListControllerLifecycleUtil.cleanupReferences(this);
    }

    /**
     * When replace is true, the new list replaces the current items; otherwise it is appended as the
     * next page. The rows are rebuilt in both cases.
     */
    public final void updateResults(List list, boolean replace) {
        // Replace clears first, so a new result set does not mix with old pages: 20 items followed
        // by a replace with 5 leaves 5, while an append of 5 leaves 25.
        if (replace) {
            MusicListAdapter musicListAdapter = this.adapter;
            musicListAdapter.items.clear();
            musicListAdapter.items.addAll(list);
            MusicListAdapter.updateRows(musicListAdapter);
        } else {
            MusicListAdapter musicListAdapter = this.adapter;
            musicListAdapter.items.addAll(list);
            MusicListAdapter.updateRows(musicListAdapter);
        }
    }

    public static int findSearchItemPosition(MusicOverlayResultsListController musicOverlayResultsListController, MusicSearchItem musicSearchItem) {
        // Only visible rows are scanned, using the first and last visible positions as indices
        // into adapter.rows. A matching item that is off screen gives -1, and so does a match in a
        // row of another type.
        for (int findFirstVisiblePosition = musicOverlayResultsListController.mLayoutManager.findFirstVisiblePosition(); findFirstVisiblePosition <= musicOverlayResultsListController.mLayoutManager.findLastVisiblePosition(); findFirstVisiblePosition++) {
            ListRow listRow = musicOverlayResultsListController.adapter.rows.get(findFirstVisiblePosition);
            if (listRow.rowType == RowType.SEARCH_ITEM && musicSearchItem.equals(listRow.item)) {
                return findFirstVisiblePosition;
            }
        }
        return -1;
    }

    // Loads more results when no visible row holds the track matching the current query.
    public static void searchIfTrackMissing(MusicOverlayResultsListController musicOverlayResultsListController) {
        String query = musicOverlayResultsListController.searchState.query;
        if (!TextUtils.isEmpty(query)) {
            int findFirstVisiblePosition = musicOverlayResultsListController.mLayoutManager.findFirstVisiblePosition();
            while (findFirstVisiblePosition <= musicOverlayResultsListController.mLayoutManager.findLastVisiblePosition()) {
                ListRow listRow = musicOverlayResultsListController.adapter.rows.get(findFirstVisiblePosition);
                if (listRow.rowType == RowType.SEARCH_ITEM) {
                    MusicSearchItem musicSearchItem = listRow.item;
                    // The type check comes first so that track is read only for track items; the
                    // query is compared with the track's id.
                    if (musicSearchItem.type.equals(MusicSearchType.TRACK) && query.equals(musicSearchItem.track.id)) {
                        return;
                    }
                }
                findFirstVisiblePosition++;
            }
            // Reached only when no visible track row has an id equal to the query; an empty or
            // null query skips both the scan and the load.
            musicOverlayResultsListController.searchState.loadMore();
        }
    }
}
