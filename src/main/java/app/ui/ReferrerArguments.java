package app.ui;

import android.os.Bundle;

// Reads where the invite screen was opened from, as InviteLinkBuilder wrote it into its arguments.
public final class ReferrerArguments {
    private final Bundle arguments;

    private ReferrerArguments(Bundle arguments) {
        this.arguments = arguments;
    }

    public static ReferrerArguments from(Bundle arguments) {
        return new ReferrerArguments(arguments == null ? new Bundle() : arguments);
    }

    public final String getReferrer() {
        return this.arguments.getString("invite_entry_point");
    }
}
