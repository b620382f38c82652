package app.ui;

// Told when the button or the dismiss control of a "find your friends" megaphone is tapped.
public interface FbUpsellListener {
    default void onFbUpsellClicked(FeedSnapshot snapshot) {
    }

    default void onFbUpsellDismissed(FeedSnapshot snapshot) {
    }
}
