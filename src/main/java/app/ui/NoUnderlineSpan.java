/*
 * A character style that changes only the paint it is drawn with.
 */
package app.ui;

import android.text.TextPaint;
import android.text.style.CharacterStyle;
import android.text.style.UpdateAppearance;

/** Removes the underline from linked text. */
public class NoUnderlineSpan extends CharacterStyle implements UpdateAppearance {
    @Override
    public void updateDrawState(TextPaint paint) {
        // Turns the underline off on each draw and leaves every other paint setting as it was.
        paint.setUnderlineText(false);
    }
}
