package app.ui;

/** A banner for the activity tab's banner toast: its text and its background. */
public final class BannerEvent implements Event {
    public final String text;
    public final int backgroundRes;

    public BannerEvent(String text, int backgroundRes) {
        this.text = text;
        this.backgroundRes = backgroundRes;
    }
}
