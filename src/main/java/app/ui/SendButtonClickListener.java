package app.ui;

import android.view.View;

// The reply composer's send button sends the text typed.
public final class SendButtonClickListener implements View.OnClickListener {
    public final ReplyComposer composer;

    public SendButtonClickListener(ReplyComposer composer) {
        this.composer = composer;
    }

    @Override
    public void onClick(View view) {
        this.composer.fragment.sendMessage(this.composer.getText());
    }
}
