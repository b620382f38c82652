package app.ui;

import android.view.View;

// The branded content inbox's back button leaves the screen.
public final class BackClickListener4 implements View.OnClickListener {
    public final BrandedContentInboxFragment fragment;

    public BackClickListener4(BrandedContentInboxFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (this.fragment.getActivity() != null) {
            this.fragment.getActivity().onBackPressed();
        }
    }
}
