package app.ui;

import android.view.View;

import com.dalnera.reels.fragment.ReelDashboardFragment;

// A dashboard page's menu or delete button: the options of that story item open.
public final class ItemMenuListener implements View.OnClickListener {
    private final ReelViewerAdapter adapter;
    private final ReelItem item;

    public ItemMenuListener(ReelViewerAdapter adapter, ReelItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        ReelDashboardFragment.showItemOptions(this.adapter.fragment, this.item);
    }
}
