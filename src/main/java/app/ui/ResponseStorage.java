/*
 * Keeps question responses in a private SharedPreferences file, one string per key, written and
 * read by ResponseMapper. put and remove use apply, so memory reflects the change at once while
 * the disk write happens in the background. getAll reads every entry back, and it skips any value
 * that is not a string or that the mapper cannot parse.
 */
package app.ui;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.LinkedHashMap;
import java.util.Map;

// Story question responses kept on the device under their keys until they are sent.
public final class ResponseStorage {
    private final SharedPreferences prefs;
    private final ResponseMapper mapper;

    public ResponseStorage(Context context, String name, ResponseMapper mapper) {
        // The name selects the file, so different names give separate stores.
        this.prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        this.mapper = mapper;
    }

    public final void put(String key, QuestionResponse response) {
        // A put under an existing key replaces that key's response.
        this.prefs.edit().putString(key, this.mapper.write(response)).apply();
    }

    public final void remove(String key) {
        this.prefs.edit().remove(key).apply();
    }

    public final Map<String, QuestionResponse> getAll() {
        Map<String, QuestionResponse> all = new LinkedHashMap<>();
        // The returned map follows the iteration order of the preferences map, which
        // SharedPreferences does not define.
        for (Map.Entry<String, ?> entry : this.prefs.getAll().entrySet()) {
            QuestionResponse response = entry.getValue() instanceof String ? this.mapper.read((String) entry.getValue()) : null;
            if (response != null) {
                all.put(entry.getKey(), response);
            }
        }
        return all;
    }
}
