package app.ui;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

// The event title under a feed post, drawn as a link; a tap on it counts as a tap on its line.
public final class AttributionSpan extends ClickableSpan {
    private final boolean bold;
    private final int color;
    public final FeedItem item;

    public AttributionSpan(boolean bold, int color, FeedItem item) {
        this.bold = bold;
        this.color = color;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        view.performClick();
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        paint.setFakeBoldText(this.bold);
        paint.setColor(this.color);
        paint.setUnderlineText(false);
    }
}
