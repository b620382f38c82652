/*
 * On click, builds the send-confirm-email request from the edit screen's session, its profile's
 * email and the device id. It attaches ConfirmEmailCallback and schedules the request through the
 * fragment.
 */
package app.ui;

import android.view.View;

// The confirm-your-email prompt: asks the backend to send the unconfirmed address its confirmation (ConfirmEmailCallback).
public final class ConfirmEmailClickListener extends ConfirmEmailHolder implements View.OnClickListener {
    public ConfirmEmailClickListener(EditProfileFragment fragment) {
        super(fragment);
    }

    @Override
    public void onClick(View view) {
        // Nothing is sent before the profile has loaded or after the fragment has detached, since
        // the email and the device id depend on them.
        if (this.fragment.profileInfo == null || this.fragment.getContext() == null) {
            return;
        }
        ApiRequest request = EditProfileRequests.createSendConfirmEmailRequest(this.fragment.session, ConfirmEmailSource.EDIT_PROFILE_CONFIRM, this.fragment.profileInfo.email, DeviceInfo.getDeviceId(this.fragment.getContext()), null, null, null);
        request.callback = new ConfirmEmailCallback(this);
        this.fragment.schedule(request);
    }
}
