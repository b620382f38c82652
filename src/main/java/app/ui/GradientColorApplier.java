package app.ui;

import android.content.Context;
import android.text.Editable;
import android.text.Spanned;

// Colours the whole caption with a style's colours, replacing the colouring it had.
public final class GradientColorApplier {
    public static void apply(int[] colors, Editable text, Context context) {
        for (ForegroundSpan span : text.getSpans(0, text.length(), ForegroundSpan.class)) {
            text.removeSpan(span);
        }
        text.setSpan(new ForegroundSpan(colors), 0, text.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
    }
}
