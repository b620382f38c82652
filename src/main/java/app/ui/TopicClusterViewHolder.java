package app.ui;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

// A topic cluster's label row: its description over the horizontal list of its labels, and that list's divider.
public final class TopicClusterViewHolder {
    public final RecyclerView recyclerView;
    public final TextView description;
    public final TopicLabelDecoration decoration;

    public TopicClusterViewHolder(RecyclerView recyclerView, TextView description, TopicLabelDecoration decoration) {
        this.recyclerView = recyclerView;
        this.description = description;
        this.decoration = decoration;
    }
}
