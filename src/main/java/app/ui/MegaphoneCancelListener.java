package app.ui;

// A tap on a megaphone's cancel button.
public final class MegaphoneCancelListener extends MegaphoneButtonListener {
    public MegaphoneCancelListener(MegaphoneListener listener, FeedItem megaphone, MegaphoneButton button) {
        super(listener, megaphone, button);
    }
}
