package app.ui;

/** Whether a consent flow is shown to a new or an existing user. */
public enum MegaphoneUserType {
    NEW_USER,
    EXISTING_USER;

    /** The type a flow's arguments name; an unnamed or unknown one is an existing user. */
    public static MegaphoneUserType fromValue(String value) {
        return NEW_USER.name().equals(value) ? NEW_USER : EXISTING_USER;
    }
}
