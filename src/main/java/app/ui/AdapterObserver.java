package app.ui;

import android.database.DataSetObserver;

// Follows the comment list while the thread screen is resumed: a change refreshes the composer.
public final class AdapterObserver extends DataSetObserver {
    public final CommentThreadFragment fragment;

    public AdapterObserver(CommentThreadFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged() {
        if (this.fragment.mView != null) {
            this.fragment.composerController.refreshComposer();
        }
    }
}
