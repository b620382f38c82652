package app.ui;

import android.widget.TextView;

/** Writes a name into a row, with the verified mark after it when the account is verified. */
public final class UsernameText {
    private UsernameText() {
    }

    public static void bind(TextView view, String name, boolean verified) {
        view.setText(verified ? name + " \u2713" : name);
    }
}
