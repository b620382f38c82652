package app.ui;

import android.app.Activity;

// The screen that hosts a capture's gallery picker: its fragment, whether a medium was picked, and who takes the picked path; without a taker the screen is finished.
public final class CaptureHost {
    public final BaseFragment fragment;
    public CaptureCallback callback;
    public boolean mediumSelected;

    public CaptureHost(BaseFragment fragment) {
        this.fragment = fragment;
    }

    public static void finish(CaptureHost host) {
        Activity activity = host.fragment.getActivity();
        if (activity != null) {
            activity.finish();
        }
    }
}
