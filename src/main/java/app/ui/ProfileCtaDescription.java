/*
 * Wraps a string as a CharSequence whose every method delegates to that string; a null text is
 * stored as the empty string, so length() returns 0 instead of throwing.
 */
package app.ui;

// The subtitle text of a profile call to action.
public final class ProfileCtaDescription implements CharSequence {
    private final String text;

    public ProfileCtaDescription(String text) {
        this.text = text == null ? "" : text;
    }

    @Override
    public final int length() {
        return this.text.length();
    }

    @Override
    public final char charAt(int index) {
        // charAt and subSequence throw for out-of-range indices, exactly as String does.
        return this.text.charAt(index);
    }

    @Override
    public final CharSequence subSequence(int start, int end) {
        return this.text.subSequence(start, end);
    }

    @Override
    public final String toString() {
        return this.text;
    }
}
