package app.ui;

// Whether a story item's call-to-action hint was dismissed, so its hint animation doesn't run again.
public final class CtaHintState {
    public boolean dismissed;
}
