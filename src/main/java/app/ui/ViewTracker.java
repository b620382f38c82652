package app.ui;

import android.widget.ListView;

/** Follows which rows of a feed's list are on screen: update() reads them again after the list changed. */
public final class ViewTracker {
    private final ListView listView;
    public int firstVisible = -1;
    public int lastVisible = -1;

    public ViewTracker(ListView listView) {
        this.listView = listView;
    }

    public void update() {
        this.firstVisible = this.listView.getFirstVisiblePosition();
        this.lastVisible = this.listView.getLastVisiblePosition();
    }
}
