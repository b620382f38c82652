package app.ui;

// Hands the cluster pages the header that their lists carry; its owner is the topic header's controller.
public final class TopicClusterHeaderBinder {
    public final TopicClusterHeaderController owner;

    public TopicClusterHeaderBinder(TopicClusterHeaderController owner) {
        this.owner = owner;
    }
}
