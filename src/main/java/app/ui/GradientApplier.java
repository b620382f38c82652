/*
 * Replaces a text's alignment with the format's alignment, using one span over the whole text.
 */
package app.ui;

import android.content.Context;
import android.text.Editable;
import android.text.Layout;
import android.text.Spanned;
import android.text.style.AlignmentSpan;

// Lays a camera text format's alignment over the whole of a text.
public final class GradientApplier {
    private GradientApplier() {
    }

    public static void apply(GradientSet format, Editable text, Context context) {
        // Earlier alignment spans are removed first, so only one alignment applies.
        SpanHelper.removeSpans(text, AlignmentSpan.Standard.class);
        Layout.Alignment alignment;
        // LEFT maps to ALIGN_NORMAL and RIGHT to ALIGN_OPPOSITE; CENTER and any other value fall
        // to ALIGN_CENTER.
        switch (format.alignment) {
            case LEFT:
                alignment = Layout.Alignment.ALIGN_NORMAL;
                break;
            case RIGHT:
                alignment = Layout.Alignment.ALIGN_OPPOSITE;
                break;
            default:
                alignment = Layout.Alignment.ALIGN_CENTER;
                break;
        }
        // INCLUSIVE_INCLUSIVE makes the span grow over text typed at either end, so later input
        // keeps the alignment.
        text.setSpan(new AlignmentSpan.Standard(alignment), 0, text.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
    }
}
