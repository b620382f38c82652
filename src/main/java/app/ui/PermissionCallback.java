/*
 * Turns RequestCallback's four events into hooks that also receive the session given at
 * construction. Start, finish, success and fail each call their session-taking counterpart, and
 * each counterpart does nothing unless a subclass overrides it.
 */
package app.ui;

// The answer to a message request's accept or decline, told with the account it was made for.
public abstract class PermissionCallback extends RequestCallback {
    public final UserSession session;

    public PermissionCallback(UserSession session) {
        this.session = session;
    }

    public void onLoadingStart(UserSession session) {
    }

    public void onLoadingEnd(UserSession session) {
    }

    public void onResponse(UserSession session, Object result) {
    }

    public void onError(UserSession session, ApiError error) {
    }

    /**
     * These overrides are final, so subclasses can only react through the session hooks and always
     * get the stored session.
     */
    @Override
    public final void onStart() {
        onLoadingStart(this.session);
    }

    @Override
    public final void onFinish() {
        onLoadingEnd(this.session);
    }

    @Override
    public final void onSuccess(Object result) {
        onResponse(this.session, result);
    }

    @Override
    public final void onFail(ApiError error) {
        onError(this.session, error);
    }
}
