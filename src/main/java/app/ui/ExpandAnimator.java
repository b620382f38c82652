/*
 * Places the text from the precomputed ReelLayoutResult. When expanded, or when there is no title,
 * the body shows at the body position with the full height; otherwise the title shows at the
 * collapsed position with the block height. ExpandListener calls this after it flips the state.
 */
package app.ui;

import android.view.View;
import android.widget.FrameLayout;

// Puts a landscape sponsored story's overlay text in its collapsed place (the title, or the whole body when it fits) or its expanded one.
public final class ExpandAnimator {
    private ExpandAnimator() {
    }

    public static void start(SponsoredTextHolder holder, int height) {
        ReelLayoutResult result = (ReelLayoutResult) holder.layoutResult;
        ReelLayoutState state = (ReelLayoutState) holder.layoutState;
        // With no layout result or no text view there is nothing to place, so the view is left
        // unchanged.
        if (result == null || holder.textView == null) {
            return;
        }
        boolean expanded = state != null && state.expanded;
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) holder.textView.getLayoutParams();
        if (expanded || result.titleText == null) {
            holder.textView.setText(result.bodyText);
            params.topMargin = result.bodyY;
            params.leftMargin = result.bodyX;
            params.height = result.height;
        } else {
            holder.textView.setText(result.titleText);
            params.topMargin = result.collapsedY;
            params.leftMargin = result.titleX;
            params.height = result.blockHeight;
        }
        holder.textView.setLayoutParams(params);
        holder.textView.setVisibility(View.VISIBLE);
        if (state != null) {
            // The height is stored so that ExpandListener can pass it back here on the next
            // toggle.
            state.height = height;
        }
    }
}
