package app.ui;

import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;

// The backend's answer to a phone's confirmation (accounts/send_confirm_phone_number/): where it stands
// (confirmation_status; this status hides the envelope's, which stays "ok") and the number the code went to.
public final class PhoneConfirmResult extends ApiResponse {
    public ConfirmationStatus status;
    public String challenge;

    @Override
    protected boolean parseField(String fieldName, JsonParser jsonParser) throws IOException {
        if ("confirmation_status".equals(fieldName)) {
            this.status = ConfirmationStatus.fromValue(jsonParser.getText());
            return true;
        }
        if ("phone_number".equals(fieldName)) {
            this.challenge = jsonParser.getText();
            return true;
        }
        return super.parseField(fieldName, jsonParser);
    }
}
