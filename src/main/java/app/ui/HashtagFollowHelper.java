/*
 * Static helpers for hashtag feedback: one tells whether a fragment hosts a non-null hashtag, the
 * other shows a titled dialog whose OK button has no click listener.
 */
package app.ui;

import android.content.Context;

import info.greensoft.igplus.R;

public final class HashtagFollowHelper {
    public static boolean isFeedbackItem(BaseFragment childFragment) {
        return (childFragment instanceof HashtagHost) && ((HashtagHost) childFragment).getHashtag() != null;
    }

    public static void showTombstoneFeedback(Context context) {
        new DialogBuilder(context).setTitleResource(R.string.tombstone_feedback_title).setMessageResource(R.string.tombstone_fewer_hashtags).setPositiveButton(android.R.string.ok, null).create().show();
    }
}
