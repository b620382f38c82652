package app.ui;

import android.content.Context;

// Gets a story item ready for the screen that the viewer switches to, off the main thread.
public final class ReelNavigationTask extends ApiTask {
    public final Context context;
    public final ReelItem item;
    public final boolean replace;
    public final String tag;

    public ReelNavigationTask(Context context, ReelItem item, boolean replace, String tag) {
        this.context = context;
        this.item = item;
        this.replace = replace;
        this.tag = tag;
    }

    @Override
    protected Object perform() throws Exception {
        return this.item;
    }
}
