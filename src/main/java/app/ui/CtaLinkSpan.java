package app.ui;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

// The call to action with its link text in a post's header subtitle: opens the link through the screen.
public final class CtaLinkSpan extends ClickableSpan {
    public final SpanDelegate delegate;
    public final Media media;
    public final PlaybackItemState state;

    public CtaLinkSpan(SpanDelegate delegate, Media media, PlaybackItemState state) {
        this.delegate = delegate;
        this.media = media;
        this.state = state;
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        paint.setUnderlineText(false);
    }

    @Override
    public void onClick(View view) {
        this.delegate.onCtaClicked(this.media, this.state, true);
    }
}
