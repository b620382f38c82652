package app.ui;

import android.content.Context;

/** Where a profile was opened from: the screen's context and the tapped row's position. */
public final class AnalyticsSource {
    public final Context context;
    public final int position;

    private AnalyticsSource(Context context, int position) {
        this.context = context;
        this.position = position;
    }

    public static AnalyticsSource create(Context context, int position) {
        return new AnalyticsSource(context, position);
    }
}
