/*
 * Collects request parameters in insertion order, and each put returns the sink so calls can
 * chain. A repeated name replaces the earlier value but keeps its first position.
 */
package app.ui;

import java.util.LinkedHashMap;
import java.util.Map;

// Collects the parameters of a request as name and value pairs.
public final class RequestSink {
    public final Map<String, String> params = new LinkedHashMap<>();

    public static RequestSink create() {
        return new RequestSink();
    }

    public RequestSink put(String name, String value) {
        this.params.put(name, value);
        return this;
    }

    public RequestSink putString(String name, String value) {
        return put(name, value);
    }

    public RequestSink put(String name, int value) {
        // Ints are stored as decimal text, so 7 becomes "7".
        this.params.put(name, String.valueOf(value));
        return this;
    }

    public RequestSink putInt(String name, int value) {
        return put(name, value);
    }
}
