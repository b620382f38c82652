package app.ui;

import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;

// The backend's verdict on a typed username: whether it is free, the reason when not, and whether that reason was shown.
public final class UsernameCheck extends ApiResponse {
    public boolean available;
    public boolean shown;

    @Override
    protected boolean parseField(String fieldName, JsonParser jsonParser) throws IOException {
        if ("available".equals(fieldName)) {
            this.available = jsonParser.getValueAsBoolean();
        } else if ("error".equals(fieldName)) {
            this.errorMessage = jsonParser.getValueAsString();
        } else {
            return super.parseField(fieldName, jsonParser);
        }
        return true;
    }
}
