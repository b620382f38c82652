package app.ui;

import android.view.View;

// Single-page consent: once "back to top" has scrolled to the top, the age section is flashed.
public final class ScrollChangeListener implements View.OnScrollChangeListener {
    public final SinglePageConsentFragment fragment;

    public ScrollChangeListener(SinglePageConsentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        if (this.fragment.ageDialogShown && scrollY == 0) {
            this.fragment.ageDialogShown = false;
            SinglePageConsentFragment.animateBackground(this.fragment);
        }
    }
}
