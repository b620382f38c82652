package app.ui;

/** The answer to a business contact update: the profile takes the saved contact options and the screen closes; a failure lets Save be pressed again. */
public final class BusinessInfoRequestCallback extends RequestCallback {
    private final BusinessContactEditFragment fragment;

    public BusinessInfoRequestCallback(BusinessContactEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSuccess(Object response) {
        User profile = this.fragment.businessProfile;
        profile.email = this.fragment.contactForm.getEmail();
        if (this.fragment.callToActionAdded || this.fragment.callToActionRemoved) {
            profile.callToAction = this.fragment.callToActionAdded;
        }
        SessionHelper.instance.update(profile);
        EventBus.instructionBus.post(new BusinessUpdatedEvent());
        if (this.fragment.getActivity() != null) {
            this.fragment.getActivity().onBackPressed();
        }
    }

    @Override
    public final void onFail(ApiError error) {
        this.fragment.saveButton.setEnabled(true);
        ToastHelper.show(info.greensoft.igplus.R.string.network_error);
    }
}
