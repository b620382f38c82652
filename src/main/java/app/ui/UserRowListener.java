package app.ui;

// Told about the user rows of a list, such as the follow requests.
public interface UserRowListener {
    default void onUserClicked(User user, int position) {
    }

    /** Whether the rows are follow requests, each with its Confirm and Delete. */
    default boolean answersRequests() {
        return false;
    }

    /** A follow request's Confirm (approve) or Delete (ignore). */
    default void onRequestAnswered(User user, boolean approve) {
    }
}
