package app.ui;

// Told about the user rows of a list, such as the follow requests.
public interface UserRowListener {
    default void onUserClicked(User user, int position) {
    }
}
