package app.ui;

import android.view.View;

// The branded content inbox's error state loads the inbox again from its first page.
public final class BrandedContentRetryClickListener implements View.OnClickListener {
    public final BrandedContentInboxFragment fragment;

    public BrandedContentRetryClickListener(BrandedContentInboxFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        BrandedContentInboxFragment.fetchInbox(this.fragment, true);
    }
}
