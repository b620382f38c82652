/*
 * Keeps one DirectThreadState per session object, created lazily on first lookup and shared by
 * every later caller with that session. Its only state is the participant index, which reset swaps
 * for an empty one.
 */
package app.ui;

import java.util.Map;
import java.util.WeakHashMap;

/** A session's state of direct threads: the index of the participants it knows, for presence and filtering. */
public class DirectThreadState {
    /**
     * Weak keys let an entry go once the session object is otherwise unreachable. Lookups match
     * keys by equals.
     */
    private static final Map<Object, DirectThreadState> SESSIONS = new WeakHashMap<>();

    public ParticipantIndex participantIndex = new ParticipantIndex();

    /**
     * Synchronized, so concurrent first calls for one session cannot create two states.
     */
    public static synchronized DirectThreadState getInstance(Object session) {
        DirectThreadState state = SESSIONS.get(session);
        if (state == null) {
            state = new DirectThreadState();
            SESSIONS.put(session, state);
        }
        return state;
    }

    public static DirectThreadState forUser(Object session) {
        return getInstance(session);
    }

    public static DirectThreadState forSession(Object session) {
        return getInstance(session);
    }

    /**
     * Callers still holding the old index keep it.
     */
    public void reset() {
        this.participantIndex = new ParticipantIndex();
    }
}
