package app.ui;

import android.text.TextUtils;

import info.greensoft.igplus.R;

// The answer to edit profile's Done: the session's user takes the saved profile, which is told about, and the screen closes; a refusal (such as a
// taken username) shows the backend's reason and the screen stays. The done button shows progress meanwhile.
public final class EditProfileSaveCallback extends RequestCallback<UserInfoRequest> {
    public final EditProfileFragment fragment;

    public EditProfileSaveCallback(EditProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStart() {
        ActionBarHelper.from(this.fragment.getActivity()).setButtonChild(true);
    }

    @Override
    public void onSuccess(UserInfoRequest response) {
        EventBus.instructionBus.post(new ProfileUpdatedEvent(this.fragment.session.userId, this.fragment.session.getUser().update(response.user)));
        ContextHelper.pressBack(this.fragment);
    }

    @Override
    public void onFail(ApiError error) {
        String message = error.hasMessage() ? ((ApiResponse) error.response).getMessage() : null;
        ToastHelper.showToastMessage(TextUtils.isEmpty(message) ? this.fragment.getString(R.string.something_went_wrong) : message);
    }

    @Override
    public void onFinish() {
        ActionBarHelper.from(this.fragment.getActivity()).setButtonChild(false);
    }
}
