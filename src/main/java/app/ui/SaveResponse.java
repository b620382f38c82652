package app.ui;

// The backend's answer to a phone number added to the account (accounts/save_additional_contact/).
public final class SaveResponse extends ApiResponse {
}
