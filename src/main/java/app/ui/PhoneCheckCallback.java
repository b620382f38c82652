package app.ui;

import info.greensoft.igplus.R;

// The contact point step's phone check: a number that can sign up is sent its code; one that can't shows why under
// the field.
public final class PhoneCheckCallback extends RequestCallback<ContactPointCheckResponse> {
    private final ContactPointTriageFragment fragment;
    private final String phone;

    public PhoneCheckCallback(ContactPointTriageFragment fragment, String phone) {
        this.fragment = fragment;
        this.phone = phone;
    }

    @Override
    public void onSuccess(ContactPointCheckResponse response) {
        if (response != null && response.available) {
            ContactPointTriageFragment.submitContactPointRequest(this.fragment);
        } else if (this.fragment.getContext() != null) {
            this.fragment.showInlineError(response != null && response.errorMessage != null ? response.errorMessage
                    : this.fragment.getString(R.string.request_error), ErrorField.PHONE_NUMBER);
        }
    }

    @Override
    public void onFail(ApiError error) {
        if (this.fragment.getContext() != null) {
            this.fragment.showInlineError(ErrorMessageHelper.getErrorMessage(error, this.fragment.getString(R.string.request_error)), ErrorField.PHONE_NUMBER);
        }
    }
}
