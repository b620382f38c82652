package app.ui;

import android.view.View;

import info.greensoft.igplus.R;

// Review and agree: "manage data settings" opens the data policy, where the settings are explained.
public final class ManageSettingsClickListener implements View.OnClickListener {
    public final ReviewAgreeFragment fragment;

    public ManageSettingsClickListener(ReviewAgreeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.reviewAccepted = false;
        PolicyLinks.openPolicy(this.fragment.getContext(), this.fragment.session, MegaphoneSource.DATA_POLICY, this.fragment.getString(R.string.data_policy_rw), this.fragment, this.fragment);
    }
}
