package app.ui;

import android.view.View;

// An account with no pages: the page list gives way to the create-page prompt.
public final class RetryFetchRunnable implements Runnable {
    private final BusinessPageListFragment fragment;

    public RetryFetchRunnable(BusinessPageListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (this.fragment.createPageGroup == null) {
            return;
        }
        this.fragment.createPageGroup.setVisibility(View.VISIBLE);
        this.fragment.pageListGroup.setVisibility(View.GONE);
        BusinessPageListFragment.updateFooter(this.fragment, false, true);
    }
}
