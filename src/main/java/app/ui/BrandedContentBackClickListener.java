/*
 * Back button handler for the branded content inbox: it forwards to the hosting activity's back
 * handling.
 */
package app.ui;

import android.view.View;

// The branded content inbox's back button leaves the screen.
public final class BrandedContentBackClickListener implements View.OnClickListener {
    public final BrandedContentInboxFragment fragment;

    public BrandedContentBackClickListener(BrandedContentInboxFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // A fragment detached from its activity has none, so the tap then does nothing.
        if (this.fragment.getActivity() != null) {
            this.fragment.getActivity().onBackPressed();
        }
    }
}
