/*
 * Validates the business contact edit form on save. When it is valid, sends a signed POST to
 * accounts/update_business_info/ with the email, the serialized phone contact and address, the
 * page id and, unless the call-to-action toggle is hidden, its state. Before sending, it records
 * on the fragment whether the call to action is being added or removed, then disables the save
 * button.
 */
package app.ui;

import android.view.View;

import info.greensoft.igplus.R;

import java.io.IOException;

public final class BusinessInfoSaveClickListener implements View.OnClickListener {
    public final BusinessContactEditFragment fragment;

    public BusinessInfoSaveClickListener(final BusinessContactEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(final View view) {
        final int traceToken = PerfTracer.beginClickEvent(this, 85976044);
        final BusinessContactEditFragment editFragment = this.fragment;
        // Checks run in order. Missing contact info is reported before an invalid email, and
        // either one shows a toast and sends nothing.
        if (editFragment.contactForm.hasNoContactInfo()) {
            ToastHelper.show(R.string.please_fill_one_form_of_contact);
        } else if (!editFragment.contactForm.isEmailValid()) {
            ToastHelper.show(R.string.please_enter_a_valid_email_address);
        } else {
            // If phone serialization throws, the address is never serialized and both values go
            // out as null.
            String addressJson = null;
            String phoneContactJson = null;
            // A serialization failure is only logged; the update is still sent.
            try {
                phoneContactJson = PhoneContactSerializer.serialize(editFragment.businessInfo.phoneContact);
                addressJson = AddressSerializer.serialize(editFragment.businessInfo.address);
            } catch (IOException ex) {
                Logger.reportError(
                        editFragment.getModuleName(),
                        "Couldn't serialize edit business parameters"
                );
            }
            // Example: the profile has a call to action and the form turns it off, so
            // callToActionRemoved is true and callToActionAdded is false. If the two agree, both
            // are false.
            editFragment.callToActionAdded = (!editFragment.businessProfile.hasCallToAction() && editFragment.contactForm.getCallToActionEnabled());
            editFragment.callToActionRemoved = (editFragment.businessProfile.hasCallToAction() && !editFragment.contactForm.getCallToActionEnabled());
            final ApiRequestBuilder apiRequestBuilder = new ApiRequestBuilder(editFragment.session);
            apiRequestBuilder.method = HttpMethod.POST;
            apiRequestBuilder.path = ("accounts/update_business_info/");
            final ApiRequestBuilder apiRequestBuilder2 = apiRequestBuilder.setResponseClass(UserInfoRequest.class).signBody().addParam("public_email", editFragment.contactForm.getEmail()).addParam("public_phone_contact", phoneContactJson).addParam("business_address", addressJson).addParam("page_id", editFragment.businessInfo.pageId);
            // Sent as "1" or "0". The parameter is left out completely while the toggle is hidden.
            if (!editFragment.callToActionHidden) {
                apiRequestBuilder2.addParam("is_call_to_action_enabled", editFragment.contactForm.getCallToActionEnabled() ? "1" : "0");
            }
            final ApiRequest request = apiRequestBuilder2.build();
            request.callback = new BusinessInfoRequestCallback(editFragment);
            editFragment.schedule(request);
            // Disabled after scheduling so a second tap can't queue a duplicate request.
            editFragment.saveButton.setEnabled(false);
        }
        PerfTracer.endClickEvent(this, -1309107810, traceToken);
    }
}
