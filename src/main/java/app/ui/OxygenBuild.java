package app.ui;

/** A newer build of the app that the internal build service offers: its number, download address and checksum. */
public final class OxygenBuild {
    public int buildNumber;
    public String downloadUrl;
    public String checksum;
}
