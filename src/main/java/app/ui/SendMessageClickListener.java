package app.ui;

import android.view.View;

/** A tap on the empty inbox's "send message" button. */
public final class SendMessageClickListener implements View.OnClickListener {
    public final EmptyInboxHeaderAdapter adapter;

    public SendMessageClickListener(EmptyInboxHeaderAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        this.adapter.listener.onSendMessageClicked();
    }
}
