/*
 * Sends the password login and brings a successful one into the app. logIn records the identifier,
 * logs an attempt event, and posts the credentials along with the device id and guid, skipping the
 * cache. The request's start and finish drive the fragment's button controller. On success the
 * user is recorded for SSO checking, a session is built, and it goes to a LoginRequestListener
 * with SmartLockApi. finishLogin is the final step and, like completeLogin, can run without a live
 * request.
 */
package app.ui;

import android.app.Activity;
import android.content.DialogInterface;

import java.util.HashMap;
import java.util.Map;

// Sends the log-in screen's login (accounts/login/) and takes a successful one into the app, signed in as the account.
public final class LoginPresenter {
    public final LoginFragment fragment;
    public final FindFriendsSearchEvent loginFlow = FindFriendsSearchEvent.LOGIN_STEP;
    public String loginIdentifier;

    public LoginPresenter(LoginFragment fragment) {
        this.fragment = fragment;
    }

    public final void logIn(String username, String password) {
        this.loginIdentifier = username;
        LoginHelper.addInstalledAppInfo(new LoginParams("log_in_attempt")).log();
        Map<String, String> params = new HashMap<>();
        params.put("username", username);
        params.put("password", password);
        params.put("device_id", DeviceInfo.instance.getId(this.fragment.getContext()));
        params.put("guid", DeviceInfo.instance.getGuid());
        ApiRequest request = new ApiRequest(HttpMethod.POST, "accounts/login/", params, LoginResponse.class, CachePolicy.SkipCache, null);
        // The anonymous subclass supplies onLoginSuccess; failures and the two-factor case are
        // left to LoginRequestCallback.onFail.
        request.callback = new LoginRequestCallback(this.fragment.getActivity(), this.loginFlow, this.fragment, LoginType.PASSWORD, username, null, null) {
            @Override
            public void onStart() {
                fragment.nextButtonController.onLoadingStarted();
            }

            @Override
            public void onLoginSuccess(LoginResponse response) {
                SsoChecker.recordLogin(response.user.getId());
                // The two false flags passed to createUserSession are the same for every password
                // login sent from this screen.
                UserSession session = LoginHelper.createUserSession(fragment.getActivity(), response.user, false, false);
                new LoginRequestListener(LoginPresenter.this, session, response.user).onSuccess(SmartLockApi.instance);
            }

            @Override
            public void onFinish() {
                // Unlike onStart, this step checks the controller's button first, so a request
                // that finishes while nextButton is null makes no onLoadingFinished call.
                if (fragment.nextButtonController.nextButton != null) {
                    fragment.nextButtonController.onLoadingFinished();
                }
            }
        };
        request.execute();
    }

    public static void completeLogin(LoginPresenter presenter, UserSession session, User account) {
        // getActivity returns null once the fragment is detached; in that case the login is not
        // finished and nothing is shown.
        if (presenter.fragment.getActivity() != null) {
            finishLogin(presenter.fragment.getActivity(), session, account, presenter.fragment);
        }
    }

    /** An account that has not chosen one-tap login is asked first whether to save its login info; then the app opens as it. */
    public static void finishLogin(final Activity activity, final UserSession session, User account, final AnalyticsModule analyticsModule) {
        // An account with a saved one-tap login skips the dialog. Both branches end in the same
        // LoginHelper.completeLogin call with the same arguments.
        if (OneTapLoginStore.getInstance().hasSavedLogin(session.userId)) {
            LoginHelper.completeLogin(session, activity, analyticsModule, false, null, true);
            return;
        }
        SavePasswordDialogs.createSavePasswordDialog(activity, session, account, new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Completion is tied to dismissal rather than to a button, so the app opens
                // however the dialog is closed.
                LoginHelper.completeLogin(session, activity, analyticsModule, false, null, true);
            }
        }, analyticsModule).show();
    }
}
