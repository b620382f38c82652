package app.ui;

/** A request callback that is handed the session the request was sent for. */
public abstract class BaseCallback extends RequestCallback {
    public final UserSession session;

    protected BaseCallback(UserSession session) {
        this.session = session;
    }

    public void onSuccess(UserSession session, Object response) {
    }

    public void onFailure(UserSession session, ApiError error) {
    }

    @Override
    public final void onSuccess(Object response) {
        onSuccess(this.session, response);
    }

    @Override
    public final void onFail(ApiError error) {
        onFailure(this.session, error);
    }
}
