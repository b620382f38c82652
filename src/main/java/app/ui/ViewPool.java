package app.ui;

import android.content.Context;
import android.view.View;

import java.util.ArrayDeque;
import java.util.Queue;

// Views of the hashtag recommendation carousel inflated ahead of time: one carousel row and the cards for it.
public final class ViewPool {
    public final Context context;
    public final AsyncRowInflater loader;
    public final AsyncRowInflater inflater;
    public final Queue<View> views = new ArrayDeque<>();
    public View cachedView;
    public boolean started;

    public ViewPool(Context context) {
        this.context = context;
        this.loader = new AsyncRowInflater(context);
        this.inflater = this.loader;
    }
}
