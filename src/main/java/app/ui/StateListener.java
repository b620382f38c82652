package app.ui;

// A list that shows users and is refreshed when the state of one of them changes.
public interface StateListener {
    default boolean containsUserId(String userId) {
        return false;
    }

    default void notifyDataSetChanged() {
    }
}
