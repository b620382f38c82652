package com.dalnera.ui.widget.search;

// Lets a sticky search bar's helper drop its screen's views and activity once the view is gone.
public final class StickySearchBarAnimationHelperLifecycleUtil {
    private StickySearchBarAnimationHelperLifecycleUtil() {
    }

    public static void cleanupReferences(StickySearchBarAnimationHelper helper) {
        helper.mSearchController = null;
        helper.mActivity = null;
        helper.mListView = null;
    }
}
