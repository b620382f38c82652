package app.ui;

import android.view.View;

// The confirm-your-phone prompt: asks the backend to text a confirmation code to the unconfirmed number.
public final class ConfirmPhoneClickListener implements View.OnClickListener {
    public final EditProfileFragment fragment;

    public ConfirmPhoneClickListener(EditProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        ApiRequestBuilder builder = new ApiRequestBuilder(this.fragment.session);
        builder.method = HttpMethod.POST;
        this.fragment.schedule(builder.setPath("accounts/send_confirm_phone_number/").addParam("phone_number", this.fragment.profileInfo.phoneNumber)
                .setResponseType(ApiResponse.class).build());
        view.setVisibility(View.GONE);
    }
}
