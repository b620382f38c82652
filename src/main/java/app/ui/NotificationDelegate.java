/*
 * Subclasses supply parsing, keys, storage and building, and show ties them together. It parses
 * the incoming JSON for its key, appends the raw string to the JSON array stored under that key
 * and reparses every stored entry into a bundle, oldest first. It then posts one notification
 * tagged by the key, with the category's hash as id. clear removes the stored array and cancels
 * that same tag and id, so the next show starts a new bundle.
 */
package app.ui;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

// One category of pushed notifications: it reads its pushes and builds their notification. Pushes with the same key are
// shown together; the ones shown are kept in its preferences until the notification is cleared.
public abstract class NotificationDelegate {
    public abstract Notification buildNotification(UserSession session, String key, List bundle);

    public abstract Object parsePayload(String jsonStr);

    public abstract SharedPreferences getPreferences();

    public abstract String getNotificationKey(Object payload);

    public abstract String getCategory();

    public final void show(Context context, UserSession session, String jsonStr) {
        String key = getNotificationKey(parsePayload(jsonStr));
        SharedPreferences preferences = getPreferences();
        JSONArray shown;
        try {
            // An unreadable stored value restarts as an empty array, which drops the earlier
            // pushes.
            shown = new JSONArray(preferences.getString(key, "[]"));
        } catch (JSONException e) {
            shown = new JSONArray();
        }
        // Appending last puts the new push at the end of the bundle, where
        // NotificationBuilderFactory looks for the newest.
        shown.put(jsonStr);
        preferences.edit().putString(key, shown.toString()).apply();
        List bundle = new ArrayList();
        for (int i = 0; i < shown.length(); i++) {
            bundle.add(parsePayload(shown.optString(i)));
        }
        PushDispatcher.ensureChannel(context);
        // Each key replaces its own notification. Categories only clash on the same key if their
        // name hashes are equal.
        manager(context).notify(key, getCategory().hashCode(), buildNotification(session, key, bundle));
    }

    public final void clear(Context context, String key) {
        getPreferences().edit().remove(key).apply();
        manager(context).cancel(key, getCategory().hashCode());
    }

    private static NotificationManager manager(Context context) {
        return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }
}
