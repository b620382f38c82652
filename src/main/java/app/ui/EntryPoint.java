package app.ui;

import java.util.Locale;

/** Where a flow was entered from, with the key logged for it. */
public enum EntryPoint {
    DIRECT,
    DiscoverPeople,
    INLINE_GALLERY,
    PROFILE_ACTIONS;

    public String getKey() {
        return name().toLowerCase(Locale.US);
    }
}
