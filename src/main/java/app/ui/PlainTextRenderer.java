/*
 * Builds a SpannableString from the text and its entities, then sets it on the TextView. Each
 * entity's start and end bound a bold, colour or click span, and the view gets link movement only
 * when at least one span is clickable.
 */
package app.ui;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.widget.TextView;

import java.util.List;

/** Shows a server's sentence with its styled runs: bold, coloured, and tappable where a run has a link. */
public final class PlainTextRenderer {
    private PlainTextRenderer() {
    }

    public static void render(Context context, String text, List entities, TextView textView) {
        SpannableString styled = new SpannableString(text);
        boolean linked = false;
        for (Object item : entities) {
            // Every element must be a TextEntity. The raw list is cast element by element.
            TextEntity entity = (TextEntity) item;
            if (entity.bold) {
                styled.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), entity.start, entity.end, SpannableString.SPAN_EXCLUSIVE_INCLUSIVE);
            }
            if (entity.color != null && !entity.color.isEmpty()) {
                // Color.parseColor throws IllegalArgumentException for a string it can't read, so
                // any non-empty colour must be in a form it accepts.
                styled.setSpan(new ForegroundColorSpan(Color.parseColor(entity.color)), entity.start, entity.end, SpannableString.SPAN_EXCLUSIVE_INCLUSIVE);
            }
            if (!entity.url.isEmpty()) {
                styled.setSpan(new EntityClickSpan(entity, context), entity.start, entity.end, SpannableString.SPAN_EXCLUSIVE_INCLUSIVE);
                linked = true;
            }
        }
        // Clickable spans only receive taps under LinkMovementMethod. Passing null when nothing
        // links leaves the view's default touch handling in place.
        textView.setMovementMethod(linked ? LinkMovementMethod.getInstance() : null);
        textView.setText(styled);
    }
}
