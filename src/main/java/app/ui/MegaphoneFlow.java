package app.ui;

import android.app.Activity;

import com.dalnera.modal.ModalActivity;

// A consent flow ready to show: in the opener's screen container, or over the opener in a screen of its own.
public final class MegaphoneFlow {
    private final BaseFragment fragment;

    public MegaphoneFlow(BaseFragment fragment) {
        this.fragment = fragment;
    }

    public BaseFragment getFragment() {
        return this.fragment;
    }

    public void launch(Activity activity) {
        ModalActivity.show(activity, this.fragment);
    }
}
