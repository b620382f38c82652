package app.ui;

import android.os.Bundle;

// Makes the analytics event a screen was opened with, from the source its arguments name.
public final class AnalyticsFactory {
    private AnalyticsFactory() {
    }

    public static AnalyticsEvent fromArguments(Bundle arguments) {
        String source = arguments != null ? arguments.getString("CommentThreadFragment.SOURCE_MODULE") : null;
        return AnalyticsEvent.create("comment_thread_opened", source);
    }
}
