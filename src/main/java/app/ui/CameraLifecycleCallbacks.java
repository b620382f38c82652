package app.ui;

import android.app.Activity;

// The reshare camera's capture host: once the camera is hidden, the screen is left.
public final class CameraLifecycleCallbacks implements LifecycleCallbacks {
    public final DirectQuickCameraFragment fragment;

    public CameraLifecycleCallbacks(DirectQuickCameraFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onHidden() {
        Activity activity = this.fragment.getActivity();
        if (activity != null) {
            activity.onBackPressed();
        }
    }
}
