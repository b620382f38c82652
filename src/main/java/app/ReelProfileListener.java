package app;

import app.ui.User;

// Told when the sheet of a person's profile opens over a story and when it closes.
public interface ReelProfileListener {
    void onUserSheetShown(User user);

    void onUserSheetDismissed(User user);
}
