/*
 * Signs a freshly signed-up user in. A user session is built from the flow's activity, and login
 * is completed with that same session, activity and flow.
 */
package app.ui;

// The signed-up account opens: the app's main screen, signed in as it.
public final class FinishSignUpRunnable implements Runnable {
    private final FacebookSignupCallback callback;
    private final User user;

    public FinishSignUpRunnable(FacebookSignupCallback callback, User user) {
        this.callback = callback;
        this.user = user;
    }

    @Override
    public void run() {
        // A flow whose screen is gone has no activity, so the run does nothing rather than start a
        // session without one.
        if (this.callback.flow.getActivity() != null) {
            UserSession session = LoginHelper.createUserSession(this.callback.flow.getActivity(), this.user, true, false);
            LoginHelper.completeLogin(session, this.callback.flow.getActivity(), this.callback.flow, true, null, true);
        }
    }
}
