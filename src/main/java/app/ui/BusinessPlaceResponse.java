package app.ui;

import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;

// Server answer to a place's business request: the business account of the place.
public class BusinessPlaceResponse extends ApiResponse {
    public User user;

    @Override
    protected boolean parseField(String fieldName, JsonParser jsonParser) throws IOException {
        if ("user".equals(fieldName)) {
            this.user = User.parseFromJson(jsonParser);
            return true;
        }
        return super.parseField(fieldName, jsonParser);
    }
}
