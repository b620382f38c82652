package app.ui;

/** Keeps the activity status settings the server answers with on this device. */
public final class PresenceLoadCallback extends RequestCallback {
    public final UserSession userSession;
    public final PresenceCallback callback;

    public PresenceLoadCallback(UserSession userSession, PresenceCallback callback) {
        this.userSession = userSession;
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object response) {
        PresenceResponseModel settings = (PresenceResponseModel) response;
        ProfileSettings.forUser(this.userSession).setActivityStatus(!settings.disabled);
        ProfileSettings.forUser(this.userSession).setThreadPresence(!settings.threadPresenceDisabled);
        if (this.callback != null) {
            this.callback.onComplete();
        }
    }

    @Override
    public void onFail(ApiError error) {
        if (this.callback != null) {
            this.callback.onError();
        }
    }
}
