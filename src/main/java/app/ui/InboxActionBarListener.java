/*
 * A tap acts as the system back press on the fragment's activity.
 */
package app.ui;

import android.view.View;

/** The inbox action bar's back button leaves the inbox. */
public final class InboxActionBarListener implements View.OnClickListener {
    public final DirectInboxFragment fragment;

    public InboxActionBarListener(DirectInboxFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // getActivity is null once the fragment is detached, so a late tap does nothing.
        if (this.fragment.getActivity() != null) {
            this.fragment.getActivity().onBackPressed();
        }
    }
}
