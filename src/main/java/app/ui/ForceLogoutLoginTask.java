/*
 * Login callback for the forced-logout re-login step. It shows a progress dialog while the request
 * runs. On success it records the login, builds a user session and finishes login through one of
 * two paths chosen by an experiment, logging the outcome in both success and failure.
 */
package app.ui;

import android.app.Activity;

import info.greensoft.igplus.R;

public final class ForceLogoutLoginTask extends LoginRequestCallback {
    private final LoadingDialog progressDialog;
    private final Activity activity;
    private final AnalyticsModule callback;

    @Override
    public final void onLoginSuccess(LoginResponse loginResponse) {
        int traceId = PerfTracer.beginCallback(this, 8240232);
        User user = loginResponse.user;
        SsoChecker.recordLogin(user.getId());
        UserSession currentSession = LoginHelper.createUserSession(this.activity, user, false, false);
        // Variant 1 completes the login directly with the analytics callback; every other variant
        // continues through PermissionChecker with the feed_force_logout_login source tag.
        if (ExperimentGate.LOGIN_FLOW.getVariant() == 1) {
            LoginHelper.completeLogin(currentSession, this.activity, this.callback, false, null, true);
        } else {
            PermissionChecker.continueLogin(this.activity, currentSession, user, "feed_force_logout_login", null);
        }
        LoginLogger.logResult(true, this.activity.toString(), null);
        PerfTracer.endCallback(this, 1302954467, traceId);
    }

    public ForceLogoutLoginTask(Activity activity, AnalyticsModule callback) {
        // Fixed login step and SSO login type; the three trailing arguments are passed as null.
        super(activity, FindFriendsSearchEvent.FORCE_LOGOUT_LOGIN_STEP, callback, LoginType.SSO, null, null, null);
        this.progressDialog = new LoadingDialog(activity);
        this.progressDialog.setMessage(activity.getString(R.string.logging_in));
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public final void onFail(ApiError result) {
        int traceId = PerfTracer.beginCallback(this, -1728301658);
        super.onFail(result);
        // The failure is logged with the error's message, or with "unknown" when the result
        // carries no error.
        LoginLogger.logResult(false, this.activity.toString(), result.error != null ? result.error.getMessage() : "unknown");
        PerfTracer.endCallback(this, -911774761, traceId);
    }

    @Override
    public final void onStart() {
        int traceId = PerfTracer.beginCallback(this, 734148448);
        super.onStart();
        // Shown on start and dismissed in onFinish, which runs after both success and failure.
        this.progressDialog.show();
        PerfTracer.endCallback(this, -1572239778, traceId);
    }

    @Override
    public final void onFinish() {
        int traceId = PerfTracer.beginCallback(this, -1279791941);
        super.onFinish();
        this.progressDialog.dismiss();
        PerfTracer.endCallback(this, 764414996, traceId);
    }

    @Override
    public final void onSuccess(Object loginResponse) {
        int traceId = PerfTracer.beginCallback(this, 912942607);
        // The untyped response is cast to LoginResponse, so any other type throws
        // ClassCastException here.
        onLoginSuccess((LoginResponse) loginResponse);
        PerfTracer.endCallback(this, 569535819, traceId);
    }
}
