package app.ui;

import android.widget.TextView;

// One label of a topic cluster's label row.
public final class TopicLabelViewHolder extends ItemPosition {
    public final TextView textView;

    public TopicLabelViewHolder(TextView textView) {
        super(textView);
        this.textView = textView;
    }
}
