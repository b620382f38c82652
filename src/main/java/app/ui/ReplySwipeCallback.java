/*
 * On each spring update, applies the spring's current value as the sideways offset of every row
 * the helper's RecyclerView shows; offset also serves single rows.
 */
package app.ui;

import android.support.v7.widget.RecyclerView;

// Moves a thread's messages with the swipe's spring, and shows each one's time as far as they have moved.
public final class ReplySwipeCallback implements SpringListener {
    private final ReplySwipeTouchHelper helper;

    public ReplySwipeCallback(ReplySwipeTouchHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onSpringUpdate(Spring spring) {
        RecyclerView list = this.helper.recyclerView;
        for (int i = 0; i < list.getChildCount(); i++) {
            offset(this.helper, list.getChildViewHolder(list.getChildAt(i)), (float) spring.getCurrentValue());
        }
    }

    static void offset(ReplySwipeTouchHelper helper, RecyclerView.ViewHolder row, float offset) {
        // Message rows move themselves; other swipeable rows shift only their anchor view.
        if (row instanceof BaseMessageViewHolder) {
            ((BaseMessageViewHolder) row).onOffsetChanged(offset);
        } else if (row instanceof SwipeableRow) {
            ((SwipeableRow) row).getAnchorView().setTranslationX(offset);
        }
        // Progress uses absolute values, so a leftward offset of -60 against a threshold of -120
        // reads as 60 of 120.
        if (row instanceof MessageContentBase && ((MessageContentBase) row).canReply()) {
            ((MessageContentBase) row).setSwipeProgress(Math.abs(offset), Math.abs(helper.replyThreshold));
        }
    }
}
