package app.ui;

import android.support.v4.app.Fragment;
import android.view.View;

// The cancel button of the terms' other options: goes back to the terms.
public final class TermsCancelClickListener implements View.OnClickListener {
    public final Fragment fragment;

    public TermsCancelClickListener(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        if (this.fragment.getActivity() != null) {
            this.fragment.getActivity().onBackPressed();
        }
    }
}
