package app.ui;

import java.util.Map;

// The request for the items of the reels that the story viewer waits for: their ids, the viewer's extra parameters and module.
public final class ReelLoaderRequest {
    public final ApiRequest loaderArgs;

    public ReelLoaderRequest(Iterable reelIds, RequestCallback callback, Map extraData, UserSession userSession, String moduleName) {
        StringBuilder ids = new StringBuilder();
        for (Object id : reelIds) {
            if (ids.length() > 0) {
                ids.append(',');
            }
            ids.append(id);
        }
        ApiRequestBuilder builder = new ApiRequestBuilder(userSession).path("feed/reels_media/")
                .addParam("reel_ids", ids.toString()).addParam("source", moduleName == null ? "" : moduleName);
        if (extraData != null) {
            for (Object entry : extraData.entrySet()) {
                Map.Entry param = (Map.Entry) entry;
                builder.addParam(String.valueOf(param.getKey()), String.valueOf(param.getValue()));
            }
        }
        this.loaderArgs = builder.responseType(ReelMediaResponse.class).build();
        this.loaderArgs.callback = callback;
    }
}
