package app.ui;

import android.widget.ListView;

import com.dalnera.ui.listview.StickyHeaderListView;

// A list with a sticky header over it.
public final class StickyListHolder {
    public final StickyHeaderListView headerList;
    public final ListView listView;

    public StickyListHolder(StickyHeaderListView headerList, ListView listView) {
        this.headerList = headerList;
        this.listView = listView;
    }
}
