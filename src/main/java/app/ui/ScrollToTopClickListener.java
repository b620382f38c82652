/*
 * Click handler that returns the single-page consent screen to its top.
 */
package app.ui;

import android.os.Build;
import android.view.View;

import info.greensoft.igplus.R;

public final class ScrollToTopClickListener extends BaseClickListener {
    public final SinglePageConsentFragment fragment;

    public ScrollToTopClickListener(SinglePageConsentFragment singlePageConsentFragment, int i) {
        super(i);
        this.fragment = singlePageConsentFragment;
    }

    @Override
    public final void onClick(View view) {
        // A transparent highlight means the tapped link text shows no highlight colour.
        this.fragment.backToTopView.setHighlightColor(ColorResources.getColor(this.fragment.getContext(), R.color.transparent));
        // The flag is set before scrolling; fullScroll then moves the consent scroll view to one
        // end.
        this.fragment.ageDialogShown = true;
        this.fragment.consentScrollView.fullScroll(33);
        // Below API level M the fragment's background animation is run here; from M on this
        // listener does not run it.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            SinglePageConsentFragment.animateBackground(this.fragment);
        }
    }
}
