/*
 * Maps each engagement kind to the plural resource used to word its aggregated count message.
 */
package app.ui;

import info.greensoft.igplus.R;

public enum EngagementType {
    LIKES(R.plurals.anonymous_likers_message),
    COMMENTS(R.plurals.anonymous_comments_message);

    public final int pluralRes;

    private EngagementType(int i) {
        this.pluralRes = i;
    }
}
