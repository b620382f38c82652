package app.ui;

import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;

// The backend's answer to a friendship change: whether the viewer now blocks the user.
public final class FriendshipResponse extends ApiResponse {
    public boolean blocking;

    @Override
    protected boolean parseField(String fieldName, JsonParser jsonParser) throws IOException {
        if ("friendship_status".equals(fieldName)) {
            while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
                String name = jsonParser.getCurrentName();
                jsonParser.nextToken();
                if ("blocking".equals(name)) {
                    this.blocking = jsonParser.getValueAsBoolean();
                } else {
                    jsonParser.skipChildren();
                }
            }
            return true;
        }
        return super.parseField(fieldName, jsonParser);
    }
}
