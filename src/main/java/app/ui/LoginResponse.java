package app.ui;

import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;

// The backend's answer to a login: the logged-in user, or that a two-factor code is required (and where it went).
public class LoginResponse extends TwoFacResponse {
    public User user;
    public boolean twoFactorRequired;

    @Override
    protected boolean parseField(String fieldName, JsonParser jsonParser) throws IOException {
        if ("logged_in_user".equals(fieldName)) {
            this.user = User.parseFromJson(jsonParser);
            return true;
        }
        if ("two_factor_required".equals(fieldName)) {
            this.twoFactorRequired = jsonParser.getValueAsBoolean();
            return true;
        }
        return super.parseField(fieldName, jsonParser);
    }
}
