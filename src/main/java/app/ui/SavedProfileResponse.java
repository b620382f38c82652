package app.ui;

import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;

// The backend's answer to the account's saved edits: the account with its saved details.
public final class SavedProfileResponse extends ApiResponse {
    public Account user;

    /** The saved account: its editable details. */
    public static final class Account {
        public GenderConstants details;
    }

    @Override
    protected boolean parseField(String fieldName, JsonParser jsonParser) throws IOException {
        if ("user".equals(fieldName)) {
            this.user = new Account();
            this.user.details = GenderConstants.parseFromJson(jsonParser);
            return true;
        }
        return super.parseField(fieldName, jsonParser);
    }
}
