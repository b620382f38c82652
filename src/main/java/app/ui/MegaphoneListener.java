package app.ui;

/** Told when a megaphone banner is shown, clicked or dismissed. */
public interface MegaphoneListener extends FbUpsellListener {
    default void onReelSet(FeedItem reel) {
    }

    default void onMegaphoneButtonClicked(FeedItem megaphone, MegaphoneButton button) {
    }

    default void onMegaphoneDismissed(FeedItem megaphone) {
    }
}
