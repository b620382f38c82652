/*
 * Keeps one store per session in a WeakHashMap, so a store is dropped once nothing else references
 * its session. Each store maps a poll id to the option index voted on this device.
 */
package app.ui;

import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

// Per-session votes on story polls: which option this account picked in each poll.
public final class PollStore {
    private static final Map<UserSession, PollStore> STORES = new WeakHashMap<>();

    private final Map<String, Integer> votes = new HashMap<>();

    public static synchronized PollStore forSession(UserSession session) {
        PollStore store = STORES.get(session);
        if (store == null) {
            store = new PollStore();
            STORES.put(session, store);
        }
        return store;
    }

    public synchronized Integer selectedOptionFor(PollInfo poll) {
        Integer vote = this.votes.get(poll.id);
        // A vote recorded here wins over the poll's own myVote, which may also be null.
        return vote != null ? vote : poll.myVote;
    }

    public synchronized void vote(PollInfo poll, int option) {
        this.votes.put(poll.id, option);
    }
}
