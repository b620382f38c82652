package app.ui;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

// The backend's answer to a request for a new two factor login code: the identifier of the login and where the code went.
public class TwoFacResponse extends ApiResponse {
    public String twoFactorIdentifier;
    public String obfuscatedPhoneNumber;

    @Override
    protected boolean parseField(String fieldName, JsonParser jsonParser) throws IOException {
        if ("two_factor_info".equals(fieldName) && jsonParser.getCurrentToken() == JsonToken.START_OBJECT) {
            while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
                String name = jsonParser.getCurrentName();
                jsonParser.nextToken();
                if ("two_factor_identifier".equals(name)) {
                    this.twoFactorIdentifier = jsonParser.getValueAsString();
                } else if ("obfuscated_phone_number".equals(name)) {
                    this.obfuscatedPhoneNumber = jsonParser.getValueAsString();
                } else {
                    jsonParser.skipChildren();
                }
            }
            return true;
        }
        return super.parseField(fieldName, jsonParser);
    }
}
