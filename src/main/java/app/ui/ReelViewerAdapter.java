/*
 * List adapter for the per-item detail pages of a reel dashboard. Each reel item gets a page with
 * its viewer list, action buttons, upload status and insights entry, and an optional trailing item
 * opens adding to the story. getView binds a ViewerListHolder to an item and records it in
 * holdersById, which openInsights, setHolderChecked and setHolderCount use to reach a page
 * directly. The first time a holder is bound to an item, it either registers an upload listener
 * with the dashboard fragment or asks the fragment to load viewers.
 */
package app.ui;

import android.support.v4.app.FragmentTransaction;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalnera.common.ui.widget.imageview.IgImageView;
import com.dalnera.feed.widget.IgProgressImageViewProgressBar;
import com.dalnera.reels.fragment.ReelDashboardFragment;

import info.greensoft.igplus.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ReelViewerAdapter extends BaseAdapter {
  public final String accessToken;
  public final boolean allowPromote;
  public final BaseFragment parentFragment;
  public ReelGroup reels;
  private final boolean showAddItem;
  public final UserSession userSession;
  /**
   * Together with autoOpenPosition, this requests a one-time insights open when that position is
   * bound. A position of -1 matches no position.
   */
  public boolean autoOpenPending = true;
  public int autoOpenPosition = -1;
  /**
   * Maps each item id to the holder currently showing it. When a recycled holder is bound to
   * another item, its entry moves to the new id.
   */
  public final HashMap holdersById = new HashMap();
  public final boolean insightsEnabled;
  public InsightsState insightsState;
  /**
   * Saved viewer-list states keyed by item id. Each state is used once, when that item is bound,
   * and then removed.
   */
  public final Map listStates = new HashMap();
  private final boolean promoEnabled;
  public final ReelDashboardFragment fragment;
  /**
   * Turns string item ids into the long ids that getItemId returns.
   */
  private final StableIdGenerator idGenerator = new StableIdGenerator(1L);

  private int getReelCount() {
    ReelGroup reelGroup = this.reels;
    if (reelGroup == null) {
      return 0;
    }
    return reelGroup.getItems().size();
  }

  /**
   * Shows insights for the item at position i only when it is owned, boostable media, its holder
   * is bound and z is true. The first call for a holder creates the insights fragment and puts it
   * in the holder's container; later calls push updated props and reattach the existing fragment.
   */
  public final void openInsights(int i, boolean z) {
    if (i < getReelCount()) {
      ReelItem reelItem = this.reels.getItem(i);
      if (reelItem != null && reelItem.isMedia() && FeedConfig.isOwnedAndBoostable(reelItem.media, this.userSession.getUser())) {
        ViewerListHolder holder = (ViewerListHolder) this.holdersById.get(reelItem.getId());
        if (holder != null && z) {
          // The visibility preference defaults to true when it has never been set.
          boolean visible = UserPrefs.getInstance().preferences.getBoolean("show_stories_insights", true);
          Bundle bundle = new Bundle();
          // The reel id prop is the part of the item id before the first underscore. An id without
          // an underscore is passed whole.
          bundle.putString("reel_id", reelItem.getId().split("_")[0]);
          bundle.putString("access_token", this.accessToken);
          bundle.putString("fbUserID", AccountHelper.getFacebookUserId(this.userSession));
          bundle.putBoolean("isVisible", visible);
          InsightsLogger.log("insights_icon", "stories", "appeared", AccountHelper.getFacebookUserId(this.userSession));
          FragmentTransaction transaction = this.parentFragment.getChildFragmentManager().beginTransaction();
          // The insights fragment is created once per holder; afterwards it only gets new props.
          if (holder.insightsFragment == null) {
            Bundle bundle2 = new Bundle();
            bundle2.putString("IgReactFragment.ARGUMENT_APP_KEY", "IgInsightsStoryInsightsApp");
            bundle2.putString("IgSessionManager.USER_ID", this.userSession.userId);
            bundle2.putInt("IgReactFragment.ARGUMENT_ORIENTATION", 1);
            bundle2.putBundle("IgReactFragment.ARGUMENT_INITIAL_PROPS", bundle);
            holder.insightsFragment = ReactNativeLauncherProvider.getInstance().getFragmentFactory().createFragment(bundle2);
            // The container id is the one generated in getView, so each holder's fragment goes
            // into its own container.
            transaction.replace(holder.insightsContainer.getId(), holder.insightsFragment, "IgInsightsStoryInsightsApp");
            ClientModuleAnalytics.instance.markStart(ClientType.ReactNative, "ig_insights_story_insights", null);
            // Returning here means the attach path below runs only for a fragment that already
            // exists.
            transaction.commit();
            return;
          }
          ((ReactNativeFragment) holder.insightsFragment).reactDelegate.updateProps(bundle);
          transaction.attach(holder.insightsFragment).commit();
        }
      }
    }
  }

  /**
   * The list is busy while the reel group is loading or refreshing. Sharing is withheld while
   * busy, and insights are shown only when the list is idle.
   */
  public static boolean isReelListBusy(ReelViewerAdapter reelViewerAdapter) {
    if (reelViewerAdapter.reels.isLoading() || reelViewerAdapter.reels.isRefreshing()) {
      return true;
    }
    return false;
  }

  /**
   * Sets each optional section to GONE before a bind shows the one that applies. Sections inflated
   * from stubs may still be null and are skipped.
   */
  public static void hideOptionalViews(ViewerListHolder holder) {
    holder.viewerListView.setVisibility(View.GONE);
    if (holder.emptyView != null) {
      holder.emptyView.setVisibility(View.GONE);
    }
    if (holder.retryView != null) {
      holder.retryView.setVisibility(View.GONE);
    }
    if (holder.progressView != null) {
      holder.progressView.setVisibility(View.GONE);
    }
    if (holder.deleteView != null) {
      holder.deleteView.setVisibility(View.GONE);
    }
  }

  /**
   * When there are no viewers, no interactors and no viewer activity, only the empty view is
   * shown, inflated from its stub on first use. In that case the viewer adapter is not touched.
   */
  public static void bindReelDetails(ReelModel reelModel, ViewerListHolder holder) {
    List viewers = holder.reelItem.getViewers();
    List list = holder.reelItem.interactors;
    if ((viewers == null || viewers.isEmpty()) && ((list == null || list.isEmpty()) && !holder.reelItem.hasViewerActivity())) {
      if (holder.emptyView == null) {
        holder.emptyView = holder.emptyViewStub.inflate();
      }
      holder.emptyView.setVisibility(View.VISIBLE);
      return;
    }
    ViewerListAdapter viewerAdapter = holder.viewerAdapter;
    ReelItem reelItem = holder.reelItem;
    viewerAdapter.reelModel = reelModel;
    viewerAdapter.reelItem = reelItem;
    // Viewers and interactors are replaced, not merged, so the adapter holds this item's lists
    // alone.
    viewerAdapter.viewers.clear();
    if (viewers != null) {
      viewerAdapter.viewers.addAll(viewers);
      ViewerListAdapter.refresh(viewerAdapter);
    } else {
      ViewerListAdapter.refresh(viewerAdapter);
    }
    viewerAdapter.interactors.clear();
    if (list != null) {
      viewerAdapter.interactors.addAll(list);
    }
    ViewerListAdapter.refresh(viewerAdapter);
    // Paging continues only if the item reports that it has more viewers.
    holder.pagingState.hasMore = holder.reelItem.hasMoreViewers();
    holder.viewerListView.setVisibility(View.VISIBLE);
  }

  /**
   * Sharing requires the promo setting, unexpired media whose sharing is not blocked, an idle reel
   * list, and media with the DEFAULT audience.
   */
  public static boolean canShowShareButton(ReelViewerAdapter reelViewerAdapter, ReelItem reelItem) {
    if (!reelViewerAdapter.promoEnabled || reelItem.media == null || !reelItem.isMedia() || reelItem.isExpired() || reelItem.isShareBlocked()) {
      return false;
    }
    if (!isReelListBusy(reelViewerAdapter)) {
      return reelItem.media.getAudience() == FavoritesGroup.DEFAULT;
    }
    return false;
  }

  /**
   * The viewer adapter is notified only when the loading flag actually changes, so repeated calls
   * with the same value do nothing.
   */
  public final void setHolderChecked(String itemId, boolean loading) {
    ViewerListHolder holder = (ViewerListHolder) this.holdersById.get(itemId);
    if (holder != null && loading != holder.pagingState.isLoading()) {
      holder.pagingState.loading = loading;
      AdapterRefresher.notifyDataSetChanged(holder.viewerAdapter, 626113959);
    }
  }

  /**
   * Only a page currently bound to that id is updated; ids with no holder are ignored.
   */
  public final void setHolderCount(String itemId, int viewerCount) {
    ViewerListHolder holder = (ViewerListHolder) this.holdersById.get(itemId);
    if (holder != null) {
      holder.viewCountText.setText(String.valueOf(viewerCount));
    }
  }

  public ReelViewerAdapter(UserSession userSession, BaseFragment parentFragment, ReelDashboardFragment reelDashboardFragment, String accessToken, InsightsState insightsState, boolean allowPromote, boolean showAddItem) {
    this.userSession = userSession;
    this.parentFragment = parentFragment;
    this.fragment = reelDashboardFragment;
    this.accessToken = accessToken;
    this.insightsState = insightsState;
    this.allowPromote = allowPromote;
    this.showAddItem = showAddItem;
    // Insights need the dashboard insights flag on and the actions-disabled flag off.
    this.insightsEnabled = !ExperimentFlags.dashboardActionsDisabled.getForUser(this.userSession)
        && ExperimentFlags.dashboardInsights.getForUser(this.userSession);
    // Promotion needs actions enabled and the one-tap sharing flag on, plus either a linked
    // account or no link requirement.
    this.promoEnabled = !ExperimentFlags.dashboardActionsDisabled.getForUser(this.userSession)
        && ExperimentFlags.oneTapFacebookSharing.getForUser(this.userSession)
        && (AccountHelper.isFacebookLinked(this.userSession) || !ExperimentFlags.facebookLinkRequired.getForUser(this.userSession));
  }

  @Override
  public final Object getItem(int i) {
    // Only reel positions have an item; the add item returns null.
    if (getItemViewType(i) == 0) {
      return this.reels.getItems().get(i);
    }
    return null;
  }

  @Override
  public final long getItemId(int i) {
    switch (getItemViewType(i)) {
      case 0:
        // Reel ids pass through idGenerator, and the add item always gets 0.
        return this.idGenerator.idFor(this.reels.getItems().get(i).getId());
      case 1:
        return 0;
      default:
        throw new IllegalArgumentException("Unexpected view type");
    }
  }

  @Override
  public final int getCount() {
    int i;
    int reelCount = getReelCount();
    if (this.showAddItem) {
      i = 1;
    } else {
      i = 0;
    }
    return reelCount + i;
  }

  @Override
  public final int getViewTypeCount() {
    return 2;
  }

  @Override
  public final int getItemViewType(int i) {
    if (i < getReelCount()) {
      return 0;
    }
    return 1;
  }

  @Override
  public final View getView(int i, View view, ViewGroup viewGroup) {
    switch (getItemViewType(i)) {
      case 0:
        ReelItem reelItem = this.reels.getItem(i);
        boolean itemChanged = false;
        // On inflation, the holder is added to insightsState and its insights container gets a
        // generated view id. This lets fragment transactions target each page's own container.
        if (view == null) {
          view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.reel_dashboard_viewer_list, viewGroup, false);
          ViewerListHolder newHolder = new ViewerListHolder(this.parentFragment, this.fragment, view, this.userSession);
          view.setTag(newHolder);
          this.insightsState.holders.add(newHolder);
          ((ViewerListHolder) view.getTag()).insightsContainer.setId(View.generateViewId());
        }
        ViewerListHolder holder = (ViewerListHolder) view.getTag();
        // itemChanged is true only when a recycled holder last showed a different item; a fresh
        // holder leaves it false.
        if (holder.reelItem != null && holder.reelItem != reelItem) {
          itemChanged = true;
        }
        holder.reelModel = this.reels.reelModel;
        holder.reelItem = reelItem;
        // The share button's selected state and click listener are set only when sharing is
        // allowed. For media items, its visibility is set below.
        if (canShowShareButton(this, reelItem)) {
          holder.facebookShareButton.setSelected(reelItem.media.isSharedToFacebook());
          holder.facebookShareButton.setOnClickListener(new ShareToFacebookClickListener(this, reelItem));
        }
        holder.profileButton.setOnClickListener(new DashboardProfileClickListener(this, reelItem));
        holder.shareButton.setOnClickListener(new ReelShareClickListener(this, reelItem));
        // One menu listener serves both the menu button and, for pending media, the delete button.
        ItemMenuListener itemMenuListener = new ItemMenuListener(this, reelItem);
        holder.menuButton.setOnClickListener(itemMenuListener);
        if (reelItem.isMedia()) {
          holder.facebookShareButton.setVisibility(canShowShareButton(this, reelItem) ? View.VISIBLE : View.GONE);
          // The reel share button shows when promotion is allowed and the item has not expired,
          // unless insights take its place. That happens when insights are enabled and the list is
          // idle.
          boolean showShareButton = this.allowPromote && !(this.insightsEnabled && !isReelListBusy(this)) && !reelItem.isExpired();
          holder.shareButton.setVisibility(showShareButton ? View.VISIBLE : View.GONE);
          holder.menuButton.setVisibility(View.VISIBLE);
          holder.profileButton.setVisibility(View.VISIBLE);
          // Expired media dims the profile button to about half opacity, 127 of 255.
          holder.profileButton.setImageAlpha(reelItem.isExpired() ? 127 : 255);
        } else if (reelItem.isPendingMedia()) {
          holder.facebookShareButton.setVisibility(View.GONE);
          holder.shareButton.setVisibility(View.GONE);
          holder.insightsContainer.setVisibility(View.GONE);
          if (reelItem.isPreviewUnavailable()) {
            holder.profileButton.setVisibility(View.GONE);
          } else {
            holder.profileButton.setVisibility(View.VISIBLE);
          }
          // The menu is hidden while an upload is in progress.
          if (reelItem.pendingMedia.isUploading()) {
            holder.menuButton.setVisibility(View.GONE);
          } else {
            holder.menuButton.setVisibility(View.VISIBLE);
          }
        } else if (reelItem.isLive()) {
          holder.facebookShareButton.setVisibility(View.GONE);
          holder.profileButton.setVisibility(View.GONE);
          holder.shareButton.setVisibility(View.GONE);
          holder.menuButton.setVisibility(View.VISIBLE);
        }
        holder.viewCountText.setText(String.valueOf(reelItem.getViewerCount()));
        // Rebinds the holder to this item and starts loading its viewers or watching its upload.
        if (!this.holdersById.containsKey(reelItem.getId()) || (ViewerListHolder) this.holdersById.get(reelItem.getId()) != holder) {
          // The holder's previous id entry is dropped first, so each holder is listed under at
          // most one id.
          this.holdersById.remove(holder.reelItemId);
          holder.reelItemId = reelItem.getId();
          ReelDashboardFragment dashboardFragment = this.fragment;
          if (reelItem.isPendingMedia()) {
            MediaItem pendingMedia = reelItem.pendingMedia;
            // Any upload listener already registered for this media is removed before a new one is
            // added, so the fragment's map holds one listener per media.
            if (dashboardFragment.uploadListeners.containsKey(pendingMedia)) {
              pendingMedia.removeListener((UploadListener) dashboardFragment.uploadListeners.get(pendingMedia));
            }
            DashboardUploadListener uploadListener = new DashboardUploadListener(dashboardFragment);
            pendingMedia.addListener(uploadListener);
            dashboardFragment.uploadListeners.put(pendingMedia, uploadListener);
          } else {
            // Question responses are loaded only when the item has a question.
            ReelDashboardFragment.loadViewers(dashboardFragment, reelItem.getId(), null, new ViewersFetchCallback(dashboardFragment, reelItem));
            if (StoryQuestionHelper.getQuestion(reelItem) != null) {
              ReelDashboardFragment.loadQuestionResponses(dashboardFragment, reelItem, new QuestionResponsesFetchCallback(dashboardFragment, reelItem));
            }
          }
          this.holdersById.put(holder.reelItemId, holder);
          // The paging flags are reset for the newly bound item.
          holder.pagingState.loading = false;
          holder.pagingState.loadFailed = false;
        }
        hideOptionalViews(holder);
        if (reelItem.isMedia() || reelItem.isLive()) {
          holder.viewCountText.setVisibility(reelItem.getViewerCount() != 0 ? View.VISIBLE : View.INVISIBLE);
          bindReelDetails(this.reels.reelModel, holder);
          // Saved scroll state is restored when the item did not change or the list is empty. A
          // holder that switches to a different item with viewers scrolls back to the top instead.
          if (holder.viewerAdapter.isEmpty() || !itemChanged) {
            if (this.listStates.containsKey(holder.reelItemId)) {
              holder.viewerListView.onRestoreInstanceState((Parcelable) this.listStates.get(holder.reelItemId));
              this.listStates.remove(holder.reelItemId);
            }
          } else {
            holder.viewerListView.setSelection(0);
          }
        } else {
          // Pending media shows one section: progress while uploading, retry after a failure,
          // otherwise delete.
          if (reelItem.isPendingMedia()) {
            holder.viewCountText.setVisibility(View.INVISIBLE);
            MediaItem mediaItem = reelItem.pendingMedia;
            if (mediaItem.isUploading()) {
              if (holder.progressView == null) {
                holder.progressView = holder.progressViewStub.inflate();
                holder.progressBar = (IgProgressImageViewProgressBar) holder.progressView.findViewById(R.id.loading_progress_bar);
              }
              holder.progressView.setVisibility(View.VISIBLE);
              holder.progressBar.setProgress(mediaItem.getUploadProgress());
            } else if (mediaItem.uploadFailed) {
              if (holder.retryView == null) {
                holder.retryView = holder.retryViewStub.inflate();
                holder.retryButton = holder.retryView.findViewById(R.id.retry_button);
                holder.infoText = (TextView) holder.retryView.findViewById(R.id.info_text);
                holder.retryTextButton = holder.retryView.findViewById(R.id.retry_text_button);
              }
              // The retry listener also gets the position, and both retry controls share it.
              DashboardUploadRetryClickListener retryClickListener = new DashboardUploadRetryClickListener(this, reelItem, i);
              holder.retryView.setVisibility(View.VISIBLE);
              holder.retryButton.setOnClickListener(retryClickListener);
              holder.retryTextButton.setOnClickListener(retryClickListener);
              if (ExperimentFlags.offlineUploadFailureUi.get().booleanValue()) {
                holder.infoText.setText(R.string.upload_failed_offline);
              } else {
                holder.infoText.setText(R.string.upload_failed);
              }
            } else {
              if (holder.deleteView == null) {
                holder.deleteView = holder.deleteViewStub.inflate();
                holder.deleteTextButton = holder.deleteView.findViewById(R.id.delete_text_button);
              }
              holder.deleteView.setVisibility(View.VISIBLE);
              holder.deleteTextButton.setOnClickListener(itemMenuListener);
            }
          }
        }
        // Insights are for owned, boostable media while the list is idle; otherwise the icon and
        // count click are cleared.
        if (reelItem.isMedia() && !this.reels.isLoading() && !this.reels.isRefreshing() && FeedConfig.isOwnedAndBoostable(reelItem.media, this.userSession.getUser())) {
          holder.viewCountText.setOnClickListener(new InsightsClickListener(this, i));
          // The icon is inflated once. Its tint is blue when activated and grey otherwise; the
          // empty state array matches any other state.
          if (holder.insightsIcon == null) {
            holder.insightsIcon = (ImageView) holder.insightsIconStub.inflate();
            Context context = holder.insightsIcon.getContext();
            int[] activatedState = new int[]{android.R.attr.state_activated};
            int[] defaultState = new int[0];
            Drawable drawable = ColorStateListHelper.createTintedDrawable(context, new int[]{R.drawable.insights_scaled, R.drawable.insights_scaled}, new int[]{R.color.blue_5, R.color.grey_8}, new int[][]{activatedState, defaultState});
            holder.insightsIcon.setImageDrawable(drawable);
          }
          holder.insightsIcon.setVisibility(View.VISIBLE);
          holder.insightsIcon.setOnClickListener(new InsightsIconListener(this, i));
          // Opens insights once for the requested position when it is first bound.
          if (this.autoOpenPending && i == this.autoOpenPosition) {
            openInsights(i, true);
            this.autoOpenPending = false;
          }
          // Insights visibility follows the stored preference, which defaults to true.
          holder.setInsightsVisible(UserPrefs.getInstance().preferences.getBoolean("show_stories_insights", true));
        } else {
          ViewUtils.hide(holder.insightsIcon);
          holder.viewCountText.setOnClickListener(null);
        }
        // The favorites badge shows for favorites-audience items when close friends is enabled,
        // and is inflated from its stub once.
        if (CloseFriendsUtil.isEnabled() && reelItem.getAudience() == FavoritesGroup.FAVORITES) {
          if (holder.favoritesBadge == null) {
            holder.favoritesBadge = holder.favoritesBadgeStub.inflate();
          }
          holder.favoritesBadge.setVisibility(View.VISIBLE);
          holder.favoritesBadge.setOnClickListener(new FavoritesClickListener(this, reelItem));
        } else {
          ViewUtils.hide(holder.favoritesBadge);
        }
        return view;
      case 1:
        if (view == null) {
          // The add-to-story click listener is attached only at inflation. The avatar URL is set
          // on every bind from the session user.
          view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.reel_dashboard_add_to_story_detail, viewGroup, false);
          view.setOnClickListener(new AddToStoryClickListener(this));
        }
        ((IgImageView) view.findViewById(R.id.avatar_image_view)).setUrl(this.userSession.getUser().getProfilePicUrl());
        return view;
      default:
        throw new IllegalArgumentException("Unexpected view type");
    }
  }
}
