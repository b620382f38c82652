/*
 * Drives the horizontal carousel of topic cluster labels that ExploreTopicalFragment puts in the
 * action bar, together with the list header slider that offsets each page's list below it. The
 * fragment writes selectedPosition when it selects a cluster, and this controller reads it to
 * scroll the carousel back to that label. List padding is rebuilt from fixed base values, plus the
 * banner height when the banner shows, and pushed to each live page list. headerView,
 * headerRecycler, headerLayoutManager and dividerDecoration are set by the fragment's
 * onCreateView, so the methods using them must run after it.
 */
package app.ui;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.os.Parcelable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class TopicClusterHeaderController implements AbsListView.OnScrollListener {

    public TopicLabelDecoration dividerDecoration;
    public CarouselLayoutManager headerLayoutManager;
    public RecyclerView headerRecycler;
    public final TopicClusterAdapter headerAdapter;
    public View headerView;
    public final boolean isRtl;
    public final ListHeaderSlider listHelper;
    /**
     * Written by the fragment's onPause and restored in its onResume.
     */
    public Parcelable savedLayoutState;
    public final ExploreTopicalFragment fragment;
    /**
     * Set by the fragment's onSaveInstanceState and cleared once onResume has scrolled to
     * selectedPosition.
     */
    public boolean needsScrollToSelected;
    public final ClusterSource clusterSource;
    public final UserSession userSession;
    public int selectedPosition;
    public final TopicalExploreLogger navTracker;
    public final int headerHeight;
    public final int totalPadding;
    public final Context context;
    public final int visibleItemCount;
    public final int itemPadding;
    private final int leftPadding;
    private final int rightPadding;
    private final int bannerHeight;
    /**
     * Current padding, including the banner height while the banner shows; only updatePadding
     * changes these after construction.
     */
    public int currentLeftPadding;
    public int currentRightPadding;
    /**
     * Null until configureActionBar first inflates the banner stub, and again after the fragment's
     * onDestroyView.
     */
    public VideoSettingBanner bannerHelper;
    public ScrollAnchorState scrollAnchor;
    public final TopicClusterController clusterController = new TopicClusterController();

    /**
     * leftPadding is the expanded header height plus the action bar height, and rightPadding is
     * the action bar height; the current paddings start at these base values.
     */
    public TopicClusterHeaderController(Context context, ExploreTopicalFragment itemInteractor, ClusterSource clusterAdapter, TopicalExploreLogger navTracker, ExploreTopicalFragment fragment, ListHeaderSlider listHelper, UserSession userSession) {
        this.context = context;
        headerAdapter = new TopicClusterAdapter(context, this, itemInteractor, clusterAdapter, userSession);
        clusterSource = clusterAdapter;
        this.fragment = fragment;
        this.listHelper = listHelper;
        this.navTracker = navTracker;
        this.userSession = userSession;
        scrollAnchor = new ScrollAnchorState(this.context);
        isRtl = LayoutDirectionUtils.isRtl(this.context);
        visibleItemCount = 3;
        itemPadding = ScreenUtil.getHeaderPadding(this.context);
        headerHeight = ScreenUtil.getExpandedHeight(this.context);
        leftPadding = ScreenUtil.getExpandedHeight(this.context) + ScreenMetrics.getActionBarHeight(this.context);
        rightPadding = ScreenMetrics.getActionBarHeight(this.context);
        totalPadding = ScreenUtil.getCollapsedHeight(this.context) + ScreenUtil.getHeaderPadding(this.context);
        bannerHeight = context.getResources().getDimensionPixelSize(info.greensoft.igplus.R.dimen.zero_rating_video_settings_banner_height);
        currentLeftPadding = leftPadding;
        currentRightPadding = rightPadding;
    }

    /**
     * Does nothing when there are no labels. Otherwise it adds the carousel and sets its adapter,
     * then shows or hides the banner. The banner stub is inflated once and reused. When the banner
     * is disabled it is unbound and hidden, and the padding drops the banner height again.
     */
    public final void configureActionBar(ActionBarHelper actionBar) {
        if (headerAdapter.getItemCount() != 0) {
            actionBar.addCustomView(headerView);
            headerRecycler.setAdapter(headerAdapter);
            TopicClusterHeaderController.updateSelectionIndex(this);
            if (AutoPlayStore.isBannerEnabled(userSession, "ig_select_free_data_banner")) {
                if (bannerHelper == null) {
                    LinearLayout layout = (LinearLayout) ((ViewStub) headerView.findViewById(info.greensoft.igplus.R.id.zero_rating_video_setting_banner_stub)).inflate();
                    bannerHelper = new VideoSettingBanner(layout);
                    bannerHelper.setStyle(BannerStyle.EXPLORE);
                }
                VideoSettingBannerBinder.bind(userSession, bannerHelper);
                bannerHelper.bannerLayout.setVisibility(View.VISIBLE);
                TopicClusterHeaderController.updatePadding(this, true);
            } else {
                if (bannerHelper != null) {
                    VideoSettingBannerBinder.unbind(bannerHelper);
                    bannerHelper.bannerLayout.setVisibility(View.GONE);
                }
                TopicClusterHeaderController.updatePadding(this, false);
            }
        }
    }

    /**
     * Prefers the height in the layout params and falls back to the measured height only when
     * there are none.
     */
    public final int getHeaderHeight() {
        ViewGroup.LayoutParams lp = headerRecycler.getLayoutParams();
        if (lp == null) {
            return headerRecycler.getMeasuredHeight();
        }
        return lp.height;
    }

    /**
     * Nudges the carousel from 0 up to 24dp and back to 0 over 350 ms. At density 2 the peak is 48
     * px. Skipped when the carousel has no child views.
     */
    public static void playHintAnimation(TopicClusterHeaderController controller) {
        RecyclerView recycler = controller.headerRecycler;
        if (recycler != null && recycler.getChildCount() != 0) {
            RecyclerView target = controller.headerRecycler;
            HeaderHintTarget hintTarget = new HeaderHintTarget(controller);
            int max = Math.round(ViewUtils.dipToPx(target.getResources().getDisplayMetrics(), 24));
            ListAnimator listAnimator = new ListAnimator(target, hintTarget);
            ValueAnimator valueAnimator = ValueAnimator.ofInt(0, max, 0);
            valueAnimator.setDuration(350L);
            valueAnimator.addListener(listAnimator);
            valueAnimator.addUpdateListener(listAnimator);
            valueAnimator.start();
        }
    }

    /**
     * Despite its name, this returns true only while the carousel's item animator is running.
     */
    public final boolean isScrolling() {
        if (headerRecycler != null && headerRecycler.getItemAnimator() != null && headerRecycler.getItemAnimator().isRunning()) {
            return true;
        }
        return false;
    }

    /**
     * Anchors the tooltip to the label at adapter position 1. Nothing shows if that label is not
     * laid out. The context must be an Activity for the cast to succeed.
     */
    public static void showNuxTooltip(TopicClusterHeaderController controller) {
        if (controller.headerRecycler == null) {
            return;
        }

        BaseViewHolder holder = (BaseViewHolder) controller.headerRecycler.findViewHolderForAdapterPosition(1);
        if (holder != null && holder.itemView != null) {

            int offset = controller.context.getResources().getDimensionPixelOffset(info.greensoft.igplus.R.dimen.topic_cluster_labels_divider_line_top_padding);

            Context context = controller.context;
            Activity activity = (Activity) context;
            String label = context.getString(info.greensoft.igplus.R.string.explore_topical_topic_nux_label);
            TooltipText tooltipText = new TooltipText(label);

            // The anchor sits half the label's height plus the divider's top padding down the
            // label. Example: a 100 px label with 8 px padding gives 58.
            TooltipBuilder builder = new TooltipBuilder(activity, tooltipText).setAnchor(0, holder.itemView.getHeight() / 2 + offset, true, holder.itemView);
            builder.position = TooltipPosition.CENTER_OF_ANCHOR;
            builder.duration = 5000;
            builder.build().show();
        }

    }
    /**
     * The paddings are rebuilt from the base values each call, so repeated calls never add the
     * banner twice. Example: left 300 and right 120 with a 40 px banner give 340 and 160. Live
     * pages are collected from weak references, deduplicated, and mapped by list, so each list is
     * attached once. The slider's maximum offset then follows the right padding.
     */
    public static void updatePadding(TopicClusterHeaderController controller, boolean bannerShown) {
        controller.currentLeftPadding = controller.leftPadding;
        controller.currentRightPadding = controller.rightPadding;
        if (bannerShown) {
            controller.currentLeftPadding += controller.bannerHeight;
            controller.currentRightPadding += controller.bannerHeight;
        }

        Set<TopicListFragment> fragments = new HashSet<>();
        for (WeakReference reference : controller.fragment.pagerAdapter.fragmentRefs.values()) {
            TopicListFragment fragment = (TopicListFragment) reference.get();
            if (fragment != null) {
                fragments.add(fragment);
            }
        }
        Map<ListView, ListOffsetController> listsToFragments = new HashMap<>();
        for (TopicListFragment fragment : fragments) {
            ListView list = fragment.getListViewSafe();
            if (list != null) {
                listsToFragments.put(list, fragment.offsetController);
            }
        }
        for (Map.Entry<ListView, ListOffsetController> entry : listsToFragments.entrySet()) {
            controller.listHelper.attachToList(entry.getKey(), entry.getValue(), controller.currentLeftPadding);
        }
        controller.listHelper.setMaxOffset(controller.currentRightPadding);
    }

    /**
     * After resizing, every label is notified so each one is rebound at the new height.
     */
    public static void setHeaderHeight(TopicClusterHeaderController controller, int height) {
        if (controller.headerRecycler == null) {
            return;
        }

        controller.headerRecycler.getLayoutParams().height = height;
        controller.headerRecycler.requestLayout();

        TopicClusterAdapter adapter = controller.headerAdapter;
        int count = adapter.getItemCount();
        adapter.notifyItemRangeChanged(0, count);
    }

    /**
     * Resets the anchor offset to 0 and smooth-scrolls the carousel to selectedPosition.
     */
    public static void restoreSelection(TopicClusterHeaderController controller) {
        ScrollAnchorState anchor = controller.scrollAnchor;
        anchor.scrollOffset = 0;
        anchor.setTargetPosition(controller.selectedPosition);

        controller.headerLayoutManager.startSmoothScroll(controller.scrollAnchor);
    }

    public static void updateSelectionIndex(TopicClusterHeaderController controller) {
        // Example: with 7 clusters of which 5 are active, the divider is at 5; with 7 of 7 active
        // it is -1.
        int activeCount = controller.clusterSource.getActiveCount();
        int count = controller.clusterSource.getCount();
        // When every cluster is active the divider is hidden with -1. Otherwise it sits before
        // the first muted cluster, at activeCount (TopicLabelDecoration draws it before that label).
        int dividerPosition = activeCount == count ? -1 : activeCount;
        controller.dividerDecoration.dividerPosition = dividerPosition;

        // The decorations are invalidated so the moved divider is redrawn.
        controller.headerRecycler.invalidateItemDecorations();
    }

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        listHelper.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int i) {
        listHelper.onScrollStateChanged(view, i);
        // 0 is AbsListView's idle state. Whenever the list moves out of idle, the carousel is
        // scrolled back to the selected label.
        if (i == 0) {
            return;
        }
        TopicClusterHeaderController.restoreSelection(this);
    }

}
