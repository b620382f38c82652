package app.ui;

/** An analytics event being built: logged when it is complete. */
public class AnalyticsLogger3 {
    public static final AnalyticsLogger3 instance = new AnalyticsLogger3("find_friends_fb_connect");

    public final String name;
    public final String module;
    public final java.util.Map<String, Object> values = new java.util.LinkedHashMap<>();

    public AnalyticsLogger3(String name) {
        this(name, "find_friends");
    }

    public AnalyticsLogger3(String name, String module) {
        this.name = name;
        this.module = module;
    }

    public AnalyticsLogger3 putString(String key, String value) {
        this.values.put(key, value);
        return this;
    }

    public AnalyticsLogger3 putObject(String key, RequestSink value) {
        this.values.put(key, value == null ? null : value.params);
        return this;
    }

    public void log() {
        AnalyticsEvent event = AnalyticsEvent.create(this.name, this.module);
        event.extras.putAll(this.values);
        event.log();
    }
}
