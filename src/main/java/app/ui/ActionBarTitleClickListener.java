package app.ui;

import android.view.View;

// Tapping the action bar's title scrolls the screen that owns it back to the top.
public final class ActionBarTitleClickListener implements View.OnClickListener {
    public final ActionBarHelper actionBar;
    public final BackPressListener listener;

    public ActionBarTitleClickListener(ActionBarHelper actionBar, BackPressListener listener) {
        this.actionBar = actionBar;
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        this.listener.scrollToTop();
    }
}
