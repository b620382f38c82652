package app.ui;

import android.view.ViewGroup;

// Where a live-with guest is asked for the camera and microphone.
public final class PermissionsPresenter {
    public final ViewGroup container;

    public PermissionsPresenter(ViewGroup container) {
        this.container = container;
    }
}
