package app.ui;

import android.app.Activity;
import android.widget.Toast;

import info.greensoft.igplus.R;

// Helpers for hiding a hashtag's posts: whether a screen is a hashtag feed, and the note once one is hidden.
public final class HashtagFollowUtil {
    private HashtagFollowUtil() {
    }

    public static boolean isHashtagFeed(BaseFragment fragment) {
        return fragment instanceof HashtagHost;
    }

    public static void onHashtagHidden(Activity activity) {
        Toast.makeText(activity, R.string.hashtag_post_hidden, 0).show();
    }
}
