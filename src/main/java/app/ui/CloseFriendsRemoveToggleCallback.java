package app.ui;

/** Answers a close-friends toggle's remove request: off the list on success, back on it on failure. */
public final class CloseFriendsRemoveToggleCallback extends RequestCallback<ApiResponse> {
    private final CloseFriendsToggle toggle;
    private final User user;

    public CloseFriendsRemoveToggleCallback(CloseFriendsToggle toggle, User user) {
        this.toggle = toggle;
        this.user = user;
    }

    @Override
    public void onSuccess(ApiResponse result) {
        CloseFriendsStore.forSession(this.toggle.source).set(this.user, false);
        this.toggle.state = CloseFriendsState.REMOVED;
        CloseFriendsToggle.updateButtonState(this.toggle);
    }

    @Override
    public void onFail(ApiError error) {
        this.toggle.state = CloseFriendsState.ADDED;
        CloseFriendsToggle.updateButtonState(this.toggle);
    }
}
