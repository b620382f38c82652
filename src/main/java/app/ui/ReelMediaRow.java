package app.ui;

/** A story media row, named by the key its playback is tracked under. */
public class ReelMediaRow {
    public final String key;

    public ReelMediaRow(String key) {
        this.key = key;
    }
}
