package app.ui;

import android.view.View;

// Hides a view once its fade-out has finished.
public final class HideViewListener implements AnimationEndListener2 {
    public final View view;

    public HideViewListener(View view) {
        this.view = view;
    }

    @Override
    public final void onFinish() {
        this.view.setVisibility(View.GONE);
    }
}
