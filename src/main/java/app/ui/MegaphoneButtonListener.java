package app.ui;

import android.view.View;

// A tap on a megaphone's button: the listener gets the megaphone and the button, whose action says what to do.
public class MegaphoneButtonListener implements View.OnClickListener {
    public final MegaphoneListener listener;
    public final FeedItem megaphone;
    public final MegaphoneButton button;

    public MegaphoneButtonListener(MegaphoneListener listener, FeedItem megaphone, MegaphoneButton button) {
        this.listener = listener;
        this.megaphone = megaphone;
        this.button = button;
    }

    @Override
    public void onClick(View view) {
        if (this.listener != null) {
            this.listener.onMegaphoneButtonClicked(this.megaphone, this.button);
        }
    }
}
