/*
 * Handles the reply to a confirm-email request. On success it posts a reset event and clears the
 * current user's needs-confirmation flag. It then stores that user in the session, announces the
 * account's email and phone, and schedules ConfirmEmailRunnable on the fragment handler with the
 * server's title and body. On failure it shows a short toast.
 */
package app.ui;

import android.widget.Toast;

import info.greensoft.igplus.R;

public final class ConfirmEmailCallback extends RequestCallback {
    public final ConfirmEmailHolder owner;

    public ConfirmEmailCallback(ConfirmEmailHolder holder) {
        owner = holder;
    }

    @Override
    public final void onSuccess(Object response) {
        EmailResponse emailResponse = (EmailResponse) response;
        EventBus.instructionBus.post(new ResetEvent());
        // The flag is cleared before SessionHelper.update so the stored user already reflects the
        // confirmed state.
        owner.fragment.currentUser.setNeedsEmailConfirmation(false);
        SessionHelper.instance.update(owner.fragment.currentUser);
        EventBus.instructionBus.post(new AccountUpdatedEvent(
                owner.fragment.profileInfo.email, owner.fragment.profileInfo.phoneNumber));
        ConfirmationInfo info = ConfirmationInfo.create(emailResponse.title, emailResponse.body);
        HandlerUtil.post(owner.fragment.handler, new ConfirmEmailRunnable(this,
                info), -13068900);
    }

    @Override
    public final void onFail(ApiError apiError) {
        Toast.makeText(owner.fragment.getActivity(), R.string.fail_send_confirm_email,
                Toast.LENGTH_SHORT).show();
    }
}
