package app.ui;

import android.widget.ViewSwitcher;

// Ends the one-time spinner on the "Book" action: the label comes back and the actions can be tapped again.
public final class DelayedSwitcherRunnable implements Runnable {
    public final ViewSwitcher switcher;
    public final int actionCount;
    public final android.view.View[] actionViews;

    public DelayedSwitcherRunnable(ViewSwitcher switcher, int actionCount, android.view.View[] actionViews) {
        this.switcher = switcher;
        this.actionCount = actionCount;
        this.actionViews = actionViews;
    }

    @Override
    public void run() {
        this.switcher.setDisplayedChild(0);
        for (int i = 0; i < this.actionCount && i < this.actionViews.length; i++) {
            if (this.actionViews[i] != null) {
                this.actionViews[i].setClickable(true);
            }
        }
    }
}
