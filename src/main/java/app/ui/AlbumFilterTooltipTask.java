/*
 * Shows a one-time tooltip above the filter picker of an album edit fragment, run as a Runnable
 * once the picker has been laid out. It reads the picker's visible bounds to work out a vertical
 * offset, then builds, stores and shows the tooltip through the fragment.
 */
package app.ui;

import android.graphics.Rect;

import com.dalnera.creation.fragment.AlbumEditFragment;

import info.greensoft.igplus.R;

public final class AlbumFilterTooltipTask
        implements Runnable {
    public final AlbumEditFragment fragment;

    public AlbumFilterTooltipTask(AlbumEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        // A detached fragment has no activity or strings to build the tooltip from, so the task
        // does nothing.
        if (!this.fragment.isAdded()) {
            return;
        }
        Rect rect = new Rect();
        this.fragment.mFilterPicker.getGlobalVisibleRect(rect);
        double yOffset = rect.height();
        Double.isNaN(yOffset);
        // The anchor offset is negative, which lifts the tooltip by 35% of the picker's visible
        // height; for example, a height of 200 gives round(70.0) = 70, so the offset is -70.
        yOffset = -Math.round(yOffset * 0.35);
        TooltipBuilder tooltipBuilder = new TooltipBuilder(this.fragment.getActivity(),
                new TooltipText(this.fragment.getString(R.string.album_filter_tooltip))).
                anchor(0, (int) yOffset, true, this.fragment.mFilterPicker);
        tooltipBuilder.style = TooltipStyle.DEFAULT_STYLE;
        tooltipBuilder.position = TooltipPosition.ABOVE_ANCHOR;
        // The tooltip is kept on the fragment as well as shown, so the fragment holds a reference
        // to it after this task ends.
        this.fragment.filterTooltip = tooltipBuilder.build();
        this.fragment.filterTooltip.show();
    }
}
