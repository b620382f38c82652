package app.ui;

// Told when the business related to a place is tapped.
public interface RelatedBusinessListener {
    void onRelatedBusinessClicked(User user);

    default void onRelatedBusinessLongPressed(User user) {
    }
}
