package app.ui;

import android.view.View;

/** A tap on the inbox header's "all" button. */
public final class FilterAllClickListener implements View.OnClickListener {
    public final InboxHeaderActionListener listener;

    public FilterAllClickListener(InboxHeaderActionListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        this.listener.onFilterAllClicked();
    }
}
