/*
 * Reacts to the stages of a request that changes the account's privacy status during page import.
 * onStart and onFinish turn the PageImportFragment's loading state on and off. onSuccess resets
 * the public-account notice and logs a submit event. onFail posts a PrivacyRetryRunnable, shows an
 * error dialog and logs a submit-error event. Each override also calls the matching
 * RequestCallback method.
 */
package app.ui;

import android.os.Handler;

import info.greensoft.igplus.R;

public final class PrivacySwitchCallback extends RequestCallback {
    public final PageImportFragment fragment;

    public PrivacySwitchCallback(PageImportFragment pageImportFragment) {
        this.fragment = pageImportFragment;
    }

    @Override
    public final void onFail(ApiError error) {
        int traceToken = PerfTracer.enter(this, -1179308321);
        super.onFail(error);
        User user = this.fragment.account.getCurrentUser();
        // With no current user, onFail skips the posted runnable, the dialog and the analytics;
        // only the base handling and tracing run. The user found here is handed to the runnable.
        if (user != null) {
            HandlerUtil.post(new Handler(), new PrivacyRetryRunnable(this, user), 192926887);
            DialogHelper.showError(this.fragment.getContext(), this.fragment.account.userId, error);
            // Builds the log text from the error, using the generic error string as the fallback.
            String errorMessage = ErrorMessageHelper.getMessage(error, this.fragment.getString(R.string.error_msg));
            final String entryPoint = this.fragment.entryPoint;
            // switch_to_public records the status read from the current user when the failure is
            // handled.
            final boolean isPublic = this.fragment.account.getCurrentUser().privacyStatus == PrivacyStatus.PrivacyStatusPublic;
            final String fbUserId = AccountHelper.getFbUserId(this.fragment.account);
            AnalyticsEvent event = BusinessConversionEvent.BUSINESS_CONVERSION_SUBMIT_ERROR.create();
            AnalyticsEvent selectedValues = AnalyticsEvent.create();
            selectedValues.putBoolean("switch_to_public", isPublic);
            event.addString("component", "switch_privacy").addString("entry_point", entryPoint).addString("step", "page_import_info").addString("fb_user_id", fbUserId).addExtras("selected_values", selectedValues).addString("error_message", errorMessage).log();
        }
        PerfTracer.exit(this, 222395609, traceToken);
    }

    @Override
    public final void onFinish() {
        int traceToken = PerfTracer.enter(this, -510284504);
        super.onFinish();
        // inProgress is reset only here and never in onSuccess or onFail, so it stays set until
        // the finish callback runs.
        this.fragment.inProgress = false;
        PageImportFragment.setLoading(this.fragment, false);
        PerfTracer.exit(this, -764540360, traceToken);
    }

    @Override
    public final void onStart() {
        int traceToken = PerfTracer.enter(this, -554096083);
        super.onStart();
        // Turns on the fragment's loading state; onFinish turns it off again.
        PageImportFragment.setLoading(this.fragment, true);
        PerfTracer.exit(this, 2002181610, traceToken);
    }

    @Override
    public final void onSuccess(Object response) {
        int traceToken = PerfTracer.enter(this, -1490886513);
        PrivacyUpdateResponse privacyUpdateResponse = (PrivacyUpdateResponse) response;
        int innerTraceToken = PerfTracer.enter(this, 125372815);
        super.onSuccess(privacyUpdateResponse);
        // Restores the notice to the need_to_be_public text, drawn in the theme's secondary text
        // colour.
        this.fragment.publicNotice.setText(R.string.need_to_be_public);
        this.fragment.publicNotice.setTextColor(ThemeUtil.resolveColor(this.fragment.getContext(), R.attr.textColorSecondary));
        final String entryPoint = this.fragment.entryPoint;
        final boolean isPublic = this.fragment.account.getCurrentUser().privacyStatus == PrivacyStatus.PrivacyStatusPublic;
        final String fbUserId = AccountHelper.getFbUserId(this.fragment.account);
        AnalyticsEvent event = BusinessConversionEvent.BUSINESS_CONVERSION_SUBMIT.create();
        AnalyticsEvent selectedValues = AnalyticsEvent.create();
        selectedValues.putBoolean("switch_to_public", isPublic);
        // Has the same component, entry point, step, user and selected-value fields as the failure
        // event, but uses the submit event and carries no error_message.
        event.addString("component", "switch_privacy").addString("entry_point", entryPoint).addString("step", "page_import_info").addString("fb_user_id", fbUserId).addExtras("selected_values", selectedValues).log();
        PerfTracer.exit(this, 491429622, innerTraceToken);
        PerfTracer.exit(this, 27163972, traceToken);
    }
}
