/*
 * Marks the host as logging in for the request's life. On success with a user it records the
 * login, makes a session for that user and hands it to the login finish step; a failure shows an
 * error dialog.
 */
package app.ui;

// A landing's login with the linked network's token: the account it logs into opens the app; a refusal is told.
public final class FacebookTokenCallback extends RequestCallback<LoginResponse> {
    private final AuthHost host;

    public FacebookTokenCallback(AuthHost host, String tokenType, String token) {
        this.host = host;
    }

    @Override
    public void onStart() {
        this.host.loggingIn = true;
    }

    @Override
    public void onFinish() {
        this.host.loggingIn = false;
    }

    @Override
    public void onSuccess(LoginResponse response) {
        // Guards the host having left its activity or the answer carrying no user; either way
        // nothing is recorded and no session is made.
        if (this.host.getActivity() != null && response.user != null) {
            SsoChecker.recordFacebookLogin(response.user.getId());
            UserSession session = LoginHelper.createUserSession(this.host.getActivity(), response.user, false, false);
            LoginPresenter.finishLogin(this.host.getActivity(), session, response.user, this.host);
        }
    }

    @Override
    public void onFail(ApiError error) {
        // Without a context the error dialog can't be shown, so the failure passes silently.
        if (this.host.getContext() != null) {
            DialogHelper.showError(this.host.getContext(), null, error);
        }
    }
}
