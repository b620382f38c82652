package app.ui;

import java.util.LinkedHashMap;
import java.util.Map;

// The values a post's ad events carry: its id, its author and its tracking token.
public final class MediaLogHelper {
    private MediaLogHelper() {
    }

    public static Map<String, String> getLogParams(Media media) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("m_pk", media.getId());
        params.put("a_pk", media.getUser() != null ? media.getUser().getId() : null);
        params.put("tracking_token", media.getTrackingToken());
        return params;
    }
}
