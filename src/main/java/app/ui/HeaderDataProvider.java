/*
 * Supplies a feed header's title, subtitle, sort order and layout values by reading FeedFragment's
 * current state on each call. The title appears only while the fragment's mode state is enabled.
 * It then reads the most_recent string when the feed controller is in feed mode, and the top_posts
 * string otherwise.
 */
package app.ui;

import info.greensoft.igplus.R;

public final class HeaderDataProvider implements LocationSource {
    public final FeedFragment controller;

    public HeaderDataProvider(FeedFragment controller) {
        this.controller = controller;
    }

    @Override
    public String getTitle() {
        return controller.modeState.isEnabled() ? controller.getContext().getString(controller.feedController.isFeedMode() ? R.string.most_recent : R.string.top_posts) : null;
    }

    @Override
    public String getSubtitle() {
        // With no header info, the subtitle is null.
        return controller.headerInfo != null ? controller.headerInfo.subtitle : null;
    }

    @Override
    public ReelRingState getSortOrder() {
        return controller.sortOrder;
    }

    @Override
    public int getHeaderType() {
        // Header type 1 when the fragment has no header source, 2 otherwise.
        return controller.headerSource == null ? 1 : 2;
    }

    @Override
    public int getColumnCount() {
        return 1;
    }
}
