package app.ui;

import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

// The ranking view info the feed kept for each post a session saw, sent with a bad ranking report.
public final class RankingInfoProvider {
    private static final Map<UserSession, RankingInfoProvider> INSTANCES = new WeakHashMap<>();
    private final Map<String, String> viewInfo = new HashMap<>();

    public static synchronized RankingInfoProvider forSession(UserSession session) {
        RankingInfoProvider provider = INSTANCES.get(session);
        if (provider == null) {
            provider = new RankingInfoProvider();
            INSTANCES.put(session, provider);
        }
        return provider;
    }

    public synchronized void putViewInfo(String mediaId, String info) {
        this.viewInfo.put(mediaId, info);
    }

    public synchronized String getViewInfo(String mediaId) {
        String info = this.viewInfo.get(mediaId);
        return info != null ? info : "";
    }
}
