package app.ui;

// A list that shows users and is refreshed when the state of one of them changes.
public interface StateListener {
    default boolean containsUserId(String userId) {
        return containsId(userId) || containsUser(userId) || isUserSelected(userId);
    }

    default boolean containsCollection(String id) {
        return false;
    }

    default boolean containsId(String userId) {
        return false;
    }

    default boolean containsUser(String userId) {
        return false;
    }

    default boolean isUserSelected(String userId) {
        return false;
    }

    default void notifyDataSetChanged() {
    }
}
