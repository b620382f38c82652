package app.ui;

import java.util.LinkedHashMap;
import java.util.Map;

// The request for the items of the reels that the story viewer waits for: their ids, the viewer's extra parameters and module; the items go into the session's reels before the callback hears of them.
public final class ReelLoaderRequest {
    public final ApiRequest loaderArgs;

    public ReelLoaderRequest(Iterable reelIds, RequestCallback callback, Map extraData, UserSession userSession, String moduleName) {
        BroadcastCache cache = BroadcastCache.getInstance(userSession);
        Map<String, ReelModel> reels = new LinkedHashMap<>();
        for (Object id : reelIds) {
            reels.put((String) id, cache.loadRing((String) id));
        }
        this.loaderArgs = InsightsStore.itemsRequest(userSession, reels, moduleName, extraData, callback);
    }
}
