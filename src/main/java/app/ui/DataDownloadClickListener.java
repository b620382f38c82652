/*
 * On a tap, schedules a business-pages request for the session through the options' fragment. Only
 * when that request succeeds does the modal confirmation screen launch, given the user's email and
 * the session's user id.
 */
package app.ui;

import android.os.Bundle;
import android.view.View;

import com.dalnera.modal.ModalActivity;

// The data download row opens its confirmation screen, with the account's email that the screen names.
public final class DataDownloadClickListener implements View.OnClickListener {
    public final PrivacyOptionsBuilder options;

    public DataDownloadClickListener(PrivacyOptionsBuilder options) {
        this.options = options;
    }

    @Override
    public void onClick(View view) {
        ApiRequest request = EditProfileRequests.businessPages(this.options.userSession);
        request.callback = new RequestCallback<ProfileResponse>() {
            @Override
            public void onSuccess(ProfileResponse response) {
                Bundle arguments = new Bundle();
                // The response's user must be non-null here. A null email is stored in the bundle
                // as null.
                arguments.putString("email", response.user.email);
                new ModalLauncher(ModalActivity.class, "app.ui.DataDownloadConfirmFragment", arguments, options.activity, options.userSession.userId).launch();
            }
        };
        this.options.fragment.schedule(request);
    }
}
