package app.ui;

import android.view.View;
import android.widget.AdapterView;

// The sort toggle's choice, in the order of comments_sorting_options: top comments, then the newest first.
public final class SortSelectionListener implements AdapterView.OnItemSelectedListener {
    private final CommentEventCallbacks listener;

    public SortSelectionListener(CommentEventCallbacks listener) {
        this.listener = listener;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        this.listener.onSortOrderChanged(position == 0 ? SortOrder.RANKED : SortOrder.LATEST_TOP);
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
    }
}
