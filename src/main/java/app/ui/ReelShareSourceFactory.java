package app.ui;

import android.content.Context;

/** Makes the source of a story item's file for a screen. */
public final class ReelShareSourceFactory {
    private ReelShareSourceFactory() {
    }

    public static ReelShareSource create(Context context, Media media, String source) {
        return new ReelShareSource(media, source);
    }
}
