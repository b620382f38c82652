/*
 * List adapter for a grid of reel thumbnails, optionally followed by one trailing add item.
 * Positions below the reel count are reel items of view type 0; the one position after them,
 * present only when showAddItem is set, is the add item of type 1. A new view is sized once to the
 * fixed item size, with its shadow background grown around it, and keeps its holder as the tag.
 * Each bind then sets the thumbnail, the viewer count and an outline that reflects live or
 * pending-upload state.
 */
package app.ui;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;

import com.dalnera.reels.fragment.ReelDashboardFragment;

import info.greensoft.igplus.R;

public final class ReelDashboardAdapter extends BaseAdapter {
  private final boolean showAddItem;
  public ReelGroup reels;
  public final int itemHeight;
  public final int itemWidth;
  public final ReelDashboardFragment fragment;

  @Override
  public final long getItemId(int i) {
    return 0;
  }

  public ReelDashboardAdapter(int itemWidth, float aspectRatio, boolean showAddItem, ReelDashboardFragment reelDashboardFragment) {
    this.itemWidth = itemWidth;
    // Height is the width divided by the aspect ratio, truncated to an int: width 300 at ratio
    // 0.5625 gives 533.
    this.itemHeight = (int) (((float) itemWidth) / aspectRatio);
    this.showAddItem = showAddItem;
    this.fragment = reelDashboardFragment;
  }

  public static void setFrameSize(ItemBackgroundHolder itemBackgroundHolder, int width, int height) {
    itemBackgroundHolder.layout.getLayoutParams().width = width;
    itemBackgroundHolder.layout.getLayoutParams().height = height;
  }

  @Override
  public final Object getItem(int i) {
    // Any position at or past the reel count, such as the add item, returns null.
    if (i < getReelCount()) {
      return this.reels.getItems().get(i);
    }
    return null;
  }

