package app.ui;

// A sign-up that waits for its confirmation: the new account is recorded on the device off the main thread, then the
// sign-up finishes.
public final class SignUpRunnable implements Runnable {
    private final FacebookSignupCallback callback;
    private final FacebookSignupResponse response;
    private final User user;

    public SignUpRunnable(FacebookSignupCallback callback, FacebookSignupResponse response, User user) {
        this.callback = callback;
        this.response = response;
        this.user = user;
    }

    @Override
    public void run() {
        SsoChecker.recordLogin(this.user.getId());
        FacebookSignupCallback.finishSignUp(this.callback, this.user);
    }
}
