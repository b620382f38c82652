package app.ui;

// Counts the text edit sessions of a capture and when the last one began.
public final class TextEditSession {
    public int count;
    public long startedAt;

    public final void begin() {
        this.count++;
        this.startedAt = System.currentTimeMillis();
    }
}
