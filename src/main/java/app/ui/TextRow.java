package app.ui;

// A settings list row that only shows an explanatory text, in the default row layout unless one is given.
public final class TextRow {
    public final CharSequence text;
    public int layoutRes = -1;

    public TextRow(CharSequence text) {
        this.text = text;
    }
}
