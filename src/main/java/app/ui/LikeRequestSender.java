package app.ui;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

// Sends a like or an unlike of a post to the backend and keeps the viewer's like state.
public final class LikeRequestSender {
    private LikeRequestSender() {
    }

    public static void send(Context context, Media media, MessageType state, LikeSource source, AnalyticsModule module, Object extra, UserSession session) {
        boolean liked = state == MessageType.LIKED;
        PostHelper.getInstance(session).setLiked(media, liked);
        Map<String, String> params = new HashMap<>();
        params.put("media_id", media.getMediaId());
        params.put("module_name", module == null ? null : module.getModuleName());
        params.put("source", source.name().toLowerCase());
        ApiRequest request = new ApiRequest(HttpMethod.POST, "media/" + media.getMediaId() + (liked ? "/like/" : "/unlike/"), params, null, CachePolicy.SkipCache, null);
        request.execute();
    }
}
