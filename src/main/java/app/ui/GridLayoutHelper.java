package app.ui;

import android.content.Context;

// Lays out a feed's media in grid rows for a screen and session.
public final class GridLayoutHelper implements LifecycleListener {
    public final Context context;
    public final Object host;
    public final Object session;

    public GridLayoutHelper(Context context, Object host, Object session) {
        this.context = context;
        this.host = host;
        this.session = session;
    }
}
