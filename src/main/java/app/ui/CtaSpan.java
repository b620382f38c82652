/*
 * Makes the subtitle's call-to-action text tappable without an underline. A tap hands the post and
 * its playback state to the delegate with false, where the link span passes true.
 */
package app.ui;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

// The call to action in a post's header subtitle: follows it through the screen.
public final class CtaSpan extends ClickableSpan {
    public final SpanDelegate delegate;
    public final Media media;
    public final PlaybackItemState state;

    public CtaSpan(SpanDelegate delegate, Media media, PlaybackItemState state) {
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
        this.delegate.onCtaClicked(this.media, this.state, false);
    }
}
