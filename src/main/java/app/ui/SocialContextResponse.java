package app.ui;

import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;

// The backend's line telling who among the user's friends uses a business account, shown under the switch row.
public final class SocialContextResponse extends ApiResponse {
    public String socialContext;

    @Override
    protected boolean parseField(String fieldName, JsonParser jsonParser) throws IOException {
        if ("social_context".equals(fieldName)) {
            this.socialContext = jsonParser.getValueAsString();
            return true;
        }
        return super.parseField(fieldName, jsonParser);
    }
}
