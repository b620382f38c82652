package app.ui;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

// The direct features' entry point for the rest of the app: keeps, per session, the inbox badges to tell of unseen threads.
public class FacepileFactory {
    public static final FacepileFactory instance = new FacepileFactory();
    public static final FacepileFactory INSTANCE = instance;
    public static final FacepileFactory sInstance = instance;

    public final Map<String, List<InboxStateListener>> listeners = new HashMap<>();

    public synchronized void register(UserSession session, InboxStateListener listener) {
        List<InboxStateListener> list = this.listeners.get(session.userId);
        if (list == null) {
            list = new ArrayList<>();
            this.listeners.put(session.userId, list);
        }
        if (!list.contains(listener)) {
            list.add(listener);
        }
    }

    public synchronized void removeFacepile(UserSession session, InboxStateListener listener) {
        List<InboxStateListener> list = this.listeners.get(session.userId);
        if (list != null) {
            list.remove(listener);
        }
    }
}
