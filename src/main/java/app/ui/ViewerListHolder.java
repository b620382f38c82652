/*
 * Builds one dashboard page from its inflated layout and connects the viewer list to an adapter
 * that shares this holder's paging state. The stubbed views and the item fields start null and are
 * filled in elsewhere, and the item fields have to be set before scrolling can load anything.
 * Scrolling to the last row asks the dashboard fragment for the next page from the stored cursor.
 * It does so through a ViewersFetchCallback, which writes the new cursor and the failure flag back
 * into this same state.
 */
package app.ui;

import android.view.View;
import android.view.ViewStub;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dalnera.feed.widget.IgProgressImageViewProgressBar;
import com.dalnera.reels.fragment.ReelDashboardFragment;

import info.greensoft.igplus.R;

// One page of the story dashboard: the item's viewer list, its action buttons, and the upload, empty and insights views that its stubs make on first use; scrolling near the end loads the next viewers.
public final class ViewerListHolder implements AbsListView.OnScrollListener {
    public final BaseFragment parentFragment;
    public final ReelDashboardFragment fragment;
    public final UserSession userSession;
    /**
     * ViewersFetchCallback treats a null cursor here as a first page and clears the item's viewers
     * before adding the new ones.
     */
    public final ImportPageState pagingState = new ImportPageState();
    public final ListView viewerListView;
    public final ViewerListAdapter viewerAdapter;
    public final TextView viewCountText;
    public final View facebookShareButton;
    public final ImageView profileButton;
    public final View shareButton;
    public final View menuButton;
    public final View insightsContainer;
    public final ViewStub emptyViewStub;
    public final ViewStub retryViewStub;
    public final ViewStub progressViewStub;
    public final ViewStub deleteViewStub;
    public final ViewStub insightsIconStub;
    public final ViewStub favoritesBadgeStub;
    public View emptyView;
    public View retryView;
    public View progressView;
    public View deleteView;
    public View favoritesBadge;
    public ImageView insightsIcon;
    public IgProgressImageViewProgressBar progressBar;
    public View retryButton;
    public TextView infoText;
    public View retryTextButton;
    public View deleteTextButton;
    public BaseFragment insightsFragment;
    public ReelModel reelModel;
    public ReelItem reelItem;
    public String reelItemId;

    public ViewerListHolder(BaseFragment parentFragment, ReelDashboardFragment fragment, View view, UserSession userSession) {
        this.parentFragment = parentFragment;
        this.fragment = fragment;
        this.userSession = userSession;
        this.viewerListView = (ListView) view.findViewById(R.id.viewer_list);
        this.viewerAdapter = new ViewerListAdapter(view.getContext(), this.pagingState, userSession, fragment);
        this.viewerListView.setAdapter(this.viewerAdapter);
        this.viewerListView.setOnScrollListener(this);
        this.viewCountText = (TextView) view.findViewById(R.id.view_count);
        this.facebookShareButton = view.findViewById(R.id.facebook_share_button);
        this.profileButton = (ImageView) view.findViewById(R.id.profile_button);
        this.shareButton = view.findViewById(R.id.share_button);
        this.menuButton = view.findViewById(R.id.menu_button);
        this.insightsContainer = view.findViewById(R.id.insights_container);
        this.emptyViewStub = (ViewStub) view.findViewById(R.id.empty_view_stub);
        this.retryViewStub = (ViewStub) view.findViewById(R.id.retry_view_stub);
        this.progressViewStub = (ViewStub) view.findViewById(R.id.progress_view_stub);
        this.deleteViewStub = (ViewStub) view.findViewById(R.id.delete_view_stub);
        this.insightsIconStub = (ViewStub) view.findViewById(R.id.insights_icon_stub);
        this.favoritesBadgeStub = (ViewStub) view.findViewById(R.id.favorites_badge_stub);
    }

    public void setInsightsVisible(boolean visible) {
        // The container shows only when an insights fragment exists, while the icon's activated
        // state follows the request either way, once the icon has been inflated.
        this.insightsContainer.setVisibility(visible && this.insightsFragment != null ? View.VISIBLE : View.GONE);
        if (this.insightsIcon != null) {
            this.insightsIcon.setActivated(visible);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // A load starts only with an item set, more pages to fetch, no load running and no earlier
        // failure, on a non-empty list scrolled to its end; for example, first 3 plus 7 visible
        // reaches a total of 10. After a failure, scrolling loads nothing until a later success in
        // ViewersFetchCallback clears the flag.
        if (this.reelItem != null && this.pagingState.hasMore && !this.pagingState.isLoading() && !this.pagingState.isFailed()
                && totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount) {
            // The callback updates this holder's cursor and details only while the holder's
            // reelItem is still the item being loaded.
            ReelDashboardFragment.loadViewers(this.fragment, this.reelItemId, this.pagingState.cursor, new ViewersFetchCallback(this.fragment, this.reelItem));
        }
    }

    /**
     * Changes of scroll state need no action, because only the scroll position drives loading.
     */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }
}
