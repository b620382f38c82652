package app.ui;

import android.app.Activity;

// The attribution camera's host: when its camera closes, the screen is left.
public final class QuickCaptureCallbacks implements CaptureHostCallbacks {
    public final DirectCameraFragment fragment;

    public QuickCaptureCallbacks(DirectCameraFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCameraClosed() {
        Activity activity = this.fragment.getActivity();
        if (activity != null) {
            activity.onBackPressed();
        }
    }
}
