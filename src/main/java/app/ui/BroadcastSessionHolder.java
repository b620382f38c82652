package app.ui;

import java.util.HashMap;
import java.util.Map;

// The account's live broadcast in progress, for the code outside the live screen.
public final class BroadcastSessionHolder {
    private static final Map<String, BroadcastSessionHolder> HOLDERS = new HashMap<>();

    public LiveBroadcastLogger logger;

    public static synchronized BroadcastSessionHolder get(UserSession session) {
        BroadcastSessionHolder holder = HOLDERS.get(session.userId);
        if (holder == null) {
            holder = new BroadcastSessionHolder();
            HOLDERS.put(session.userId, holder);
        }
        return holder;
    }
}
