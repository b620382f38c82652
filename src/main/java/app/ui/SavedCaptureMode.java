package app.ui;

// The capture mode saved with a pending capture intent, under the key that preferences keep.
public enum SavedCaptureMode {
    IMPORT("import"),
    NORMAL("normal"),
    BOOMERANG("boomerang"),
    HANDSFREE("handsfree"),
    REVERSE("reverse"),
    TEXT("text"),
    UNKNOWN("unknown");

    private final String key;

    SavedCaptureMode(String key) {
        this.key = key;
    }

    public String getKey() {
        return this.key;
    }
}
