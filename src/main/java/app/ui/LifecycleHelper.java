package app.ui;

import android.content.Context;

// Keeps the screen on while a feed that plays videos is showing, and lets it go when the feed pauses.
public final class LifecycleHelper implements LifecycleListener {
    public final Context context;
    public final BaseFragment fragment;

    public LifecycleHelper(Context context, BaseFragment fragment) {
        this.context = context;
        this.fragment = fragment;
    }

    @Override
    public void onResume() {
        if (fragment.getActivity() != null) {
            fragment.getActivity().getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    @Override
    public void onPause() {
        if (fragment.getActivity() != null) {
            fragment.getActivity().getWindow().clearFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }
}
