/*
 * Treats a tap on done as a back press on the host activity, and does nothing once the fragment
 * has no activity.
 */
package app.ui;

import android.view.View;

// The action log's done button closes it.
public final class HeaderDoneClickListener implements View.OnClickListener {
    public final BaseFragment fragment;

    public HeaderDoneClickListener(BaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (this.fragment.getActivity() != null) {
            this.fragment.getActivity().onBackPressed();
        }
    }
}
