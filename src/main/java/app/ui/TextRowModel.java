package app.ui;

// A menu list row that shows a line of explanatory text.
public final class TextRowModel {
    public final CharSequence text;

    public TextRowModel(CharSequence text) {
        this.text = text;
    }
}
