package app.ui;

// Where a confirmation email was asked for, sent as the request's send_source.
public enum ConfirmEmailSource {
    EDIT_PROFILE("edit_profile"),
    EDIT_PROFILE_CONFIRM("edit_profile_confirm"),
    UNKNOWN("unknown");

    public final String value;

    ConfirmEmailSource(String value) {
        this.value = value;
    }

    public static ConfirmEmailSource fromString(String value) {
        for (ConfirmEmailSource source : values()) {
            if (source.value.equals(value)) {
                return source;
            }
        }
        return UNKNOWN;
    }
}
