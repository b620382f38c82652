package app.ui;

import android.view.View;

// The close button of a comment thread's selection bar: clears the selection and brings back the plain bar.
public final class DismissMenuAction implements View.OnClickListener {
    private final CommentThreadFragment fragment;

    public DismissMenuAction(CommentThreadFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.commentAdapter.clearSelection();
        AdapterRefresher.notifyChanged(this.fragment.commentAdapter, 0);
        if (this.fragment.isAdded()) {
            ActionBarHelper.resetToDefault(ActionBarHelper.from(this.fragment.getActivity()));
        }
    }
}
