package app.ui;

import android.view.View;

/** The inbox's error state: its retry loads the threads again. */
public final class ErrorStateHandler implements View.OnClickListener {
    public final InboxAdapter adapter;

    public ErrorStateHandler(InboxAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        InboxDataHolder.getInstance(this.adapter.userSession).presence.fetch(true);
    }
}
