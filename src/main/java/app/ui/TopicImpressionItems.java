package app.ui;

import java.util.List;

// The labels of a cluster's label row that count as seen: those the row's list shows when the tracker is flushed.
public final class TopicImpressionItems implements Runnable {
    private final TopicLabelAdapter adapter;
    private final List impressionItems;

    public TopicImpressionItems(TopicLabelAdapter adapter, List impressionItems) {
        this.adapter = adapter;
        this.impressionItems = impressionItems;
    }

    @Override
    public void run() {
        this.impressionItems.clear();
        this.impressionItems.addAll(this.adapter.items);
    }
}
