/*
 * Collects key-value extras for an analytics event under a name and module, then copies them into
 * a new AnalyticsEvent and logs it; the put methods return the same object so calls can be
 * chained.
 */
package app.ui;

/** An analytics event being built: logged when it is complete. */
public class PendingAnalyticsEvent {
    /**
     * One shared event built when the class loads; values put on it stay, because log does not
     * clear them.
     */
    public static final PendingAnalyticsEvent instance = new PendingAnalyticsEvent("find_friends_fb_connect");

    public final String name;
    public final String module;
    public final java.util.Map<String, Object> values = new java.util.LinkedHashMap<>();

    public PendingAnalyticsEvent(String name) {
        this(name, "find_friends");
    }

    public PendingAnalyticsEvent(String name, String module) {
        this.name = name;
        this.module = module;
    }

    public PendingAnalyticsEvent putString(String key, String value) {
        this.values.put(key, value);
        return this;
    }

    public PendingAnalyticsEvent putObject(String key, RequestSink value) {
        // A sink is stored as its params, and a null sink as a null value.
        this.values.put(key, value == null ? null : value.params);
        return this;
    }

    public void log() {
        AnalyticsEvent event = AnalyticsEvent.create(this.name, this.module);
        event.extras.putAll(this.values);
        event.log();
    }
}
