package app.ui;

import android.widget.PopupWindow;

import com.dalnera.reels.fragment.ReelViewerFragment;

// Told when the tooltip that a task showed is closed: the task's host lets go of it, and a story viewer that it paused plays on.
public final class TooltipDismissListener implements PopupWindow.OnDismissListener {
    public final Runnable task;
    public boolean dismissed;

    public TooltipDismissListener(Runnable task) {
        this.task = task;
    }

    @Override
    public void onDismiss() {
        this.dismissed = true;
        if (this.task instanceof SliderTooltipRunnable) {
            SliderTooltipHolder holder = ((SliderTooltipRunnable) this.task).holder;
            holder.tooltip = null;
            if (holder.viewerFragment != null) {
                ReelViewerFragment.resumePlaybackIfVisible(holder.viewerFragment);
            }
        } else if (this.task instanceof ReshareTooltipTask) {
            ((ReshareTooltipTask) this.task).host.tooltip = null;
        }
    }
}
