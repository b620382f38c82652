package app.ui;

import java.util.LinkedHashMap;
import java.util.Map;

/** The parameters of a direct report: who, which thread, what kind. */
public final class ProfileEventParams {
    private ProfileEventParams() {
    }

    public static Map<String, String> build(String userId, String threadId, String kind) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("user_id", userId);
        params.put("thread_id", threadId);
        params.put("kind", kind);
        return params;
    }
}
