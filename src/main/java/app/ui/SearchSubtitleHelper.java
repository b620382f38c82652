/*
 * Builds the secondary text line of a user search row from the user's name, unseen story count or
 * own subtitle.
 */
package app.ui;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;

import info.greensoft.igplus.R;

public final class SearchSubtitleHelper {
    public SearchSubtitleHelper() {
        super();
    }

    public static String getSubtitle(Context context, User user, boolean hasUnseenReel, boolean showFollowButton) {
        String fullName = TextUtils.isEmpty(user.fullName) ? user.username : user.fullName;
        String subtitle = null;
        // With a follow button only the name is returned, where an empty full name falls back to
        // the username. Otherwise the name is joined either with the quantity string chosen by the
        // unseen reel count (e.g. the plural form for 3) or with the user's subtitle.
        if(showFollowButton) {
            return fullName;
        } 

        if(hasUnseenReel) {
            int mediaCount = user.getReelMediaCount();
            Resources res = context.getResources();
            subtitle = res.getQuantityString(R.plurals.unseen_posts, mediaCount, Integer.valueOf(mediaCount));
        } else {
            subtitle = user.subtitle;
        }

        return SubtitleJoiner.join(subtitle, fullName);
    }
}
