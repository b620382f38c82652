package app.ui;

import android.view.View;

// Tapping the business page list's refresh button fetches the pages again.
public final class PageListRetryClickListener implements View.OnClickListener {
    private final BusinessPageListFragment fragment;

    public PageListRetryClickListener(BusinessPageListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.fetchPages();
    }
}
