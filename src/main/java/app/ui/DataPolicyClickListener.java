/*
 * Click handler that opens the data policy page from a consent step fragment.
 */
package app.ui;

import android.view.View;

import info.greensoft.igplus.R;

public final class DataPolicyClickListener extends BaseClickListener {
    public final ConsentStepFragment fragment;

    public DataPolicyClickListener(ConsentStepFragment policyReviewFragment, int i) {
        super(i);
        this.fragment = policyReviewFragment;
    }

    @Override
    public final void onClick(View view) {
        // The fragment is passed as both of the last two arguments, and the page title is the
        // data_policy_rw string.
        PolicyLinks.openPolicy(this.fragment.getContext(), this.fragment.session, MegaphoneSource.DATA_POLICY, this.fragment.getString(R.string.data_policy_rw), this.fragment, this.fragment);
    }
}
