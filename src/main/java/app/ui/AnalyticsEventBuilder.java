package app.ui;

// Builds an analytics event; its public fields become values of the built event.
public class AnalyticsEventBuilder extends AnalyticsFields<AnalyticsEventBuilder> {
    public final String name;
    public final String module;
    public String channelId;
    public Integer position;
    public String reelId;
    public String errorState;
    public String targetId;

    public AnalyticsEventBuilder(String name, String module) {
        this.name = name;
        this.module = module;
    }

    public static AnalyticsEventBuilder create(String name, Object module) {
        return new AnalyticsEventBuilder(name, AnalyticsEvent.moduleName(module));
    }

    public static AnalyticsEventBuilder createWithCategory(String name, String category) {
        return new AnalyticsEventBuilder(name, category);
    }

    // The same event about one item: it keeps the values set here, and the item's own fields are set on what this returns.
    public ItemAnalyticsEvent withMedia(FeedItem item) {
        ItemAnalyticsEvent event = new ItemAnalyticsEvent(this.name, this.module);
        event.base = this;
        event.mediaId = item != null ? item.id : null;
        return event;
    }

    public AnalyticsEvent build() {
        return AnalyticsEvent.fromFields(this.name, this.module, this, this.extras);
    }

    public void log() {
        build().log();
    }

    public void send() {
        log();
    }
}
