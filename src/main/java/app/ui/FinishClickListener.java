package app.ui;

import android.view.View;

// The end message's finish button closes the live screen.
public final class FinishClickListener implements View.OnClickListener {
    public final LiveEndScreenViews views;

    public FinishClickListener(LiveEndScreenViews views) {
        this.views = views;
    }

    @Override
    public final void onClick(View view) {
        ((LiveCaptureFragment) this.views.fragment).closeFragment(false, null);
    }
}
