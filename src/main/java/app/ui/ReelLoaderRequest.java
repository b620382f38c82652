package app.ui;

import java.util.LinkedHashMap;
import java.util.Map;

// The request for the items of the reels that the story viewer waits for: their ids, the viewer's extra parameters and module; the items go into the session's reels before the callback hears of them.
public final class ReelLoaderRequest {
    public final ApiRequest loaderArgs;

    public ReelLoaderRequest(Iterable reelIds, final RequestCallback callback, Map extraData, final UserSession userSession, String moduleName) {
        BroadcastCache cache = BroadcastCache.getInstance(userSession);
        final Map<String, ReelModel> reels = new LinkedHashMap<>();
        for (Object id : reelIds) {
            reels.put((String) id, cache.loadRing((String) id));
        }
        ApiRequestBuilder builder = new ApiRequestBuilder(userSession).path("feed/reels_media/")
                .addParam("reel_ids", android.text.TextUtils.join(",", reels.keySet())).addParam("source", moduleName == null ? "" : moduleName);
        if (extraData != null) {
            for (Object entry : extraData.entrySet()) {
                Map.Entry param = (Map.Entry) entry;
                builder.addParam(String.valueOf(param.getKey()), String.valueOf(param.getValue()));
            }
        }
        this.loaderArgs = builder.responseType(ReelMediaResponse.class).build();
        this.loaderArgs.callback = new RequestCallback<ReelMediaResponse>() {
            @Override
            public void onSuccess(ReelMediaResponse response) {
                InsightsStore.putItems(userSession, reels, response);
                callback.onSuccess(response);
            }

            @Override
            public void onFail(ApiError error) {
                callback.onFail(error);
            }
        };
    }
}
