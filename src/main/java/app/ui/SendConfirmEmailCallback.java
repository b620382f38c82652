/*
 * Request callback for sending a confirmation email, driving the UI of the host's fragment.
 * onStart shows and onFinish hides the list progress bar in the fragment's view, and onFail shows
 * a failure toast. onSuccess posts a ResetEvent, clears the user's needs-email-confirmation flag,
 * passes the user to SessionHelper and shows a dialog with the response's title and message. Each
 * handler is wrapped in a PerfTracer start and end pair.
 */
package app.ui;

import info.greensoft.igplus.R;

public final class SendConfirmEmailCallback extends RequestCallback {
    public final EmailConfirmHost host;

    public SendConfirmEmailCallback(EmailConfirmHost emailConfirmHost) {
        this.host = emailConfirmHost;
    }

    @Override
    public final void onFail(ApiError apiError) {
        int startTrace = PerfTracer.startTrace(this, 2113405071);
        ToastHelper.show(R.string.fail_send_confirm_email);
        PerfTracer.endTrace(this, 1563808966, startTrace);
    }

    @Override
    public final void onFinish() {
        int startTrace = PerfTracer.startTrace(this, -246074596);
        // host.fragment must be a BaseFragment with a view, or the cast fails.
        ListProgressBar.setProgressVisible(false, ((BaseFragment) this.host.fragment).mView);
        PerfTracer.endTrace(this, 2027852007, startTrace);
    }

    @Override
    public final void onStart() {
        int startTrace = PerfTracer.startTrace(this, -1071380075);
        ListProgressBar.setProgressVisible(true, ((BaseFragment) this.host.fragment).mView);
        PerfTracer.endTrace(this, 1734531395, startTrace);
    }

    @Override
    public final void onSuccess(Object response) {
        int startTrace = PerfTracer.startTrace(this, -1254469947);
        // The response must be an EmailResponse, or this cast throws.
        EmailResponse emailResponse = (EmailResponse) response;
        int startTrace2 = PerfTracer.startTrace(this, -1480323978);
        EventBus.instructionBus.post(new ResetEvent());
        // The flag is cleared on the user object before SessionHelper.update receives it, so the
        // update carries the new value.
        this.host.sessionSource.getUser().setNeedsEmailConfirmation(false);
        SessionHelper sessionHelper = SessionHelper.instance;
        sessionHelper.update(this.host.sessionSource.getUser());
        DialogHelper.show(this.host.fragment.getContext(), emailResponse.title, emailResponse.message);
        PerfTracer.endTrace(this, -199737143, startTrace2);
        // The traces end in reverse order of starting, the inner one first.
        PerfTracer.endTrace(this, 1972172603, startTrace);
    }
}
