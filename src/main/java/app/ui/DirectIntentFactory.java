package app.ui;

import java.util.ArrayList;
import java.util.List;

/** The direct feature's entry: its screens' argument factory, its realtime switch and its thread listeners per account. */
public final class DirectIntentFactory {
    public static final DirectIntentFactory INSTANCE = new DirectIntentFactory();

    private final DirectFragmentFactory fragmentFactory = new DirectFragmentFactory();

    /** The per-account state: realtime on or off and who follows the threads. */
    static final class State {
        boolean realtime;
        final List<Loadable> listeners = new ArrayList<>();
    }

    public DirectFragmentFactory getFragmentFactory() {
        return this.fragmentFactory;
    }

    private static synchronized State state(UserSession session) {
        State state = session.getService(State.class);
        if (state == null) {
            state = new State();
            session.putService(State.class, state);
        }
        return state;
    }

    public void setRealtimeEnabled(UserSession session, boolean enabled) {
        state(session).realtime = enabled;
    }

    public void addThreadListener(UserSession session, Loadable listener) {
        state(session).listeners.add(listener);
    }

    public void removeThreadListener(UserSession session, Loadable listener) {
        state(session).listeners.remove(listener);
    }

    /** Tells every listener of the account that its threads changed. */
    public void notifyThreadsChanged(UserSession session) {
        for (Loadable listener : new ArrayList<>(state(session).listeners)) {
            listener.loadMore();
        }
    }
}
