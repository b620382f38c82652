package app.ui;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

// One per session: the story poll votes made on this device, by option, until the backend has them.
public final class CommentStore implements PollVoteCache {
    private static final Map<String, CommentStore> INSTANCES = new HashMap<>();
    private final Map<String, CommentPayload> votes = new LinkedHashMap<>();

    public static synchronized CommentStore getInstance(UserSession userSession) {
        String key = userSession == null ? "" : userSession.userId;
        CommentStore store = INSTANCES.get(key);
        if (store == null) {
            store = new CommentStore();
            INSTANCES.put(key, store);
        }
        return store;
    }

    @Override
    public final synchronized void putVote(String optionId, CommentPayload payload) {
        this.votes.put(optionId, payload);
    }
}
