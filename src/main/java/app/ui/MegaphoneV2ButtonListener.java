package app.ui;

// A tap on a v2 megaphone's coloured button.
public final class MegaphoneV2ButtonListener extends MegaphoneButtonListener {
    public MegaphoneV2ButtonListener(MegaphoneListener listener, FeedItem megaphone, MegaphoneButton button) {
        super(listener, megaphone, button);
    }
}
