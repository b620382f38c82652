/*
 * Turns a login request's answer into what happens next for any login type. onSuccess casts the
 * payload to LoginResponse and hands it on. In onFail, the two-factor case is checked first and
 * ends the method. Every other failure logs a log_in_failed event and then shows a dialog. The
 * constructor keeps only what these two paths read: the activity, the funnel step, the analytics
 * module, the login type, the username and the source.
 */
package app.ui;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import info.greensoft.igplus.R;

// A login request's answer: a logged-in user goes to onLoginSuccess; an account with two-factor login on goes to the
// code screen; any other failure shows the backend's reason. A linked network's login (LoginType.SSO) names its token.
public abstract class LoginRequestCallback extends RequestCallback<Object> {
    public final Activity activity;
    public final FindFriendsSearchEvent step;
    public final AnalyticsModule analyticsModule;
    public final LoginType loginType;
    public final String username;
    public final String source;

    public LoginRequestCallback(Activity activity, FindFriendsSearchEvent step, AnalyticsModule analyticsModule, LoginType loginType, String username, String ssoToken, String source) {
        this.activity = activity;
        this.step = step;
        this.analyticsModule = analyticsModule;
        this.loginType = loginType;
        this.username = username;
        this.source = source;
    }

    public abstract void onLoginSuccess(LoginResponse loginResponse);

    @Override
    public void onSuccess(Object loginResponse) {
        onLoginSuccess((LoginResponse) loginResponse);
    }

    @Override
    public void onFail(ApiError error) {
        // All three conditions must hold. A two-factor answer reaching a plain Activity that is
        // not a FragmentActivity falls through to the error dialog.
        if (error.payload instanceof LoginResponse && ((LoginResponse) error.payload).twoFactorRequired && this.activity instanceof FragmentActivity) {
            LoginResponse response = (LoginResponse) error.payload;
            Bundle arguments = new Bundle();
            // The code screen gets the typed username and the backend's two-factor identifier,
            // which together identify the pending login.
            arguments.putString("username", this.username);
            arguments.putString("two_factor_identifier", response.twoFactorIdentifier);
            new FragmentNavigator((FragmentActivity) this.activity).setFragmentWithArgs(new TwoFacFragment(), arguments).commit();
            return;
        }
        // A message exists only when the payload is an ApiResponse. Otherwise the event's error is
        // null and the dialog falls back to the network error text.
        String message = error.payload instanceof ApiResponse ? ((ApiResponse) error.payload).getErrorMessage() : null;
        // The login_type value is the enum constant's name, for example "PASSWORD" or "SSO".
        AnalyticsEventBuilder.create("log_in_failed", this.analyticsModule).addString("step", this.step.getFunnelName())
                .addString("login_type", this.loginType.name()).addString("source", this.source).addString("error", message).log();
        DialogHelper.show(this.activity, this.activity.getString(R.string.login_failed_title), message != null ? message : this.activity.getString(R.string.network_error));
    }
}
