package app.ui;

import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;

// The answer to a contact point's check (or its code's sending): whether it can sign up, and whether a phone number
// belongs to another account already.
public class ContactPointCheckResponse extends ApiResponse {
    public boolean available;
    public boolean inUse;

    @Override
    protected boolean parseField(String fieldName, JsonParser jsonParser) throws IOException {
        if ("available".equals(fieldName)) {
            this.available = jsonParser.getValueAsBoolean();
            return true;
        }
        if ("phone_number_in_use".equals(fieldName)) {
            this.inUse = jsonParser.getValueAsBoolean();
            return true;
        }
        return super.parseField(fieldName, jsonParser);
    }
}
