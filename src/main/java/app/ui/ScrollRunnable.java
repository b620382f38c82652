package app.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;

// A scroll posted to run after layout: the live comments go to the newest one, the recipient tokens to the last one added.
public final class ScrollRunnable implements Runnable {
    private final Runnable scroll;

    public ScrollRunnable(LiveCommentsView commentsView) {
        this.scroll = () -> {
            RecyclerView list = commentsView.commentList;
            if (list != null && list.getAdapter() != null && list.getAdapter().getItemCount() > 0) {
                list.smoothScrollToPosition(0);
            }
        };
    }

    public ScrollRunnable(RecipientTokenInput input) {
        this.scroll = () -> {
            if (input.scrollContainer != null) {
                boolean rtl = input.scrollContainer.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
                input.scrollContainer.fullScroll(rtl ? View.FOCUS_LEFT : View.FOCUS_RIGHT);
            }
        };
    }

    @Override
    public void run() {
        this.scroll.run();
    }
}
