/*
 * Every size is read from resources once, in the constructor, into final fields, so later resource
 * or configuration changes never reach an existing instance. heightCache is the only shared
 * mutable store, and countLineHeight starts at zero, unlike defaultCountLineHeight, which comes
 * from resources.
 */
package app.ui;

import android.content.Context;
import android.content.res.Resources;

import info.greensoft.igplus.R;

import java.util.HashMap;
import java.util.Map;

// The sizes that the feed's scroll listener needs to estimate a post's full height, and the heights it has estimated by post id.
public final class FeedLayoutState {
    public final AnalyticsModule analyticsModule;
    public final FeedTextLayouts textLayouts;
    /**
     * Raw map with no eviction in this class, so it holds one entry for each post measured for as
     * long as this object lives.
     */
    public final Map heightCache = new HashMap();
    public final boolean testMode;
    public final int headerHeight;
    public final float mediaWidth;
    public final int extraRowHeight;
    public final int buttonRowHeight;
    public final int lineSpacing;
    public final int defaultCountLineHeight;
    public final int rowPadding;
    public final int bottomPadding;
    public int countLineHeight;

    public FeedLayoutState(Context context, AnalyticsModule analyticsModule, FeedTextLayouts textLayouts) {
        Resources resources = context.getResources();
        this.analyticsModule = analyticsModule;
        this.textLayouts = textLayouts;
        // The experiment flag is read once; a later change to it does not affect this instance.
        this.testMode = ExperimentFlags.VIEWABILITY_TEST.get();
        this.headerHeight = resources.getDimensionPixelSize(R.dimen.feed_header_height);
        // The screen's pixel width at construction; a rotation afterwards does not update it.
        this.mediaWidth = resources.getDisplayMetrics().widthPixels;
        this.extraRowHeight = resources.getDimensionPixelSize(R.dimen.cta_row_height);
        this.buttonRowHeight = resources.getDimensionPixelSize(R.dimen.feed_button_row_height);
        this.lineSpacing = resources.getDimensionPixelSize(R.dimen.feed_comment_extra_line_space);
        this.defaultCountLineHeight = resources.getDimensionPixelSize(R.dimen.feed_count_line_height);
        this.rowPadding = resources.getDimensionPixelSize(R.dimen.feed_content_padding);
        this.bottomPadding = resources.getDimensionPixelSize(R.dimen.feed_item_bottom_padding);
    }
}
