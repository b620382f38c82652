/*
 * Keeps the emphasis of camera text as TextEmphasisSpan spans that cover the whole caption.
 * Callers set or clear the emphasis, recolour it, test for it, and stretch spans back over all of
 * the text after it changes. Sticker drawables are refreshed by laying them out again.
 */
package app.ui;

import android.text.Editable;
import android.text.Spanned;
import android.widget.EditText;

// Puts on, colours and finds the emphasis of camera text, in the caption and in its sticker.
public final class EmphasisRenderer {
    public static boolean hasEmphasis(EditText editText) {
        Editable text = editText.getText();
        return text.getSpans(0, text.length(), TextEmphasisSpan.class).length > 0;
    }

    public static void setEmphasized(EditText editText, boolean emphasized, int color) {
        Editable text = editText.getText();
        // Old spans are removed first, so calling this again never stacks spans, and false leaves
        // none.
        for (TextEmphasisSpan span : text.getSpans(0, text.length(), TextEmphasisSpan.class)) {
            text.removeSpan(span);
        }
        if (emphasized) {
            // INCLUSIVE_INCLUSIVE makes text typed at either end fall inside the span.
            text.setSpan(new TextEmphasisSpan(color), 0, text.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        }
    }

    public static void applyEmphasisColor(int color, Editable text) {
        for (TextEmphasisSpan span : text.getSpans(0, text.length(), TextEmphasisSpan.class)) {
            // Only the span's colour field changes. The spans keep their ranges.
            span.color = color;
        }
    }

    public static void refreshSpans(EditText editText) {
        Editable text = editText.getText();
        for (TextEmphasisSpan span : text.getSpans(0, text.length(), TextEmphasisSpan.class)) {
            int flags = text.getSpanFlags(span);
            text.removeSpan(span);
            // Sets the same span again over 0..length with its old flags, so it once more covers
            // the whole text after an edit.
            text.setSpan(span, 0, text.length(), flags);
        }
    }

    public static void refreshDrawableSpans(TextStickerDrawable drawable) {
        drawable.refreshLayout();
    }
}
