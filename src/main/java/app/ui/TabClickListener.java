package app.ui;

import android.view.View;

// A sort tab of a header row: tells the adapter's listener which order was picked.
public final class TabClickListener implements View.OnClickListener {
    public final TabHeaderAdapter adapter;
    public final SortOption option;

    public TabClickListener(TabHeaderAdapter adapter, SortOption option) {
        this.adapter = adapter;
        this.option = option;
    }

    @Override
    public void onClick(View view) {
        this.adapter.listener.onTabSelected(this.option.mode);
    }
}
