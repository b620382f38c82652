package app.ui;

import android.content.Context;
import android.view.View;

// A minimized call's views: while minimized, the minimized view's own background; else the end screen's.
public final class MinimizedViews {
    public final Context context;
    public final View endScreenBackground;
    public final View minimizedBackground;
    public boolean minimized;

    public MinimizedViews(Context context, View endScreenBackground, View minimizedBackground) {
        this.context = context;
        this.endScreenBackground = endScreenBackground;
        this.minimizedBackground = minimizedBackground;
    }
}
