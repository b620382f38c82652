package app.ui;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import info.greensoft.igplus.R;

// The backend turned the business account back into a personal one: the session's user takes the answer, and the screen tells so.
public final class ConvertToPersonalCallback extends RequestCallback {
    public final BaseFragment fragment;
    public final UserSession session;

    public ConvertToPersonalCallback(BaseFragment fragment, UserSession session) {
        this.fragment = fragment;
        this.session = session;
    }

    @Override
    public void onSuccess(Object result) {
        UserInfoRequest response = (UserInfoRequest) result;
        if (response != null && response.user != null) {
            this.session.getUser().business = response.user.business;
        } else {
            this.session.getUser().business = false;
        }
        BusinessProfileOptions.switchDisabled = false;
        new Handler(Looper.getMainLooper()).post(new SwitchBackRunnable(this));
        // The settings list shows the personal account's rows at once, as it does on its next resume.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (this.fragment instanceof UserOptionsFragment && this.fragment.isAdded()) {
                ((UserOptionsFragment) this.fragment).buildItems();
            } else if (this.fragment instanceof SettingsCategoryFragment && this.fragment.isAdded()) {
                SettingsCategoryFragment.rebuildItems((SettingsCategoryFragment) this.fragment);
            }
        });
    }

    @Override
    public void onFail(ApiError error) {
        BusinessProfileOptions.switchDisabled = false;
        if (this.fragment.getContext() != null) {
            Toast.makeText(this.fragment.getContext(), R.string.request_error, Toast.LENGTH_SHORT).show();
        }
    }
}
