package app.ui;

// Answers a close-friends toggle's add request: the person is on the list once it succeeds, and the button goes back to adding when it fails.
public final class CloseFriendsAddCallback extends RequestCallback<ApiResponse> {
    private final CloseFriendsToggle toggle;
    private final User user;

    public CloseFriendsAddCallback(CloseFriendsToggle toggle, User user) {
        this.toggle = toggle;
        this.user = user;
    }

    @Override
    public void onSuccess(ApiResponse result) {
        CloseFriendsStore.forSession(this.toggle.source).set(this.user, true);
        this.toggle.state = CloseFriendsState.ADDED;
        CloseFriendsToggle.updateButtonState(this.toggle);
    }

    @Override
    public void onFail(ApiError error) {
        this.toggle.state = CloseFriendsState.REMOVED;
        CloseFriendsToggle.updateButtonState(this.toggle);
    }
}
