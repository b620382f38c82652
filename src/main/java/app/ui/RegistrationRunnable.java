package app.ui;

import android.os.Handler;
import android.os.Looper;

// A sign-up whose answer asks for it (needs_sync) hands its result on from the request thread: the new account's
// session is stored first, then the sign-up goes on on the main thread.
public final class RegistrationRunnable extends ApiTask {
    private final RegistrationCallback callback;
    private final User user;
    private final UserSession session;
    private final RegistrationResult result;

    public RegistrationRunnable(RegistrationCallback callback, User user, UserSession session, RegistrationResult result) {
        this.callback = callback;
        this.user = user;
        this.session = session;
        this.result = result;
    }

    @Override
    protected Object perform() {
        SsoChecker.recordLogin(this.user.getId());
        new Handler(Looper.getMainLooper()).post(() -> RegistrationCallback.handleResult(this.callback, this.session, this.result));
        return null;
    }
}
