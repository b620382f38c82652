package app.ui;

import java.util.ArrayList;
import java.util.List;

// What the media being created has been through, for the creation flow's analytics: tags and edits.
public final class CreationAnalytics {
    private static final CreationAnalytics INSTANCE = new CreationAnalytics();

    public final List<Object> taggedUsers = new ArrayList<>();
    public boolean changed;
    public String mediaType;

    private CreationAnalytics() {
    }

    public static CreationAnalytics getInstance() {
        return INSTANCE;
    }

    public void logEvent(String name) {
        AnalyticsEvent.create(name, "creation").addString("media_type", this.mediaType).addBoolean("changed", this.changed)
                .put("tagged_users", this.taggedUsers.size()).log();
    }
}
