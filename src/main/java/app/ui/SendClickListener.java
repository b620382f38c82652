package app.ui;

import android.view.View;

// The composer's send button: sends the typed text.
public final class SendClickListener implements View.OnClickListener {
    public final ThreadComposer composer;

    public SendClickListener(ThreadComposer composer) {
        this.composer = composer;
    }

    @Override
    public final void onClick(View view) {
        ThreadComposer.sendText(this.composer);
    }
}
