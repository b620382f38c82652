package app.ui;

// Told of a tap on a user row of a direct sheet's list.
public interface SheetRefresher {
    void onUserClicked(User user);
}
