package app.ui;

// Where on the profile the nametag screen was opened from.
public enum ProfileTrayLocation {
    PROFILE_SIDE_TRAY("profile_side_tray");

    public final String value;

    ProfileTrayLocation(String value) {
        this.value = value;
    }
}
