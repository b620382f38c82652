/*
 * Carries a composer's context, session and optional host fragment, opens a media item's comment
 * thread in a bottom sheet, and scrolls the host's list so that item sits above the composer.
 * openCommentThread records the media id and opened flag; each later onScrollOffsetChanged stores
 * the new offset and calls scrollToMedia, which reads those fields to pick a scroll target.
 * openCommentThread and scrollToMedia dereference host, so they need the host-based constructor;
 * the host-less one leaves tabBarHeight at zero.
 */
package app.ui;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;

import info.greensoft.igplus.R;

/**
 * Holds a composer's context, session and thread controller, with the theme's secondary text color; on a feed,
 * tracks which media has its comment thread open and scrolls the feed so that item stays above the
 * composer.
 */
public final class ComposerConfig implements EditorStateListener {
    /**
     * Set by openCommentThread; scrollToMedia does nothing while it is null.
     */
    public String mediaId;
    /**
     * When true, scrollToMedia aims at the row above the item and leaves room for the chevron
     * area.
     */
    public boolean mediaOpened;
    private final ComposerSettings eligibility;
    public final BaseFragment host;
    /**
     * In pixels; resolved only when a host is given, otherwise it stays 0.
     */
    private int tabBarHeight;
    public final UserSession userSession;
    /**
     * Last offset from onScrollOffsetChanged; scrolling only happens while it is above 0.
     */
    private int scrollOffset = 0;
    /**
     * -1 means not yet measured; it is computed once, on the first opened scroll, and then reused
     * even if the experiment value changes later.
     */
    private int cachedChevronHeight = -1;
    public final Context context;
    // The theme's secondary text color, resolved once at construction; a usable color only when the theme defines
    // textColorSecondary as a color value.
    public final int secondaryTextColor;
    /**
     * Holds the same session as userSession.
     */
    public final UserSession user;
    public final CommentThreadController listener;

    public ComposerConfig(BaseFragment host, UserSession userSession, ComposerSettings eligibility) {
        this(host, host.getContext(), userSession, eligibility, null);
    }

    // A composer's config with the context, session and thread controller only, and no feed to scroll.
    public ComposerConfig(final Context context, final UserSession user, final CommentThreadController listener) {
        this(null, context, user, null, listener);
    }

    private ComposerConfig(BaseFragment host, Context context, UserSession userSession, ComposerSettings eligibility, CommentThreadController listener) {
        this.host = host;
        this.userSession = userSession;
        this.eligibility = eligibility;
        this.context = context;
        this.user = userSession;
        this.listener = listener;
        final TypedValue outValue = new TypedValue();
        this.context.getTheme().resolveAttribute(R.attr.textColorSecondary, outValue, true);
        this.secondaryTextColor = outValue.data;
        // Without a host there is no fragment to measure, so tabBarHeight keeps its default of 0.
        if (host == null) {
            return;
        }
        TypedValue typedValueTabBarHeight = new TypedValue();
        host.getContext().getTheme().resolveAttribute(R.attr.tabBarHeight, typedValueTabBarHeight, true);
        // getDimension converts the theme value to pixels, and the int cast truncates, so 48.7px
        // becomes 48.
        this.tabBarHeight = (int) typedValueTabBarHeight.getDimension(host.getResources().getDisplayMetrics());
    }

