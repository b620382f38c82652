package app.ui;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

// The see-translation / see-original link of a feed post: drawn in the link colour; a tap flips the post's translation.
public final class TranslationClickSpan extends ClickableSpan {
    public final boolean underline;
    public final int color;
    public final FeedItem item;

    public TranslationClickSpan(boolean underline, int color, FeedItem item) {
        this.underline = underline;
        this.color = color;
        this.item = item;
    }

    @Override
    public final void updateDrawState(TextPaint paint) {
        paint.setColor(this.color);
        paint.setUnderlineText(this.underline);
    }

    @Override
    public final void onClick(View view) {
        if (this.item.textInfo != null) {
            this.item.textInfo.isTranslated = !this.item.textInfo.isTranslated;
        }
        view.invalidate();
    }
}
