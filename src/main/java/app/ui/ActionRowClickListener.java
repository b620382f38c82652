package app.ui;

import android.support.v4.app.Fragment;
import android.view.View;

// The action bar's done button on the invite contacts screen: leaves the screen the way back does.
public final class ActionRowClickListener implements View.OnClickListener {
    public final Fragment fragment;

    public ActionRowClickListener(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        if (this.fragment.getActivity() != null) {
            this.fragment.getActivity().onBackPressed();
        }
    }
}
