package app.ui;

import org.json.JSONException;
import org.json.JSONObject;

// A pushed video call message: an incoming call ("video_call_incoming") or another call event, with the call's link.
public final class VideoCallPushPayload extends PushPayload {
    public String type;
    public String forcedIds;

    public static VideoCallPushPayload parse(String jsonStr) {
        try {
            JSONObject json = new JSONObject(jsonStr);
            VideoCallPushPayload payload = new VideoCallPushPayload();
            payload.read(json);
            payload.type = json.optString("type", null);
            payload.forcedIds = json.optString("forced_ids", null);
            return payload;
        } catch (JSONException e) {
            throw new IllegalArgumentException("unreadable video call push: " + jsonStr, e);
        }
    }
}
