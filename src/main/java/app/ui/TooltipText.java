package app.ui;

// The text a tooltip shows.
public final class TooltipText {
    public final CharSequence text;

    public TooltipText(CharSequence text) {
        this.text = text;
    }
}
