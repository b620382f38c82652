package app.ui;

import android.os.Bundle;

import com.dalnera.model.hashtag.Hashtag;

// Makes the analytics event a screen was opened with, from the source its arguments name.
public final class AnalyticsFactory {
    private AnalyticsFactory() {
    }

    public static AnalyticsEvent forHashtag(Hashtag hashtag) {
        return AnalyticsEvent.create("hashtag_post_action", hashtag != null ? hashtag.name : null);
    }

    public static AnalyticsEvent fromArguments(Bundle arguments) {
        String source = arguments != null ? arguments.getString("CommentThreadFragment.SOURCE_MODULE") : null;
        return AnalyticsEvent.create("comment_thread_opened", source);
    }
}
