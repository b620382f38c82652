/*
 * Holds the values of an event or builder in one ordered map. Every setter, whatever its name or
 * argument type, stores the value through put and returns the object itself so calls can be
 * chained. The type parameter S lets each chained call keep the subclass type.
 */
package app.ui;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

// The named values an analytics event carries, added through chained calls.
public abstract class AnalyticsFields<S extends AnalyticsFields<S>> {
    /**
     * The map keeps insertion order. Putting an existing key replaces its value in place, and null
     * values are stored.
     */
    public final Map<String, Object> extras = new LinkedHashMap<>();

    @SuppressWarnings("unchecked")
    private S self() {
        // This unchecked cast holds because each subclass names itself as S, as AnalyticsEvent and
        // AnalyticsEventBuilder do.
        return (S) this;
    }

    public S put(String key, Object value) {
        this.extras.put(key, value);
        return self();
    }

    public S addString(String key, String value) {
        return put(key, value);
    }

    public S putString(String key, String value) {
        return put(key, value);
    }

    public S addStringArray(String key, String[] value) {
        return put(key, value);
    }

    public S string(String key, String value) {
        return put(key, value);
    }

    public S addParam(String key, Object value) {
        return put(key, value);
    }

    public S addExtra(String key, Object value) {
        return put(key, value);
    }

    public S addProperty(String key, Object value) {
        return put(key, value);
    }

    public S addField(String key, Object value) {
        return put(key, value);
    }

    public S addObject(String key, Object value) {
        return put(key, value);
    }

    /**
     * The integer setters take a long, so an int passed in is stored as a boxed Long.
     */
    public S addInt(String key, long value) {
        return put(key, value);
    }

    public S addParamInt(String key, long value) {
        return put(key, value);
    }

    public S putInt(String key, long value) {
        return put(key, value);
    }

    public S int_(String key, long value) {
        return put(key, value);
    }

    public S withInt(String key, long value) {
        return put(key, value);
    }

    public S add(String key, Object value) {
        return put(key, value);
    }

    public S addBoolean(String key, boolean value) {
        return put(key, value);
    }

    public S putBoolean(String key, boolean value) {
        return put(key, value);
    }

    public S boolean_(String key, boolean value) {
        return put(key, value);
    }

    public S addList(String key, List<?> value) {
        return put(key, value);
    }

    public S putList(String key, List<?> value) {
        return put(key, value);
    }

    public S addExtras(String key, AnalyticsEvent value) {
        // This stores a copy of the other event's values taken now, so later changes to that event
        // do not show here. A null event stores null.
        return put(key, value == null ? null : new LinkedHashMap<>(value.extras));
    }

    public S addExtras(String key, RequestSink value) {
        return put(key, value == null ? null : new LinkedHashMap<>(value.params));
    }

    public S putEvent(String key, AnalyticsEvent value) {
        return addExtras(key, value);
    }

    public String getString(String key) {
        // Any stored value is returned in its string form. Both a missing key and a null value
        // give null.
        Object value = this.extras.get(key);
        return value == null ? null : String.valueOf(value);
    }
}
