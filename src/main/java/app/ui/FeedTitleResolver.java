/*
 * Resolves the feed title for the host's current sort mode. It returns null while the host's title
 * toggle is disabled. Otherwise a custom label with non-empty text wins, then fixed strings for
 * TOP and RECENT, then the controller's label table for any other mode.
 */
package app.ui;

import android.text.TextUtils;

import info.greensoft.igplus.R;

public final class FeedTitleResolver {
    public final FeedHost2 host;

    public FeedTitleResolver(FeedHost2 host) {
        this.host = host;
    }

    public final String getTitle() {
        if (!this.host.titleToggle.isEnabled()) {
            return null;
        }
        SortMode sortMode = this.host.feedController.getSortMode();
        CustomSortLabel customLabel = this.host.feedController.getCustomLabel(sortMode);
        // A custom label whose text is null or empty is ignored, so the code falls through to the
        // built-in titles.
        if (customLabel != null) {
            String tit = customLabel.getText();
            if (!TextUtils.isEmpty(tit)) {
                return tit;
            }
        }
        switch (sortMode) {
            case TOP:
                return this.host.getString(R.string.top_posts);
            case RECENT:
                return this.host.getString(R.string.most_recent);
            default:
                return this.host.feedController.sortModeLabels.getLabel(sortMode);
        }
    }
}
