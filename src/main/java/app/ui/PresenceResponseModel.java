package app.ui;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/** The server's activity status settings: whether the viewer's activity and presence in chats are hidden. */
public class PresenceResponseModel extends ApiResponse {
    public boolean disabled;
    public boolean threadPresenceDisabled;

    @Override
    protected boolean parseField(String fieldName, JsonParser jsonParser) throws IOException {
        if ("disabled".equals(fieldName)) {
            this.disabled = jsonParser.getCurrentToken() == JsonToken.VALUE_TRUE;
            return true;
        } else if ("thread_presence_disabled".equals(fieldName)) {
            this.threadPresenceDisabled = jsonParser.getCurrentToken() == JsonToken.VALUE_TRUE;
            return true;
        }
        return super.parseField(fieldName, jsonParser);
    }
}
