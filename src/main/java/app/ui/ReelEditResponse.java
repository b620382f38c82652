package app.ui;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

// The backend's answer to a story item's edit: the item's media as it now stands.
public final class ReelEditResponse extends ApiResponse {
    public Media media;

    @Override
    protected boolean parseField(String fieldName, JsonParser jsonParser) throws IOException {
        if ("media".equals(fieldName) && jsonParser.getCurrentToken() == JsonToken.START_OBJECT) {
            this.media = Media.parseFromJson(jsonParser);
            return true;
        }
        return super.parseField(fieldName, jsonParser);
    }
}
