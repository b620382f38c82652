package app.ui;

import android.content.Context;

import com.dalnera.model.hashtag.Hashtag;

// The line under a hashtag's name in a list: how many posts it has, or nothing when none are known.
public final class HashtagSubtitleFormatter {
    private HashtagSubtitleFormatter() {
    }

    public static String getSubtitle(Context context, Hashtag hashtag) {
        return hashtag.mediaCount > 0 ? HashtagCountFormatter.formatPostCount(context.getResources(), hashtag.mediaCount) : "";
    }
}
