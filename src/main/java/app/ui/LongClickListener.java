package app.ui;

import android.view.View;

// A long press on a topic cluster label opens the cluster's options.
public final class LongClickListener implements View.OnLongClickListener {
    private final TopicClusterAdapter adapter;
    private final ItemHolder holder;

    public LongClickListener(TopicClusterAdapter adapter, ItemHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public boolean onLongClick(View view) {
        this.adapter.mFragment.showClusterOptions(this.holder.getAdapterPosition());
        return true;
    }
}
