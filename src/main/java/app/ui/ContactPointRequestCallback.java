/*
 * Drives one request for the phone step of the business sign-up. Start and finish lock and unlock
 * both the next button and the listener. A success builds registration extras holding the full
 * number and passes them on with the response's in-use flag. A failure shows the backend's
 * message, or a generic request error, inline under the phone field.
 */
package app.ui;

import com.dalnera.login.api.RegistrationFlowExtras;
import com.dalnera.phonenumber.model.CountryCodeData;

import info.greensoft.igplus.R;

// The sign-up code's sending to a phone number: while it runs the step is locked; once sent, the sign-up goes on with
// the number (asking first where it is another account's); a refusal shows under the field.
public final class ContactPointRequestCallback extends RequestCallback<ContactPointCheckResponse> {
    private final String phone;
    private final ContactPointRequestListener listener;
    private final NextButtonController controller;
    private final CountryCodeData countryCode;
    private final KeyboardAware errors;
    private final BaseFragment fragment;

    public ContactPointRequestCallback(AnalyticsSession session, String phone, ContactPointRequestListener listener, NextButtonController controller,
                                       CountryCodeData countryCode, FindFriendsSearchEvent step, KeyboardAware errors, BaseFragment fragment) {
        this.phone = phone;
        this.listener = listener;
        this.controller = controller;
        this.countryCode = countryCode;
        this.errors = errors;
        this.fragment = fragment;
    }

    @Override
    public void onStart() {
        // Both the button controller and the listener are told, so the button and the rest of the
        // step lock together.
        this.controller.onLoadingStarted();
        this.listener.onLoadingStarted();
    }

    @Override
    public void onFinish() {
        this.controller.onLoadingFinished();
        this.listener.onLoadingFinished();
    }

    @Override
    public void onSuccess(ContactPointCheckResponse response) {
        RegistrationFlowExtras extras = new RegistrationFlowExtras();
        // The country prefix is joined to the typed number with every non-digit stripped: prefix P
        // and input "(555) 123-45" give P followed by "55512345". The same string serves as both
        // contact point and phone number.
        extras.contactPoint = this.countryCode.getPrefix() + this.phone.replaceAll("[^0-9]", "");
        extras.phoneNumber = extras.contactPoint;
        // A null response counts as not in use, so the listener goes straight on.
        this.listener.onContactPointSubmitted(extras, response != null && response.inUse);
    }

    @Override
    public void onFail(ApiError error) {
        // With no context the fragment is detached and getString would throw, so the error is
        // dropped.
        if (this.fragment.getContext() != null) {
            this.errors.showInlineError(ErrorMessageHelper.getErrorMessage(error, this.fragment.getString(R.string.request_error)), ErrorField.PHONE_NUMBER);
        }
    }
}
