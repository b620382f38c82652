package app.ui;

// A video clip's facts read from its file: its length in seconds, -1 when the file gives none.
public final class ClipInfo {
    public final float duration;

    public ClipInfo(float duration) {
        this.duration = duration;
    }

    public static ClipInfo fromPath(String filePath) {
        String durationMs = MediaInfoReader.read(filePath).get("duration");
        return new ClipInfo(durationMs == null ? -1.0f : Long.parseLong(durationMs) / 1000.0f);
    }
}
