/*
 * Keeps one OneTapLoginEntry per user id in memory, loaded from the one_tap_login preferences when
 * getInstance first runs and written back whole by persist. On disk each entry is three boolean
 * keys, made of the prefixes user_, upsell_ and optout_ followed by the id. A caller that changes
 * an entry must put it in entries and then call persist, as setOneTapEnabled does. Otherwise the
 * change lives only in memory.
 */
package app.ui;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

/** Remembers, for each account that made its choice, whether it may log in again with one tap. */
public final class OneTapLoginStore {
    private static OneTapLoginStore instance;
    public final Map<String, OneTapLoginEntry> entries = new HashMap<>();
    private final SharedPreferences prefs;

    private OneTapLoginStore(SharedPreferences prefs) {
        this.prefs = prefs;
        for (Map.Entry<String, ?> saved : prefs.getAll().entrySet()) {
            String key = saved.getKey();
            // For the key optout_123, indexOf gives 6, so the id is 123. A key with no underscore
            // gives -1, so the whole key becomes the id.
            String userId = key.substring(key.indexOf('_') + 1);
            // The three keys of one id find the entry that the first of them put in entries, so
            // they all set fields on the same object.
            OneTapLoginEntry entry = getOrCreateEntry(this, userId);
            // A value that is not Boolean.TRUE, including a missing one, reads as false.
            boolean value = Boolean.TRUE.equals(saved.getValue());
            if (key.startsWith("user_")) {
                entry.saved = value;
            } else if (key.startsWith("upsell_")) {
                entry.upsellShown = value;
            } else if (key.startsWith("optout_")) {
                entry.optedOut = value;
            }
            // The entry is kept even when no prefix matches, so isEnabled counts it.
            this.entries.put(userId, entry);
        }
    }

    /**
     * Synchronized so that concurrent first calls build a single store. AppContext.context must be
     * set before the first call.
     */
    public static synchronized OneTapLoginStore getInstance() {
        if (instance == null) {
            instance = new OneTapLoginStore(AppContext.context.getSharedPreferences("one_tap_login", Context.MODE_PRIVATE));
        }
        return instance;
    }

    /** The account's entry, or a new one that is not yet kept: the caller puts it in entries. */
    public static OneTapLoginEntry getOrCreateEntry(OneTapLoginStore store, String userId) {
        OneTapLoginEntry entry = store.entries.get(userId);
        return entry != null ? entry : new OneTapLoginEntry();
    }

    public void setOneTapEnabled(String userId, boolean enabled) {
        OneTapLoginEntry entry = getOrCreateEntry(this, userId);
        entry.saved = enabled;
        this.entries.put(userId, entry);
        persist();
    }

    public boolean hasSavedLogin(String userId) {
        OneTapLoginEntry entry = this.entries.get(userId);
        return entry != null && entry.saved;
    }

    public boolean hasEntry(String userId) {
        return this.entries.containsKey(userId);
    }

    public boolean hasSavedAccounts() {
        for (OneTapLoginEntry entry : this.entries.values()) {
            if (entry.saved) {
                return true;
            }
        }
        return false;
    }

    /** One-tap login is in use here once an account has made its choice. */
    public boolean isEnabled() {
        // Counts entries, not saved logins, so an account that only opted out still makes this
        // true.
        return !this.entries.isEmpty();
    }

    public void persist() {
        // Clearing first drops the keys of accounts no longer in entries, so the preferences
        // mirror the map exactly.
        SharedPreferences.Editor editor = this.prefs.edit().clear();
        for (Map.Entry<String, OneTapLoginEntry> kept : this.entries.entrySet()) {
            editor.putBoolean("user_" + kept.getKey(), kept.getValue().saved);
            editor.putBoolean("upsell_" + kept.getKey(), kept.getValue().upsellShown);
            editor.putBoolean("optout_" + kept.getKey(), kept.getValue().optedOut);
        }
        // apply writes to disk in the background, while the map already holds the new values for
        // readers.
        editor.apply();
    }
}
