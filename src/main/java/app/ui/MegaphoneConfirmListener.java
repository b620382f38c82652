package app.ui;

// A tap on a megaphone's confirm button.
public final class MegaphoneConfirmListener extends MegaphoneButtonListener {
    public MegaphoneConfirmListener(MegaphoneListener listener, FeedItem megaphone, MegaphoneButton button) {
        super(listener, megaphone, button);
    }
}
