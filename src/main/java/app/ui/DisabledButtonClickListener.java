package app.ui;

import android.view.View;

// Single-page consent: the agree button before an age is picked scrolls to the age section and flashes it.
public final class DisabledButtonClickListener implements View.OnClickListener {
    public final SinglePageConsentFragment fragment;

    public DisabledButtonClickListener(SinglePageConsentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.consentScrollView.smoothScrollTo(0, this.fragment.ageConfirmView.getTop());
        SinglePageConsentFragment.animateBackground(this.fragment);
    }
}
