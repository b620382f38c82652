/*
 * Drives the UI around a registration request. onStart shows a progress dialog tagged
 * "ProgressDialog", and onFail and handleResult later find it by that tag and dismiss it through a
 * runnable posted on the handler. On success it logs an analytics step, reports the user id and
 * builds a UserSession. If the result needs a sync, a RegistrationRunnable runs through
 * RequestExecutor; otherwise handleResult runs at once. Subclasses receive outcomes through the
 * empty hooks and may override onUserReady.
 */
package app.ui;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import app.AppEventBus;

import info.greensoft.igplus.R;

public class RegistrationCallback extends RequestCallback {
    public final Context context;
    private final Handler handler;
    private final FragmentManagerCompat fragmentManager;
    private final KeyboardAware navigator;
    public final ContactType listener;

    public RegistrationCallback(Context context, Handler handler, FragmentManagerCompat fragmentManager, KeyboardAware navigator, ContactType contactType) {
        this.context = context;
        this.handler = handler;
        this.fragmentManager = fragmentManager;
        this.navigator = navigator;
        this.listener = contactType;
    }

    public final void dismissProgressDialog() {
        // The dialog is looked up by the tag used in onStart, and the dismissal is posted to the
        // handler instead of being run inline.
        BaseScreen dialogFragment = (BaseScreen) this.fragmentManager.findFragmentByTag("ProgressDialog");
        HandlerUtil.post(this.handler, new DismissDialogRunnable(this, dialogFragment), -1517857053);
    }

    /**
     * Dismisses the dialog, then routes on result.isLogin: a true value goes to onAccountCreated,
     * anything else to onUserReady.
     */
    public static void handleResult(RegistrationCallback callback, UserSession userSession, RegistrationResult result) {
        callback.dismissProgressDialog();
        if (result.isLogin) {
            callback.onAccountCreated(userSession, result.user);
        } else {
            callback.onUserReady(userSession, result.user);
        }
    }

    /**
     * Resets the user's failCount to 0 and stores the session token with SsoChecker; an override
     * that skips super loses both steps.
     */
    public void onUserReady(UserSession userSession, User user) {
        user.failCount = 0;
        SsoChecker.store(user.getSessionToken());
    }

    @Override
    public final void onFail(ApiError error) {
        int traceCookie = PerfTracer.start(this, 1303638659);
        dismissProgressDialog();
        String message;
        String builtInFields;
        // A payload means the server returned a RegistrationResult; without one, the failure is
        // reported as a network error on an unknown field.
        if (error.hasPayload()) {
            RegistrationResult result = (RegistrationResult) error.payload;
            // The return of ChallengeResponseHandler.handle picks the reporting path. If it is
            // false and a navigator exists, the error goes straight onto the username field;
            // otherwise it is posted on the instruction bus. The text may be null when the result
            // carries no error.
            boolean autoLoginSuccess = ChallengeResponseHandler.handle(null, result);
            if (result.error != null) {
                builtInFields = result.error.message;
            } else {
                builtInFields = null;
            }
            message = result.getDisplayName();
            // An empty display name falls back to the result's username.
            if (TextUtils.isEmpty(message)) {
                message = result.username;
            }
            if (!autoLoginSuccess && this.navigator != null) {
                this.navigator.showFieldError(builtInFields, ErrorField.USERNAME);
            } else {
                AppEventBus.instructionBus.post(new FieldErrorEvent(builtInFields, ErrorField.USERNAME));
            }
        } else {
            builtInFields = this.context.getString(R.string.network_error);
            message = this.context.getString(R.string.unknown_error_occured);
            if (this.navigator != null) {
                this.navigator.showFieldError(builtInFields, ErrorField.UNKNOWN);
            } else {
                AppEventBus.instructionBus.post(new FieldErrorEvent(builtInFields, ErrorField.UNKNOWN));
            }
        }
        // Swapped, so showError receives the name (or unknown_error_occured) first and the error
        // text (or network_error) second.
        String displayName = message;
        message = builtInFields;
        builtInFields = displayName;

        showError(builtInFields, message);
        PerfTracer.end(this, 141071645, traceCookie);
    }

    @Override
    public void onStart() {
        int traceCookie = PerfTracer.start(this, -2123151724);
        super.onStart();
        // The tag here must match the one dismissProgressDialog looks up, or the dialog is never
        // found.
        new RegisteringProgressDialog().show(this.fragmentManager.manager, "ProgressDialog");
        PerfTracer.end(this, -1645178011, traceCookie);
    }

    @Override
    public final void onSuccess(Object response) {
        int traceCookie = PerfTracer.start(this, 1940633790);
        RegistrationResult result = (RegistrationResult) response;
        int traceCookie2 = PerfTracer.start(this, -1754971842);
        User user = result.user;
        // isLogin selects the LogIn event, otherwise RegisterAccountCreated; either event carries
        // the user id under instagram_id.
        AnalyticsEvents analytics = result.isLogin ? AnalyticsEvents.LogIn : AnalyticsEvents.RegisterAccountCreated;
        analytics.createStepEventWithFlow(FindFriendsSearchEvent.DONE, this.listener).put("instagram_id", user.getId()).log();
        onUserId(user.getId());
        // The session is built before the branch so that the sync path and the direct path finish
        // with the same session.
        UserSession userSession = SessionFactory.create(this.context, user, null, false);
        if (result.needsSync) {
            RequestExecutor.execute(new RegistrationRunnable(this, user, userSession, result));
        } else {
            handleResult(this, userSession, result);
        }
        PerfTracer.end(this, -1245501504, traceCookie2);
        PerfTracer.end(this, -658391784, traceCookie);
    }

    /**
     * Empty hooks for subclasses. showError receives its arguments in the order arranged in
     * onFail.
     */
    public void onUserId(String str) {
    }

    public void showError(String str, String str2) {
    }

    public void onAccountCreated(UserSession userSession, User user) {
    }
}
