/*
 * Attaches a link span over the first place a phrase occurs in a text, and can put the result in a
 * text view that reacts to taps. linkify reuses or copies the text into a SpannableStringBuilder
 * and asks toSpan for the span. addLink, applyLinkSpan and setTappableText all go through linkify.
 * setTappableText also sets LinkMovementMethod; without it, a ClickableSpan or URLSpan in a
 * TextView would not respond to taps.
 */
package app.ui;

import android.net.Uri;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.TextView;

// Turns a phrase inside a text into a tappable link.
public final class LinkifyHelper {
    private LinkifyHelper() {
    }

    /**
     * A Uri becomes a URLSpan on its string form. A click listener is wrapped in a ClickableSpan
     * that forwards the tapped view to it. Any other object is set as the span as it is, so a
     * caller may pass a ready-made span.
     */
    private static Object toSpan(final Object link) {
        if (link instanceof Uri) {
            return new URLSpan(link.toString());
        }
        if (link instanceof View.OnClickListener) {
            return new ClickableSpan() {
                @Override
                public void onClick(View view) {
                    ((View.OnClickListener) link).onClick(view);
                }
            };
        }
        return link;
    }

    public static SpannableStringBuilder linkify(String phrase, CharSequence text, Object link) {
        // A SpannableStringBuilder passed in is changed in place and returned, so repeated calls
        // on it add several links to one text; any other text is copied first.
        SpannableStringBuilder builder = text instanceof SpannableStringBuilder ? (SpannableStringBuilder) text : new SpannableStringBuilder(text);
        // Only the first match gets a span: in "Terms and Terms" the phrase "Terms" starts at 0
        // and the span covers 0 to 5. A null phrase or no match gives -1, and the text comes back
        // without a new span.
        int start = phrase == null ? -1 : builder.toString().indexOf(phrase);
        if (start >= 0 && link != null) {
            builder.setSpan(toSpan(link), start, start + phrase.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return builder;
    }

    public static SpannableStringBuilder addLink(String phrase, SpannableStringBuilder text, Object link) {
        return linkify(phrase, text, link);
    }

    public static SpannableStringBuilder applyLinkSpan(String phrase, SpannableStringBuilder text, Object link) {
        return linkify(phrase, text, link);
    }

    public static void setTappableText(TextView view, String phrase, String text, Object link) {
        view.setText(linkify(phrase, text, link));
        view.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
