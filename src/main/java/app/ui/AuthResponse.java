package app.ui;

import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;

// The blog's answer to its sign-in's token exchange: the account's name and tokens and how long the access token
// lasts (seconds), or the error's title and message.
public final class AuthResponse extends ApiResponse {
    public String username;
    public String accessToken;
    public String refreshToken;
    public long expiresIn;
    public String errorTitle;

    @Override
    protected boolean parseField(String fieldName, JsonParser jsonParser) throws IOException {
        if ("username".equals(fieldName)) {
            this.username = jsonParser.getText();
        } else if ("access_token".equals(fieldName)) {
            this.accessToken = jsonParser.getText();
        } else if ("refresh_token".equals(fieldName)) {
            this.refreshToken = jsonParser.getText();
        } else if ("expires_in".equals(fieldName)) {
            this.expiresIn = jsonParser.getValueAsLong();
        } else if ("error_title".equals(fieldName)) {
            this.errorTitle = jsonParser.getText();
        } else {
            return super.parseField(fieldName, jsonParser);
        }
        return true;
    }
}
