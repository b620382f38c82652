package app.ui;

import android.content.Context;

// Binds the notice row shown above a post, in the feed screen's context.
public final class InfoSectionBinder {
    public final Context context;

    public InfoSectionBinder(Context context) {
        this.context = context;
    }
}
