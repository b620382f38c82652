package app.ui;

import android.view.View;

// A tap on a topic cluster's label goes to the cluster's events, with the label and its place in the row.
public final class LabelClickListener implements View.OnClickListener {
    private final TopicLabelAdapter adapter;
    private final String label;
    private final int position;

    public LabelClickListener(TopicLabelAdapter adapter, String label, int position) {
        this.adapter = adapter;
        this.label = label;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        this.adapter.clusterListener.onLabelClicked(this.label, this.position);
    }
}
