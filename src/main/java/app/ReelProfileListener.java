package app;

import app.ui.User;

// Told when the sheet of a person's profile opens over a story, when it closes, and when a person is picked.
public interface ReelProfileListener {
    void onUserSheetShown(User user);

    void onUserSheetDismissed(User user);

    void onUserSelected(User user);
}
