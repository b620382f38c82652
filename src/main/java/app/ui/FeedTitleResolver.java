package app.ui;

import android.text.TextUtils;

import info.greensoft.igplus.R;

public final class FeedTitleResolver {
    public final FeedHost2 host;

    public FeedTitleResolver(FeedHost2 host) {
        this.host = host;
    }

    /**
     * Returns null when the title toggle is off. A non-empty custom label for the current sort
     * mode wins over the built-in strings; an empty label falls through to them.
     */
    public final String getTitle() {
        if (!this.host.titleToggle.isEnabled()) {
            return null;
        }
        SortMode sM = this.host.feedController.getSortMode();
        CustomSortLabel cL = this.host.feedController.getCustomLabel(sM);
        if (cL != null) {
            String tit = cL.getText();
            if (!TextUtils.isEmpty(tit)) {
                return tit;
            }
        }
        switch (sM) {
            case TOP:
                return this.host.getString(R.string.top_posts);
            case RECENT:
                return this.host.getString(R.string.most_recent);
            default:
                // Sort modes other than TOP and RECENT take their text from the controller's label
                // table.
                return this.host.feedController.sortModeLabels.getLabel(sM);
        }
    }
}
