package app.ui;

// A token's place in a text: from start (inclusive) to end (exclusive).
public final class TextRange {
    public final int start;
    public final int end;

    public TextRange(int start, int end) {
        this.start = start;
        this.end = end;
    }
}
