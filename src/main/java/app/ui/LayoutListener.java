package app.ui;

import android.view.ViewTreeObserver;

// Re-applies a message bubble's width once its content has been laid out, then stops listening.
public class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final BaseMessageViewHolder holder;

    public LayoutListener(BaseMessageViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onGlobalLayout() {
        this.holder.getMessageContentView().getViewTreeObserver().removeOnGlobalLayoutListener(this);
        if (this.holder.mCurrentItem != null) {
            BaseMessageViewHolder.applyMessageWidth(this.holder, this.holder.mCurrentItem.mMessage);
        }
    }
}
