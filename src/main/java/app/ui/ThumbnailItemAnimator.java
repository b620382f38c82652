package app.ui;

import android.support.v7.widget.RecyclerView;

// The tray's new thumbnail slides in from the side it grows towards, by its width and the tray's padding.
public final class ThumbnailItemAnimator extends android.support.v7.widget.DefaultItemAnimator {
    private final int padding;
    private final boolean isRtl;

    public ThumbnailItemAnimator(int padding, boolean isRtl) {
        this.padding = padding;
        this.isRtl = isRtl;
    }

    @Override
    public boolean animateAdd(RecyclerView.ViewHolder holder) {
        int distance = holder.itemView.getWidth() + this.padding;
        holder.itemView.setTranslationX(this.isRtl ? -distance : distance);
        holder.itemView.animate().translationX(0.0f).setDuration(getAddDuration()).start();
        dispatchAddFinished(holder);
        return false;
    }
}
