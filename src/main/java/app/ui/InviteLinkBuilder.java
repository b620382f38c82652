package app.ui;

import android.os.Bundle;

import java.util.Locale;

// Where an invite to the app is sent from; fills the arguments of the invite screen.
public enum InviteLinkBuilder {
    DEFAULT, SETTINGS;

    // The entry point as the invite screen's events and requests name it.
    public final String get() {
        return name().toLowerCase(Locale.US);
    }

    public final void build(Bundle arguments, String origin, Object contactsSource) {
        arguments.putString("invite_entry_point", get());
        arguments.putString("invite_origin", origin);
        if (contactsSource != null) {
            arguments.putString("invite_contacts_source", contactsSource.toString());
        }
    }
}
