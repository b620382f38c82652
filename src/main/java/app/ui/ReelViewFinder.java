package app.ui;

import android.view.View;

/** Looks up the story viewer's views under its root view. */
public class ReelViewFinder {
    public final View rootView;

    public ReelViewFinder(View rootView) {
        this.rootView = rootView;
    }
}
