package app.ui;

import java.util.Locale;

// The kind of invite being sent.
public enum InviteType {
    GENERIC, GUEST_REQUEST, HOST_INVITE, WHATSAPP;

    public final String getValue() {
        return name().toLowerCase(Locale.US);
    }
}
