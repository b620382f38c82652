/*
 * Each constant's key is distinct even where labels repeat, so the key rather than the label tells
 * one mode from another.
 */
package app.ui;

// The capture formats of the camera, each with its label, saved key and whether it may switch cameras.
public enum CaptureMode {
    NORMAL("Normal", "normal", true),
    LIVE("Live", "live", true),
    /**
     * TEXT and IMPORT are the only modes that do not allow switching cameras.
     */
    TEXT("Type", "text", false),
    BOOMERANG("Boomerang", "boomerang", true),
    SUPERZOOMV3("Superzoom", "superzoom", true),
    REVERSE("Rewind", "reverse", true),
    HANDSFREE("Hands-Free", "handsfree", true),
    SINGLE_MEDIA("Single", "single_media", true),
    IMPORT("Import", "import", false),
    /**
     * UNKNOWN has an empty label.
     */
    UNKNOWN("", "unknown", true),
    /**
     * SUPERZOOM shares the 'Superzoom' label with SUPERZOOMV3 and is told apart only by its key.
     */
    SUPERZOOM("Superzoom", "superzoom_legacy", true),
    PORTRAIT("Portrait", "portrait", true);

    public final String label;
    public final String key;
    public final boolean supportsCameraSwitch;

    CaptureMode(String label, String key, boolean supportsCameraSwitch) {
        this.label = label;
        this.key = key;
        this.supportsCameraSwitch = supportsCameraSwitch;
    }

    public String getKey() {
        return this.key;
    }
}
