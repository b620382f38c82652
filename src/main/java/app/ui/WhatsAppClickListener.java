/*
 * Forwards every tap on the view it is set on to the listener's onWhatsAppShare, without looking
 * at the view.
 */
package app.ui;

import android.view.View;

public final class WhatsAppClickListener implements View.OnClickListener {
    private final WhatsAppListener listener;

    public WhatsAppClickListener(WhatsAppListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        this.listener.onWhatsAppShare();
    }
}
