/*
 * Collects key/value pairs and joins them into a URL-encoded query string. put and build only hand
 * on to add and toQueryString.
 */
package app.ui;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

// The query parameters of a web page's url, in the order they are added.
public final class ParamBuilder {
    /**
     * Insertion order is kept, and adding an existing key replaces its value but keeps its first
     * place.
     */
    public final Map<String, String> params = new LinkedHashMap<>();

    public ParamBuilder add(String key, String value) {
        this.params.put(key, value);
        return this;
    }

    public ParamBuilder put(String key, String value) {
        return add(key, value);
    }

    public String build() {
        return toQueryString();
    }

    public String toQueryString() {
        StringBuilder query = new StringBuilder();
        try {
            for (Map.Entry<String, String> entry : this.params.entrySet()) {
                // The & goes only between pairs, so there is no leading or trailing separator, and
                // no params give an empty string.
                if (query.length() > 0) {
                    query.append('&');
                }
                // A null value is written as empty, so add("q", null) gives "q=". URLEncoder turns
                // a space into +, so "a b" becomes "a+b".
                query.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(entry.getValue() == null ? "" : entry.getValue(), "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            // Every Java platform must support UTF-8, so this is not expected to be reached.
            throw new IllegalStateException(e);
        }
        return query.toString();
    }
}
