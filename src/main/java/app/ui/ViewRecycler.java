package app.ui;

import android.content.Context;
import android.view.View;

import java.util.ArrayDeque;

// Tray item views kept for reuse: the tray renderer takes one from the pool before it inflates a new one.
public final class ViewRecycler {
    public final Context context;
    public final ArrayDeque<View> pool = new ArrayDeque<>();
    public boolean prefetchStarted;

    public ViewRecycler(Context context) {
        this.context = context;
    }
}
