package app.ui;

import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;

// The backend's answer to a sign-up: the account made (created_user), or the existing one it logged into
// (logged_in_user), or why it was refused (message, the username asked for).
public final class RegistrationResult extends ApiResponse {
    public User user;
    public boolean isLogin;
    public boolean needsSync;
    public SignupError error;
    public String username;

    @Override
    protected boolean parseField(String fieldName, JsonParser jsonParser) throws IOException {
        if ("created_user".equals(fieldName) || "logged_in_user".equals(fieldName)) {
            this.user = User.parseFromJson(jsonParser);
            this.isLogin = "logged_in_user".equals(fieldName);
            return true;
        }
        if ("needs_sync".equals(fieldName)) {
            this.needsSync = jsonParser.getValueAsBoolean();
            return true;
        }
        if ("username".equals(fieldName)) {
            this.username = jsonParser.getText();
            return true;
        }
        boolean parsed = super.parseField(fieldName, jsonParser);
        if ("message".equals(fieldName) || "error_type".equals(fieldName)) {
            this.error = this.error != null ? this.error : new SignupError();
            this.error.message = this.message;
            this.error.types = this.errorType;
        }
        return parsed;
    }

    /** The name the refused sign-up is shown under: the user's full name, when the answer has one. */
    public String getDisplayName() {
        return this.user != null ? this.user.getFullName() : null;
    }
}
