package app.ui;

import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;

// The backend's answer to a sign-up with the linked network's account: the account made, whether it waits for a
// confirmation before it opens, or why it was refused.
public final class FacebookSignupResponse extends ApiResponse {
    public User user;
    public boolean needsConfirmation;
    public SignupError errorInfo;

    @Override
    protected boolean parseField(String fieldName, JsonParser jsonParser) throws IOException {
        if ("created_user".equals(fieldName)) {
            this.user = User.parseFromJson(jsonParser);
            return true;
        }
        if ("needs_confirmation".equals(fieldName)) {
            this.needsConfirmation = jsonParser.getValueAsBoolean();
            return true;
        }
        boolean parsed = super.parseField(fieldName, jsonParser);
        if ("message".equals(fieldName) || "error_type".equals(fieldName)) {
            this.errorInfo = this.errorInfo != null ? this.errorInfo : new SignupError();
            this.errorInfo.message = this.message;
            this.errorInfo.types = this.errorType;
        }
        return parsed;
    }
}