    public final void openCommentThread(FeedItem item, CarouselState carouselState) {
        // A fragment not attached to an activity opens nothing and leaves mediaId unchanged.
        if (this.host.getActivity() == null) {
            return;
        }
        if (this.host.mView != null) {
            ViewUtils.hideKeyboard(this.host.mView);
        }
        // Recorded before the sheet is built so scroll callbacks arriving while it opens already
        // know the target item.
        this.mediaId = item.getMediaId();
        this.mediaOpened = true;
        FragmentBottomSheet b = FragmentBottomSheet.create(this.host.getContext()).setDismissListener(new ModalDismissListener(this));
        b.options = new ModalOptions(true, true, false);
        AnalyticsTracker.tracker.track();
        UserSession session = this.userSession;
        ComposerSettings settings = this.eligibility;
        String threadMediaId = item.getMediaId();
        // The carousel's tag text becomes a draft comment and is added to the arguments only when
        // non-null.
        String draftComment = carouselState.tagText;
        Bundle args = new Bundle();
        args.putString("IgSessionManager.USER_ID", session.userId);
        args.putBoolean("CommentThreadFragment.IS_ORGANIC", settings.isOrganicEligible());
        args.putBoolean("CommentThreadFragment.IS_SPONSORED", settings.isSponsoredEligible());
        args.putString("CommentThreadFragment.MEDIA_ID", threadMediaId);
        if (draftComment != null) {
            args.putString("CommentComposerModalFragment.DRAFT_COMMENT", draftComment);
        }
        BaseFragment fragment = new CommentThreadFragment();
        fragment.setArguments(args);
        b.setContent(fragment);
        // The opened event is posted only after the fragment has been placed in the sheet.
        EventBus.instructionBus.post(ThreadOpenedEvent.create());
    }

    @Override // app.ui.EditorStateListener
    public final void onScrollOffsetChanged(int newOffset, boolean open) {
        this.scrollOffset = newOffset;
        scrollToMedia(this);
    }


    public static void scrollToMedia(ComposerConfig composerConfig) {
        if (composerConfig.scrollOffset > 0 && composerConfig.mediaId != null) {
            int itemId = ListViewUtils.positionOf(composerConfig.host.getListView(), composerConfig.mediaId);
            if (itemId >= 0) {
                if (composerConfig.mediaOpened) {
                    if (composerConfig.cachedChevronHeight < 0) {
                        Resources r = composerConfig.host.getResources();
                        // Base height is the small reel ring plus its padding above and below,
                        // e.g. 32 + 2*8 = 48; the experiment branch adds the asset picker's
                        // chevron and emoji row.
                        int chevronContainerHeight = r.getDimensionPixelSize(R.dimen.avatar_reel_ring_size_small) + (r.getDimensionPixelSize(R.dimen.comment_input_row_avatar_vertical_padding) * 2);
                        if (ComposerExperiments.chevronExperiment.get(composerConfig.userSession).booleanValue()) {
                            chevronContainerHeight += r.getDrawable(R.drawable.asset_picker_chevron).getIntrinsicHeight() + (r.getDimensionPixelSize(R.dimen.emoji_picker_v2_chevron_vertical_padding) * 2) + r.getDimensionPixelSize(R.dimen.emoji_picker_v2_emoji_size) + r.getDimensionPixelSize(R.dimen.asset_picker_emoji_row_padding);
                        }
                        composerConfig.cachedChevronHeight = chevronContainerHeight;
                    }
                    // Child indexes are relative to the first visible position, so this picks the
                    // row just above the item; if the item is the first visible child the index is
                    // -1, getChildAt returns null and the code falls back to the single-item
                    // scroll.
                    View previousRow = composerConfig.host.getListView().getChildAt((itemId - composerConfig.host.getListView().getFirstVisiblePosition()) - 1);
                    if (previousRow != null) {
                        // Places the previous row's top so the item starts one chevron height
                        // above where the composer begins; with list height 1000, offset 400,
                        // previous row 200, chevron 48 and tab bar 0 the target is 352, so the
                        // item's top lands at 552.
                        composerConfig.host.getListView().smoothScrollToPositionFromTop(itemId - 1, (composerConfig.host.getListView().getMeasuredHeight() - composerConfig.scrollOffset) - previousRow.getMeasuredHeight() - composerConfig.cachedChevronHeight + composerConfig.tabBarHeight);
                        return;
                    }
                }
                // Aligns the item's own bottom with the composer's top, with a duration of 1ms; a
                // 300px row in a 1000px list with offset 400 and tab bar 0 gets a top of 300.
                composerConfig.host.getListView().smoothScrollToPositionFromTop(itemId, (composerConfig.host.getListView().getMeasuredHeight() - composerConfig.scrollOffset) - composerConfig.host.getListView().getChildAt(itemId - composerConfig.host.getListView().getFirstVisiblePosition()).getMeasuredHeight() + composerConfig.tabBarHeight, 1);
            }
        }
    }
}
