package app.ui;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

// The extra text after a header's call to action, in its own colour: follows the call to action too.
public final class CtaExtraSpan extends ClickableSpan {
    public final boolean underline;
    public final int color;
    public final SpanDelegate delegate;
    public final Media media;
    public final PlaybackItemState state;

    public CtaExtraSpan(boolean underline, int color, SpanDelegate delegate, Media media, PlaybackItemState state) {
        this.underline = underline;
        this.color = color;
        this.delegate = delegate;
        this.media = media;
        this.state = state;
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        paint.setColor(this.color);
        paint.setUnderlineText(this.underline);
    }

    @Override
    public void onClick(View view) {
        this.delegate.onCtaClicked(this.media, this.state, false);
    }
}
