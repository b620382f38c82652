/*
 * Reports the outcome of saving an account profile. On success it posts a ProfileUpdatedEvent with
 * the profile id and the returned user details, then schedules ProfileRefreshRunnable on the
 * fragment handler. On failure it toasts the server's message or a generic one. onFinish restores
 * the action bar button.
 */
package app.ui;

import android.text.TextUtils;
import android.widget.Toast;

import info.greensoft.igplus.R;

public final class SaveRequestCallback extends RequestCallback {
    public final AccountFragment fragment;

    public SaveRequestCallback(AccountFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onSuccess(Object response) {
        // The response is assumed to be an SavedProfileResponse; any other type throws ClassCastException
        // here.
        SavedProfileResponse profileUpdateResponse = (SavedProfileResponse) response;

        EventBus.instructionBus.post(new ProfileUpdatedEvent(
                fragment.profile.id, profileUpdateResponse.user.details));

        HandlerUtil.post(fragment.handler, new ProfileRefreshRunnable(this),
                531177197);

    }


    @Override
    public final void onFail(ApiError apiError) {
        // Starting empty means the generic message below is used when there is no error response.
        // TextUtils.isEmpty also catches a null or empty message.
        String failMessage = "";
        if(apiError.hasResponse()) {
            failMessage = ((SavedProfileResponse)apiError.response).getMessage();
        }

        if(TextUtils.isEmpty(failMessage)){
            failMessage = fragment.hostFragment.getResources().getString(R.string.something_went_wrong);
        }
        Toast.makeText(fragment.hostFragment.getActivity(), failMessage, Toast.LENGTH_SHORT).show();

    }

    @Override
    public final void onFinish() {
        ActionBarHelper.from(fragment.hostFragment.getActivity()).setButtonChild(false);
    }
}
