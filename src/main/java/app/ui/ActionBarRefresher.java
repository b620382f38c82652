package app.ui;

import android.support.v4.app.Fragment;

// Builds a screen's action bar again, on the main thread, while the screen is attached.
public final class ActionBarRefresher implements Runnable {
    public final Fragment fragment;
    public final ActionBarHelper actionBar;

    public ActionBarRefresher(Fragment fragment, ActionBarHelper actionBar) {
        this.fragment = fragment;
        this.actionBar = actionBar;
    }

    @Override
    public void run() {
        if (fragment.isAdded()) {
            ActionBarHelper.resetToDefault(actionBar);
        }
    }
}
