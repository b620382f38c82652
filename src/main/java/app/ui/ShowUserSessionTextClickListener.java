/*
 * Click handler that opens the terms options sheet for the current user from the policy review
 * screen. Unlike the single-page version, it clears the highlight on the TextView given to its
 * constructor.
 */
package app.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import info.greensoft.igplus.R;

public final class ShowUserSessionTextClickListener extends BaseClickListener {
    public final TextView textView;
    public final PolicyReviewFragment fragment;

    public ShowUserSessionTextClickListener(PolicyReviewFragment policyReviewFragment, int i, TextView textView) {
        super(i);
        this.fragment = policyReviewFragment;
        this.textView = textView;
    }

    @Override
    public final void onClick(View view) {
        // Setting the highlight to transparent stops the tapped link text from showing a highlight
        // colour.
        this.textView.setHighlightColor(ColorResources.getColor(this.fragment.getContext(), R.color.transparent));
        PolicyReviewFragment policyReviewFragment = this.fragment;
        TermsOptionsFragment termsOptionsFragment = new TermsOptionsFragment();
        Bundle bundle = new Bundle();
        // The user id comes from the session reached through the cast, and a new options fragment
        // is made for each click.
        bundle.putString("IgSessionManager.USER_ID", SessionResolver.getUserId(((ConsentStepFragment) policyReviewFragment).session));
        termsOptionsFragment.setArguments(bundle);
        FragmentBottomSheet.create(policyReviewFragment.getContext()).show(termsOptionsFragment);
    }
}
