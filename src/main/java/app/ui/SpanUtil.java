package app.ui;

import android.text.Spannable;
import android.text.Spanned;

// Copies the spans of the given types from one text onto another of the same characters.
public final class SpanUtil {
    public static void copySpans(Spanned from, Spannable to, Class[] types) {
        for (Class type : types) {
            for (Object span : from.getSpans(0, from.length(), type)) {
                to.setSpan(span, from.getSpanStart(span), from.getSpanEnd(span), from.getSpanFlags(span));
            }
        }
    }
}