  // Grows the background view by the shadow's padding so the shadow is drawn around the item.
  public static void applyShadowedSize(ItemBackgroundHolder itemBackgroundHolder, int width, int height) {
    // The shadow's padding rect gives the extra space on each side. For example, left padding 4,
    // right padding 6 and width 100 make the background 110 wide.
    Context context = itemBackgroundHolder.layout.getContext();
    int shadowRes = R.drawable.filter_shadow;
    Drawable shadow = ColorResolver.getDrawable(context, shadowRes);
    Rect rect = new Rect();
    shadow.getPadding(rect);
    ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) itemBackgroundHolder.backgroundView.getLayoutParams();
    marginLayoutParams.width = (width + rect.left) + rect.right;
    marginLayoutParams.height = (height + rect.top) + rect.bottom;
    // The top margin is half of bottom padding minus top padding, truncated. The start margin is
    // half of right padding minus left padding, rounded. Equal padding on both sides gives 0 for
    // each.
    marginLayoutParams.topMargin = (int) (((float) (rect.bottom - rect.top)) / 2.0f);
    MarginUtil.setMarginStart(marginLayoutParams, Math.round(((float) (rect.right - rect.left)) / 2.0f));
    itemBackgroundHolder.backgroundView.setLayoutParams(marginLayoutParams);
    itemBackgroundHolder.backgroundView.setBackground(shadow);
  }

  /**
   * Non-live items have content unless their preview is unavailable. Live items have content only
   * when their broadcast has a cover image.
   */
  public static boolean hasContent(ReelItem reelItem) {
    if (!reelItem.isLive()) {
      return !reelItem.isPreviewUnavailable();
    } else if (reelItem.broadcast.getCoverImage() != null) {
      return true;
    } else {
      return false;
    }
  }

  private int getReelCount() {
    ReelGroup reelGroup = this.reels;
    // A null group counts as empty, so before reels are set the adapter shows at most the add
    // item.
    if (reelGroup == null) {
      return 0;
    }
    return reelGroup.getItems().size();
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
  public final int getItemViewType(int i) {
    // Every position from the reel count onward maps to the add item type.
    if (i < getReelCount()) {
      return 0;
    }
    return 1;
  }

  @Override
  public final int getViewTypeCount() {
    return 2;
  }

  @Override
  public final View getView(int i, View view, ViewGroup viewGroup) {
    switch (getItemViewType(i)) {
      case 0:
        // Sizing and the shadow depend only on adapter-wide dimensions, so they run only at
        // inflation; a recycled view keeps both its size and its holder.
        if (view == null) {
          view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_reel_dashboard_item, viewGroup, false);
          ReelDashboardItemHolder itemHolder = new ReelDashboardItemHolder((FrameLayout) view);
          setFrameSize(itemHolder, this.itemWidth, this.itemHeight);
          applyShadowedSize(itemHolder, this.itemWidth, this.itemHeight);
          view.setTag(itemHolder);
        }
        ReelDashboardItemHolder holder = (ReelDashboardItemHolder) view.getTag();
        ReelItem reelItem = (ReelItem) getItem(i);
        view.setOnClickListener(new ReelItemClickListener(this, i));
        // Items without content get their image cleared so that a recycled view does not keep
        // another item's thumbnail.
        if (!hasContent(reelItem)) {
          holder.thumbnailView.clearImage();
        } else {
          holder.thumbnailView.setUrl(reelItem.getThumbnailUrl(this.itemWidth));
        }
        holder.viewCountView.setText(String.valueOf(reelItem.getViewerCount()));
        holder.viewCountView.setCompoundDrawablesWithIntrinsicBounds(holder.viewCountIcon, null, null, null);
        view.setOnTouchListener(new CollectionTouchListener(this));
        MediaItem mediaItem = reelItem.pendingMedia;
        // A live item that is broadcasting or starting gets the outline foreground, and its view
        // count visibility is left as it was.
        if (reelItem.isLive() && (reelItem.broadcast.status.isBroadcasting() || reelItem.broadcast.status.isStarting())) {
          ((ItemBackgroundHolder) holder).layout.setForeground(ColorResolver.getDrawable(viewGroup.getContext(), R.drawable.reel_dashboard_item_outline));
        } else if (mediaItem != null && !mediaItem.isUploading()) {
          // A pending item that is not uploading gets an outline and has its view count hidden.
          // The outline is the offline variant when the upload failed and the offline-failure flag
          // is on.
          Context context = viewGroup.getContext();
          Drawable drawable;
          if (mediaItem.uploadFailed && ExperimentFlags.offlineUploadFailureUi.get().booleanValue()) {
            drawable = ColorResolver.getDrawable(context, R.drawable.reel_dashboard_item_outline_offline);
          } else {
            drawable = ColorResolver.getDrawable(context, R.drawable.reel_dashboard_item_outline);
          }
          ((ItemBackgroundHolder) holder).layout.setForeground(drawable);
          holder.viewCountView.setVisibility(View.INVISIBLE);
        } else {
          ((ItemBackgroundHolder) holder).layout.setForeground(null);
          // A zero viewer count is hidden with INVISIBLE, keeping its layout space.
          holder.viewCountView.setVisibility(reelItem.getViewerCount() == 0 ? View.INVISIBLE : View.VISIBLE);
        }
        return view;
      case 1:
        if (view == null) {
          view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_reel_dashboard_add_item, viewGroup, false);
          AddItemHolder addItemHolder = new AddItemHolder((FrameLayout) view);
          setFrameSize(addItemHolder, this.itemWidth, this.itemHeight);
          applyShadowedSize(addItemHolder, this.itemWidth, this.itemHeight);
          view.setTag(addItemHolder);
        }
        // The listener is replaced on every bind so that it carries the current position.
        view.setOnClickListener(new AddItemClickListener(this, i));
        return view;
      default:
        throw new IllegalArgumentException("Unexpected view type");
    }
  }
}
