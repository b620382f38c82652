package app.ui;

import android.widget.TextView;

// A row's user name, with the verified badge for a verified account.
public final class UsernameBinder {
    private UsernameBinder() {
    }

    public static void bind(TextView view, String name, boolean verified) {
        view.setText(name);
        VerifiedBadges.applyBadge(view, verified);
    }
}
