/*
 * Keeps a business account's quick replies in a per-user SharedPreferences file under one string
 * set. refresh loads the set sorted, getItems hands out copies, and add saves the whole list back.
 */
package app.ui;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

/** The saved quick replies of a business account, kept on the device. */
public class QuickReplyRepository {
    /**
     * One repository per user id for the life of the process. Access goes through the synchronized
     * forSession.
     */
    private static final Map<String, QuickReplyRepository> BY_USER = new HashMap<>();
    private final SharedPreferences prefs;
    private final List<String> items = new ArrayList<>();

    private QuickReplyRepository(SharedPreferences prefs) {
        this.prefs = prefs;
        refresh();
    }

    public static synchronized QuickReplyRepository forSession(UserSession session) {
        QuickReplyRepository repository = BY_USER.get(session.userId);
        if (repository == null) {
            repository = new QuickReplyRepository(
                    AppContext.context.getSharedPreferences("quick_replies_" + session.userId, Context.MODE_PRIVATE));
            BY_USER.put(session.userId, repository);
        }
        return repository;
    }

    public static QuickReplyRepository get(UserSession session) {
        return forSession(session);
    }

    public synchronized void refresh() {
        this.items.clear();
        // The TreeSet sorts and removes duplicates. A stored set {"b","a"} becomes the list
        // ["a","b"].
        this.items.addAll(new TreeSet<>(this.prefs.getStringSet("items", Collections.<String>emptySet())));
    }

    public synchronized List<String> getItems() {
        return new ArrayList<>(this.items);
    }

    // A reply saved in the editor joins the others.
    public synchronized void add(String reply) {
        // The reply is added at the end in memory. The stored set is sorted and has no duplicates,
        // so the next refresh may reorder the list or shorten it.
        this.items.add(reply);
        // apply commits in the background; this instance's list is already updated.
        this.prefs.edit().putStringSet("items", new TreeSet<>(this.items)).apply();
    }
}
