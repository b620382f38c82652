/*
 * Folds an expanded sponsored story's overlay text when its link is tapped. If the layout state is
 * expanded, it marks it collapsed, animates the text holder back to the stored height and tells
 * the listener the overlay text is now folded. A tap while the text is already collapsed does
 * nothing.
 */
package app.ui;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

// The link that folds an expanded sponsored story's overlay text back to its title.
public final class TitleLayoutListener extends ClickableSpan {
    private final ReelEventListener listener;
    private final ReelRingState ringState;
    private final ReelItem item;
    private final ReelLayoutState layoutState;
    private final SponsoredTextHolder holder;

    public TitleLayoutListener(ReelEventListener listener, ReelRingState ringState, ReelItem item, ReelLayoutState layoutState, SponsoredTextHolder holder) {
        this.listener = listener;
        this.ringState = ringState;
        this.item = item;
        this.layoutState = layoutState;
        this.holder = holder;
    }

    @Override
    public final void updateDrawState(TextPaint paint) {
        // This skips the superclass call, so the span keeps the surrounding text colour and gets
        // no underline; fake bold is its only mark.
        paint.setFakeBoldText(true);
    }

    @Override
    public final void onClick(View view) {
        // The flag is cleared before the animation starts, so a second tap during the fold finds
        // it false and does nothing.
        if (this.layoutState.expanded) {
            this.layoutState.expanded = false;
            ExpandAnimator.start(this.holder, this.layoutState.height);
            this.listener.onOverlayTextToggled(this.item, false);
        }
    }
}
