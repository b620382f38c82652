/*
 * Styles a clickable username inside caption text: each draw sets the span's colour, its bold flag
 * and no underline. Only the constructor given a delegate and a feed item lets a tap reach that
 * delegate; spans built the other way draw the same but ignore taps.
 */
package app.ui;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

// A username in a caption, drawn in its link colour and optionally bold.
public final class UsernameSpan extends ClickableSpan {
    private final AdEventLogger logger;
    private final boolean bold;
    private final int color;
    public final SpanDelegate delegate;
    public final FeedItem item;

    public UsernameSpan(AdEventLogger logger, boolean bold, int color) {
        this.logger = logger;
        this.bold = bold;
        this.color = color;
        this.delegate = null;
        this.item = null;
    }

    public UsernameSpan(SpanDelegate delegate, FeedItem item, int linkColor, int secondaryColor) {
        this.logger = null;
        this.bold = false;
        this.color = linkColor;
        this.delegate = delegate;
        this.item = item;
    }

    @Override
    public final void updateDrawState(TextPaint paint) {
        paint.setColor(this.color);
        paint.setFakeBoldText(this.bold);
        // ClickableSpan's default drawing underlines the text, so this turns that off.
        paint.setUnderlineText(false);
    }

    @Override
    public final void onClick(View view) {
        if (this.delegate != null) {
            this.delegate.onVenueClicked(this.item);
        }
    }
}
