package app.ui;

// An analytics event about one item, whose public fields become the values of the built event.
public class ItemAnalyticsEvent {
    public final String name;
    public final String module;
    public Object position;
    public Object mediaId;
    public Object questionId;
    public Object surveyId;
    public Object elapsedTime;
    public Object itemHeight;
    public Object viewerSessionId;
    public Object action;
    public Object venueId;
    public Object itemIndex;
    public Object durationSeconds;
    public Object watchSeconds;
    public Object sessionId;
    public Object reelPosition;
    public Object traySessionId;
    public Object playbackMetrics;
    public Object autoOpened;
    public Object unseenCount;
    public Object rankingScore;
    public Object seenReplayCount;
    public Object isGroup;
    public Object sourcePosition;
    public Object viewedCount;
    public Object newReplayCount;
    public Object moduleName;
    public Object sourceType;
    public Object entryId;
    public Object entrySource;
    public Object timeToEntryMs;
    public Object hasPreviousEntry;
    public Object rankingToken;
    public Object positionLabel;
    public Object groupName;
    public Object groupMemberId;
    // The event this one was made from (AnalyticsEventBuilder.withMedia): its values are built in too, this one's fields winning on a shared name.
    AnalyticsEventBuilder base;

    public ItemAnalyticsEvent(String name, String module) {
        this.name = name;
        this.module = module;
    }

    public AnalyticsEvent setMedia(Media media) {
        AnalyticsEvent event = build();
        event.put("m_pk", media.getId());
        return event;
    }

    public AnalyticsEvent build() {
        AnalyticsEvent event = AnalyticsEvent.fromFields(this.name, this.module, this, new java.util.LinkedHashMap<String, Object>());
        return this.base == null ? event : this.base.build().merge(event);
    }
}
