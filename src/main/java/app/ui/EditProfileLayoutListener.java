package app.ui;

import android.view.ViewTreeObserver;

// After the loaded profile is laid out: the form scrolls back to its top and the listener removes itself.
public final class EditProfileLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final EditProfileLoadCallback callback;

    public EditProfileLayoutListener(EditProfileLoadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onGlobalLayout() {
        if (this.callback.fragment.mView == null) {
            return;
        }
        this.callback.fragment.mView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        this.callback.fragment.mView.scrollTo(0, 0);
    }
}
