package app.ui;

import android.text.Spanned;

// The camera text format that a text carries as a span, if any.
public final class GradientSetFinder {
    private GradientSetFinder() {
    }

    public static GradientSet find(Spanned text) {
        return SpanHelper.getSpan(text, GradientSet.class);
    }
}
