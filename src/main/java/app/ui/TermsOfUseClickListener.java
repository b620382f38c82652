/*
 * Click handler that opens the terms of use page from the policy review fragment.
 */
package app.ui;

import android.view.View;

import info.greensoft.igplus.R;

public final class TermsOfUseClickListener extends BaseClickListener {
    public final PolicyReviewFragment fragment;

    public TermsOfUseClickListener(PolicyReviewFragment policyReviewFragment, int i) {
        super(i);
        this.fragment = policyReviewFragment;
    }

    @Override
    public final void onClick(View view) {
        // The fragment is both of the last two arguments; the cast reaches its session field.
        PolicyLinks.openPolicy(this.fragment.getContext(), ((ConsentStepFragment) this.fragment).session, MegaphoneSource.TERMS_OF_USE, this.fragment.getString(R.string.terms_of_use), this.fragment, this.fragment);
    }
}
