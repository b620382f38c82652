/*
 * A tap while collapsed marks the shared layout state expanded and starts the holder's expand
 * animation from the stored height. It then tells the listener that this item's overlay text was
 * opened.
 */
package app.ui;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

// The "more" link of a sponsored story's overlay title: opens the whole text.
public final class BodyLayoutListener extends ClickableSpan {
    private final ReelEventListener listener;
    private final ReelRingState ringState;
    private final ReelItem item;
    private final ReelLayoutState layoutState;
    private final SponsoredTextHolder holder;

    public BodyLayoutListener(ReelEventListener listener, ReelRingState ringState, ReelItem item, ReelLayoutState layoutState, SponsoredTextHolder holder) {
        this.listener = listener;
        this.ringState = ringState;
        this.item = item;
        this.layoutState = layoutState;
        this.holder = holder;
    }

    @Override
    public final void updateDrawState(TextPaint paint) {
        // Only weight changes: colour and underline are left as the paint has them.
        paint.setFakeBoldText(true);
    }

    @Override
    public final void onClick(View view) {
        // Once expanded, further taps do nothing. Nothing in this class sets expanded back to
        // false.
        if (!this.layoutState.expanded) {
            this.layoutState.expanded = true;
            ExpandAnimator.start(this.holder, this.layoutState.height);
            this.listener.onOverlayTextToggled(this.item, true);
        }
    }
}
