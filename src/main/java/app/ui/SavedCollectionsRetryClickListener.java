package app.ui;

import android.view.View;

/** The second saved collections list's error state: a tap loads the list again. */
public final class SavedCollectionsRetryClickListener implements View.OnClickListener {
    private final SavedCollectionsListFragment2 fragment;

    public SavedCollectionsRetryClickListener(SavedCollectionsListFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.controller.fetch(true);
    }
}
