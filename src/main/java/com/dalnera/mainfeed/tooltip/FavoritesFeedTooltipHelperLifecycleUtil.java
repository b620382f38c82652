package com.dalnera.mainfeed.tooltip;

// Lets a favorites tooltip helper drop its views and context when its screen's view goes away.
public final class FavoritesFeedTooltipHelperLifecycleUtil {
    private FavoritesFeedTooltipHelperLifecycleUtil() {
    }

    public static void cleanupReferences(FavoritesFeedTooltipHelper helper) {
        helper.mContext = null;
        helper.mListView = null;
        helper.mStickyHeaderListView = null;
    }
}
