package app.ui;

// The backend's answer to an account made public or private (accounts/set_public/, set_private/).
public final class PrivacyUpdateResponse extends ApiResponse {
}
