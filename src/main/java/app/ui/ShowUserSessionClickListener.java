/*
 * Click handler that opens the terms options sheet for the current user from the single-page
 * consent screen.
 */
package app.ui;

import android.os.Bundle;
import android.view.View;

import info.greensoft.igplus.R;

public final class ShowUserSessionClickListener extends BaseClickListener {
    public final SinglePageConsentFragment fragment;

    public ShowUserSessionClickListener(SinglePageConsentFragment singlePageConsentFragment, int i) {
        super(i);
        this.fragment = singlePageConsentFragment;
    }

    @Override
    public final void onClick(View view) {
        // Turns off the link highlight on backToTopView before the sheet opens.
        this.fragment.backToTopView.setHighlightColor(ColorResources.getColor(this.fragment.getContext(), R.color.transparent));
        SinglePageConsentFragment singlePageConsentFragment = this.fragment;
        TermsOptionsFragment termsOptionsFragment = new TermsOptionsFragment();
        Bundle bundle = new Bundle();
        // The cast reaches the session field, and the user id from that session is passed as an
        // argument. Each click creates a new TermsOptionsFragment.
        bundle.putString("IgSessionManager.USER_ID", SessionResolver.getUserId(((ConsentStepFragment) singlePageConsentFragment).session));
        termsOptionsFragment.setArguments(bundle);
        // The sheet uses the fragment's context; this only works while the fragment is attached.
        FragmentBottomSheet.create(singlePageConsentFragment.getContext()).show(termsOptionsFragment);
    }
}
