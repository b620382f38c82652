/*
 * Mutable settings that build() turns into an immutable TextLayoutParams.
 */
package app.ui;

import android.text.TextPaint;

// Collects text layout settings and makes their TextLayoutParams.
public final class TextLayoutBuilder {
    public TextPaint paint;
    public TextPaint textPaint;
    public int width;
    public float extraLineSpace;
    public float lineSpacingMultiplier = 1.0f;
    public boolean singleLine;

    public TextLayoutParams build() {
        // paint wins when both are set; when neither is set, the params get null.
        TextPaint layoutPaint = this.paint != null ? this.paint : this.textPaint;
        // includePad is the inverse of singleLine, so single-line text is laid out without font
        // padding.
        return new TextLayoutParams(layoutPaint, this.width, this.extraLineSpace, this.lineSpacingMultiplier, !this.singleLine);
    }
}
