package app.ui;

import android.widget.ListView;

// A list view handed to the row animations.
public final class ListViewWrapper {
    public final ListView listView;

    public ListViewWrapper(ListView listView) {
        this.listView = listView;
    }
}
