/*
 * Draws its text in the given color, bold when asked and never underlined, and a tap opens the
 * link with an ACTION_VIEW intent. The one-argument form has no link, so it only styles the text
 * and its tap does nothing.
 */
package app.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

// A tappable link in text, drawn in its color and optionally bold; by default it opens its link.
public class LinkSpan extends ClickableSpan {
    public final boolean bold;
    public final int color;
    public final Object link;
    public final Activity activity;

    public LinkSpan(int color) {
        this(false, color, null, null);
    }

    public LinkSpan(boolean bold, int color, Object link, Activity activity) {
        this.bold = bold;
        this.color = color;
        this.link = link;
        this.activity = activity;
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        paint.setColor(this.color);
        paint.setFakeBoldText(this.bold);
        paint.setUnderlineText(false);
    }

    @Override
    public void onClick(View view) {
        if (this.link == null) {
            return;
        }
        // A Uri is used as it is; any other object is parsed from its toString.
        Uri uri = this.link instanceof Uri ? (Uri) this.link : Uri.parse(this.link.toString());
        // The given activity is passed as the context; without one, the tapped view's context is
        // used.
        IntentUtils.startActivity(new Intent(Intent.ACTION_VIEW, uri), this.activity != null ? this.activity : view.getContext());
    }
}
