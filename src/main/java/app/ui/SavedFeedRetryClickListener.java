package app.ui;

import android.view.View;

// A tap on the saved posts picker's error view loads its first page again.
public final class SavedFeedRetryClickListener implements View.OnClickListener {
    public final SavedFeedFragment fragment;

    public SavedFeedRetryClickListener(SavedFeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        SavedFeedFragment.retryLoad(this.fragment);
    }
}
