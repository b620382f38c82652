package app.ui;

import android.view.View;

// A tap on a megaphone's close button: the megaphone is marked dismissed and the listener told.
public final class MegaphoneDismissListener implements View.OnClickListener {
    public final MegaphoneListener listener;
    public final FeedItem megaphone;

    public MegaphoneDismissListener(MegaphoneListener listener, FeedItem megaphone) {
        this.listener = listener;
        this.megaphone = megaphone;
    }

    @Override
    public void onClick(View view) {
        this.megaphone.dismissed = true;
        if (this.listener != null) {
            this.listener.onMegaphoneDismissed(this.megaphone);
        }
    }
}
