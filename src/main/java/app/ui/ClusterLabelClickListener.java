/*
 * A tap hands the holder's adapter position to the fragment's onClusterTap.
 */
package app.ui;

import android.view.View;

// A tap on a topic cluster label selects that cluster.
public final class ClusterLabelClickListener implements View.OnClickListener {
    private final TopicClusterAdapter adapter;
    private final ItemHolder holder;

    public ClusterLabelClickListener(TopicClusterAdapter adapter, ItemHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // The position is read at tap time, not bind time, so a label that has moved reports its
        // current place.
        this.adapter.mFragment.onClusterTap(this.holder.getAdapterPosition());
    }
}
