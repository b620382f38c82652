package app.ui;

import android.os.Handler;
import android.view.View;

// The confirm-your-phone prompt: asks the backend to text a confirmation code to the unconfirmed number; once texted,
// the step where that code is typed back opens (PhoneNumberCallback).
public final class ConfirmPhoneClickListener implements View.OnClickListener {
    public final EditProfileFragment fragment;

    public ConfirmPhoneClickListener(EditProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        ApiRequestBuilder builder = new ApiRequestBuilder(this.fragment.session);
        builder.method = HttpMethod.POST;
        builder.callback = new PhoneNumberCallback(new PhoneNumberHost(this.fragment.getActivity(), new Handler(), this.fragment.session), this.fragment.profileInfo.email);
        this.fragment.schedule(builder.setPath("accounts/send_confirm_phone_number/").addParam("phone_number", this.fragment.profileInfo.phoneNumber)
                .setResponseType(PhoneConfirmResult.class).build());
        view.setVisibility(View.GONE);
    }
}
