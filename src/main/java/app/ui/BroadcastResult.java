package app.ui;

import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;

// The backend's answer to creating a live broadcast: its id, how often the host reports that it is still on air, and
// how long it may last.
public final class BroadcastResult extends ApiResponse {
    public String id;
    public String broadcastId;
    public String uploadUrl;
    public long heartbeatInterval = 5;
    public long maxTimeSeconds;

    @Override
    protected boolean parseField(String fieldName, JsonParser jsonParser) throws IOException {
        if ("broadcast_id".equals(fieldName)) {
            this.broadcastId = jsonParser.getValueAsString();
            if (this.id == null) {
                this.id = this.broadcastId;
            }
            return true;
        }
        if ("media_id".equals(fieldName)) {
            this.id = jsonParser.getValueAsString();
            return true;
        }
        if ("upload_url".equals(fieldName)) {
            this.uploadUrl = jsonParser.getValueAsString();
            return true;
        }
        if ("max_time_in_seconds".equals(fieldName)) {
            this.maxTimeSeconds = jsonParser.getValueAsLong();
            return true;
        }
        if ("heartbeat_interval".equals(fieldName)) {
            this.heartbeatInterval = jsonParser.getValueAsLong();
            return true;
        }
        return super.parseField(fieldName, jsonParser);
    }
}
