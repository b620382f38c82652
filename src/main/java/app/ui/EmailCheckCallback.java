/*
 * Handles the contact point step's email availability check. onStart and onFinish show and clear
 * the email tab's loading state when that tab's controller exists. An available email posts
 * registration extras that carry it. An unavailable email, or a failed request, shows an inline
 * error under the email field.
 */
package app.ui;

import com.dalnera.login.api.RegistrationFlowExtras;

import info.greensoft.igplus.R;

// The contact point step's email check: an email that can sign up goes on with the sign-up; one that can't shows why
// under the field.
public final class EmailCheckCallback extends RequestCallback<ContactPointCheckResponse> {
    private final ContactPointTriageFragment fragment;
    private final String email;

    public EmailCheckCallback(ContactPointTriageFragment fragment, String email) {
        this.fragment = fragment;
        this.email = email;
    }

    @Override
    public void onStart() {
        // The email tab's controller may not exist, and then no loading state is shown.
        if (this.fragment.emailTabController != null) {
            this.fragment.emailTabController.onLoadingStarted();
        }
    }

    @Override
    public void onFinish() {
        if (this.fragment.emailTabController != null) {
            this.fragment.emailTabController.onLoadingFinished();
        }
    }

    @Override
    public void onSuccess(ContactPointCheckResponse response) {
        // A null response counts as unavailable and falls through to the error branch.
        if (response != null && response.available) {
            RegistrationFlowExtras extras = new RegistrationFlowExtras();
            // The same address fills both the contact point and the email of the registration
            // extras.
            extras.contactPoint = this.email;
            extras.email = this.email;
            this.fragment.postRegistrationExtras(extras);
        } else {
            // The server's own message is preferred, and the local string is used only when the
            // server sent none.
            this.fragment.showInlineError(response != null && response.errorMessage != null ? response.errorMessage
                    : this.fragment.getString(R.string.email_not_available), ErrorField.EMAIL);
        }
    }

    @Override
    public void onFail(ApiError error) {
        // getString needs the fragment attached, so a failure that arrives after the fragment has
        // left its context is dropped.
        if (this.fragment.getContext() != null) {
            this.fragment.showInlineError(ErrorMessageHelper.getErrorMessage(error, this.fragment.getString(R.string.request_error)), ErrorField.EMAIL);
        }
    }
}
