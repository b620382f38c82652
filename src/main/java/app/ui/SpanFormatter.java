/*
 * Replaces each numbered marker of a template's text with its argument by editing a
 * SpannableStringBuilder in place, so spans on the text around the markers keep their positions.
 */
package app.ui;

import android.text.SpannableStringBuilder;
import android.text.Spanned;

// Fills a styled string's %1$s, %2$s, ... with the arguments, keeping its styling.
public final class SpanFormatter {
    private SpanFormatter() {
    }

    public static Spanned format(ResourceString template, String[] args) {
        SpannableStringBuilder text = new SpannableStringBuilder(template.getText());
        for (int i = 0; i < args.length; i++) {
            String marker = "%" + (i + 1) + "$s";
            // The next search starts past the argument just inserted, so an argument containing
            // this same marker is not expanded again.
            for (int at = text.toString().indexOf(marker); at >= 0; at = text.toString().indexOf(marker, at + args[i].length())) {
                text.replace(at, at + marker.length(), args[i]);
            }
        }
        return text;
    }
}
