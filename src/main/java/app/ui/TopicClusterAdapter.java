/*
 * Binds explore topic clusters from a ClusterSource into rounded tiles, each with a cover image,
 * an optional circular icon, a title and a selection underline. The constructor computes pixel
 * sizes once from ScreenUtil helpers and dimension resources. getProgress turns the header
 * controller's current height into an expansion fraction that sets icon alpha and the content's
 * vertical shift whenever a row is bound. Callers mark rows for animated selection changes through
 * addItemsToAnimate; bindItem then compares each position with the controller's selectedPosition
 * and either animates the underline and title or sets them directly.
 */
package app.ui;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dalnera.common.ui.widget.imageview.CircularImageView;
import com.dalnera.common.ui.widget.imageview.IgImageView;
import com.dalnera.explore.model.ExploreTopicCluster;
import com.dalnera.ui.widget.roundedcornerlayout.RoundedCornerFrameLayout;

import info.greensoft.igplus.R;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class TopicClusterAdapter extends RecyclerAdapter {
    /**
     * Positions whose next bind should animate the underline instead of snapping it; bindItem
     * removes each entry as it uses it, so a request animates one bind only.
     */
    private final Set mAnimatedPositions;
    /**
     * Maps an image URL to a Bitmap; loadImageForItem reads it, and a hit skips the network load.
     */
    public final Map mBitmapCache;
    public final Context mContext;
    public final int mCollapsedOffset;
    public final User mCurrentUser;
    private final int mDefaultY;
    public final ExploreTopicalFragment mFragment;
    public final int mImageHeight;
    public final int mImageWidth;
    private final TopicClusterHeaderController mListener;
    private final int mMaxLineWidth;
    private final int mMinX;
    private final int mMinY;
    private final int mSelectFlipY;
    private final int mSelectStopY;
    public final ClusterSource mSource;

    public TopicClusterAdapter(Context context, TopicClusterHeaderController topicClusterHeaderController, ExploreTopicalFragment exploreTopicalFragment, ClusterSource clusterSource, UserSession userSession) {
        this.mContext = context;
        this.mListener = topicClusterHeaderController;
        this.mFragment = exploreTopicalFragment;
        this.mSource = clusterSource;
        this.mCurrentUser = userSession.getUser();
        this.mMinX = ScreenUtil.getCollapsedHeight(context);
        this.mMinY = ScreenUtil.getExpandedHeight(context);
        Resources resources = context.getResources();
        // Centres the icon in the expanded header's space left after four paddings, the text
        // block, the inner margin and the icon itself; e.g. 600-40-100-20-60 = 380, halved to 190.
        this.mDefaultY = ((((this.mMinY - (ScreenUtil.getHeaderPadding(this.mContext) * 4)) - ScreenUtil.getTextBlockHeight(context)) - resources.getDimensionPixelSize(R.dimen.topic_cluster_item_inner_margin)) - resources.getDimensionPixelSize(R.dimen.topic_cluster_item_icon_size)) / 2;
        this.mImageHeight = ScreenUtil.getCollapsedHeight(context) - (ScreenUtil.getHeaderPadding(this.mContext) * 2);
        this.mImageWidth = ScreenUtil.getThumbnailSize(context);
        // Upper bound for the underline, so a long title never draws a line wider than the tile
        // minus its paddings.
        this.mMaxLineWidth = (ScreenUtil.getThumbnailSize(this.mContext) - context.getResources().getDimensionPixelSize(R.dimen.topic_cluster_item_selected_line_padding)) - (ScreenUtil.getHeaderPadding(this.mContext) * 2);
        this.mSelectFlipY = context.getResources().getDimensionPixelOffset(R.dimen.topic_cluster_item_selected_line_offset);
        this.mSelectStopY = context.getResources().getDimensionPixelSize(R.dimen.topic_cluster_item_selected_line_padding);
        // Half the collapsed height left after four paddings and the text block; bindItem scales
        // it by how far the header is from fully expanded.
        this.mCollapsedOffset = ((ScreenUtil.getCollapsedHeight(this.mContext) - (ScreenUtil.getHeaderPadding(this.mContext) * 4)) - ScreenUtil.getTextBlockHeight(context)) / 2;
        this.mAnimatedPositions = new HashSet();
        this.mBitmapCache = new HashMap();
    }

    @Override
    public final int getItemCount() {
        return this.mSource.getCount();
    }

    public static void loadImageForItem(TopicClusterAdapter topicClusterAdapter, ItemHolder itemHolder, String url) {
        // With no cached bitmap, an ImageLoadCallback holding the adapter and URL is attached
        // before setUrl starts the load.
        if (!topicClusterAdapter.mBitmapCache.containsKey(url)) {
            itemHolder.mImage.I = new ImageLoadCallback(topicClusterAdapter, url);
            itemHolder.mImage.setUrl(url);
        } else {
            itemHolder.mImage.setImageBitmap((Bitmap) topicClusterAdapter.mBitmapCache.get(url));
        }
    }

    public static void revealIcon(TopicClusterAdapter topicClusterAdapter, ItemHolder itemHolder) {
        // Alpha follows expansion: 0 when the header is collapsed, 1 when it is fully expanded.
        itemHolder.mIcon.setAlpha(getProgress(topicClusterAdapter));
        itemHolder.mIcon.setTranslationY((float) topicClusterAdapter.mDefaultY);
        itemHolder.mIcon.setVisibility(View.VISIBLE);
    }

    public static float getProgress(TopicClusterAdapter topicClusterAdapter) {
        // Fraction of the way from mMinX to mMinY; e.g. mMinX 200, mMinY 600 and header height 400
        // give 200/400 = 0.5.
        return ((float) (topicClusterAdapter.mListener.getHeaderHeight() - topicClusterAdapter.mMinX)) / ((float) (topicClusterAdapter.mMinY - topicClusterAdapter.mMinX));
    }

    public static int getNewLineWidth(TopicClusterAdapter topicClusterAdapter, ItemHolder itemHolder) {
        // Measuring with 0, 0 passes UNSPECIFIED for both sides, so the title reports its natural
        // width whatever its current layout.
        itemHolder.mTitle.measure(0, 0);
        // E.g. a 150px title with mSelectStopY 16 gives 134, kept unless mMaxLineWidth is smaller.
        return Math.min(itemHolder.mTitle.getMeasuredWidth() - topicClusterAdapter.mSelectStopY, topicClusterAdapter.mMaxLineWidth);
    }

    @Override
    public final void onBindViewHolder(BaseViewHolder baseViewHolder, int i) {
        bindItem((ItemHolder) baseViewHolder, i);
    }

    public static void animateSelectedLine(TopicClusterAdapter topicClusterAdapter, ItemHolder itemHolder, boolean selected) {
        // Selecting lifts the title by mSelectFlipY and deselecting lowers it by the same amount,
        // the opposite shifts of one another.
        int offset = selected ? -topicClusterAdapter.mSelectFlipY : topicClusterAdapter.mSelectFlipY;
        TranslateAnimation translateAnimation = new TranslateAnimation(0.0f, 0.0f, 0.0f, (float) offset);
        translateAnimation.setDuration(300);
        translateAnimation.setInterpolator(new DecelerateInterpolator());
        // Keeps the title at its shifted position after the 300 ms move ends instead of jumping
        // back.
        translateAnimation.setFillAfter(true);
        itemHolder.mTitle.setAnimation(translateAnimation);
        // The underline grows from whatever width it has now to the title-based width, or shrinks
        // to 0 when deselected.
        int targetWidth = selected ? getNewLineWidth(topicClusterAdapter, itemHolder) : 0;
        ValueAnimator lineAnimator = ValueAnimator.ofInt(itemHolder.mSelectedLine.getWidth(), targetWidth);
        lineAnimator.setInterpolator(new DecelerateInterpolator());
        lineAnimator.addUpdateListener(new AnimationUpdateListener(topicClusterAdapter, itemHolder));
        lineAnimator.addListener(new ClusterLabelAnimationListener(topicClusterAdapter, itemHolder, selected));
        lineAnimator.setDuration(300);
        itemHolder.mTitle.animate();
        lineAnimator.start();
    }

    @Override
    public final BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        RoundedCornerFrameLayout roundedCornerFrameLayout = (RoundedCornerFrameLayout) LayoutInflater.from(this.mContext).inflate(R.layout.topic_cluster_item, viewGroup, false);
        // Each tile is one thumbnail wide and as tall as its parent.
        roundedCornerFrameLayout.setLayoutParams(new ItemLayoutParams(this.mImageWidth, ViewGroup.LayoutParams.MATCH_PARENT));
        View findViewById = roundedCornerFrameLayout.findViewById(R.id.gradient);
        // The gradient is pinned to the bottom with height mImageHeight.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, this.mImageHeight);
        layoutParams.gravity = Gravity.BOTTOM;
        findViewById.setLayoutParams(layoutParams);
        TextView textView = (TextView) roundedCornerFrameLayout.findViewById(R.id.title);
        textView.getPaint().setFakeBoldText(true);
        ItemHolder itemHolder = new ItemHolder(roundedCornerFrameLayout, (IgImageView) roundedCornerFrameLayout.findViewById(R.id.topic_cluster_image), (CircularImageView) roundedCornerFrameLayout.findViewById(R.id.icon), textView, roundedCornerFrameLayout.findViewById(R.id.selected_line), (ViewGroup) roundedCornerFrameLayout.findViewById(R.id.content));
        // Both listeners receive this adapter and the holder, so they can read the holder's
        // current position when fired.
        roundedCornerFrameLayout.setOnClickListener(new ClusterLabelClickListener(this, itemHolder));
        roundedCornerFrameLayout.setOnLongClickListener(new LongClickListener(this, itemHolder));
        return itemHolder;
    }

    public final void addItemsToAnimate(boolean animate, int... positions) {
        for (int position : positions) {
            // Skips -1 entries, so callers can pass a position that may not exist, such as no
            // previous selection.
            if (position != -1) {
                notifyItemChanged(position);
                // With animate false the row is only rebound, so its line snaps to its final state with
                // no animation.
                if (animate) {
                    // A Set holds each position once, so passing the same position twice still
                    // gives one animation.
                    this.mAnimatedPositions.add(position);
                }
            }
        }
    }

    public final void bindItem(ItemHolder itemHolder, int i) {
        ExploreTopicCluster cluster = this.mSource.getCluster(i);
        // A null cluster leaves the holder as it was, showing whatever the recycled view last
        // displayed.
        if (cluster != null) {
            itemHolder.mTitle.setText(cluster.title);
            // Shifts the content up by mCollapsedOffset times (1 - progress); with offset 30,
            // progress 0.5 gives -15 and full expansion gives 0.
            itemHolder.mContent.setTranslationY((float) (-((int) (((float) this.mCollapsedOffset) * (1.0f - getProgress(this))))));
            // Type 2 (YOUR_HASHTAGS) shows a white hashtag icon over a cached cover image.
            if (((BaseViewHolder) itemHolder).getItemViewType() == 2) {
                itemHolder.mIcon.setImageDrawable(ColorResolver.getDrawable(this.mContext, R.drawable.hashtag_icon_white));
                revealIcon(this, itemHolder);
                loadImageForItem(this, itemHolder, cluster.coverMedia.getImageUrl());
            } else if (((BaseViewHolder) itemHolder).getItemViewType() != 1 || !this.mCurrentUser.hasProfilePic()) {
                itemHolder.mIcon.setVisibility(View.GONE);
                itemHolder.mImage.setUrl(cluster.coverMedia.getImageUrl());
            } else {
                itemHolder.mIcon.setUrl(this.mCurrentUser.getProfilePicUrl());
                revealIcon(this, itemHolder);
                // Here the tile image is the profile picture too, loaded through the cache.
                loadImageForItem(this, itemHolder, this.mCurrentUser.getProfilePicUrl());
            }
            // Dimmed clusters show their image faded
            if (this.mListener.clusterSource.getCluster(i).muted) {
                // Alpha is only set when it differs, avoiding a redundant set on rebinds.
                if (itemHolder.mImage.getAlpha() != 0.3f) {
                    itemHolder.mImage.setAlpha(0.3f);
                }
            } else if (itemHolder.mImage.getAlpha() != 1.0f) {
                itemHolder.mImage.setAlpha(1.0f);
            }
            // Reading and removing the mark together makes the animation run on this bind only;
            // later rebinds take the static branches.
            boolean contains = this.mAnimatedPositions.contains(Integer.valueOf(i));
            if (contains) {
                this.mAnimatedPositions.remove(Integer.valueOf(i));
            }
            if (i == this.mListener.selectedPosition) {
                if (contains) {
                    animateSelectedLine(this, itemHolder, true);
                } else {
                    // A static bind sizes the line straight to its final width with no transition.
                    ViewUtils.setWidth(itemHolder.mSelectedLine, getNewLineWidth(this, itemHolder));
                    itemHolder.mSelectedLine.setVisibility(View.VISIBLE);
                }
            } else if (contains) {
                // A row that was selected before and is marked for animation shrinks its line and
                // lowers its title instead of hiding the line at once.
                animateSelectedLine(this, itemHolder, false);
            } else {
                itemHolder.mSelectedLine.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public final int getItemViewType(int i) {
        ExploreTopicCluster cluster = this.mSource.getCluster(i);
        if (cluster != null) {
            // EXPLORE_ALL maps to 1 and YOUR_HASHTAGS to 2; any other type, or a null cluster,
            // falls through to 0.
            switch (cluster.type) {
                case EXPLORE_ALL:
                    return 1;
                case YOUR_HASHTAGS:
                    return 2;
            }
        }
        return 0;
    }
}
