package app.ui;

import android.view.View;

/** A tap on a feedback row's item: the row scrolls it to the middle of the screen and the dashboard shows its page. */
public final class ItemClickHandler {
    private final FeedbackHolder holder;
    private final int screenWidth;

    public ItemClickHandler(FeedbackHolder holder, int screenWidth) {
        this.holder = holder;
        this.screenWidth = screenWidth;
    }

    public void onItemClicked(View itemView, int position) {
        if (position < 0) {
            return;
        }
        this.holder.layoutManager.scrollToPositionWithOffset(position, (this.screenWidth - itemView.getWidth()) / 2);
        this.holder.adapter.fragment.showPage(position);
    }
}
