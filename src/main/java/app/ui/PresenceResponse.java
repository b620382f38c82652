package app.ui;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

// The backend's answer about the activity status settings: whether showing it, and showing it in chats, is turned off.
public class PresenceResponse extends ApiResponse {
    public boolean disabled;
    public boolean threadPresenceDisabled;

    @Override
    protected boolean parseField(String fieldName, JsonParser jsonParser) throws IOException {
        if ("disabled".equals(fieldName)) {
            this.disabled = jsonParser.getCurrentToken() == JsonToken.VALUE_TRUE;
            return true;
        }
        if ("thread_presence_disabled".equals(fieldName)) {
            this.threadPresenceDisabled = jsonParser.getCurrentToken() == JsonToken.VALUE_TRUE;
            return true;
        }
        return super.parseField(fieldName, jsonParser);
    }
}
