/*
 * Feeds the equalizer bars to the scrubber's RecyclerView, one holder per bar, with the bar count
 * derived from count by ScrubberMetrics. Even positions get tall bars and odd positions get short
 * ones. Positions in selectedPositions draw with the gradient.
 */
package app.ui;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import info.greensoft.igplus.R;

import java.util.HashSet;
import java.util.Set;

public final class EqualizerBarAdapter extends RecyclerAdapter {
    /**
     * Adapter positions whose bars draw with the gradient; the set is read on every bind.
     */
    public final Set<Integer> selectedPositions = new HashSet<Integer>();
    public int count;

    @Override
    public final int getItemCount() {
        return ScrubberMetrics.getBarCount(this.count);
    }

    @Override
    public final void onBindViewHolder(BaseViewHolder baseViewHolder, int i) {
        EqualizerBarViewHolder equalizerBarViewHolder = (EqualizerBarViewHolder) baseViewHolder;
        boolean contains = this.selectedPositions.contains(Integer.valueOf(i));
        equalizerBarViewHolder.scrubber.setBarHeightType(i % 2 == 0 ? EqualizerBarHeight.TALL : EqualizerBarHeight.SHORT);
        equalizerBarViewHolder.scrubber.setGradientEnabled(contains);
        // The focus check reads the item's left and right edges, which only hold real values after
        // layout. A fresh view therefore defers the check until it has been laid out.
        if (ElevationCompat.isLaidOut(equalizerBarViewHolder.itemView)) {
            equalizerBarViewHolder.updateFocusState();
        } else {
            ViewUtils.runWhenLaidOut(equalizerBarViewHolder.itemView, new FocusStateUpdater(equalizerBarViewHolder));
        }
    }

    @Override
    public final BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new EqualizerBarViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.equalizer_bar_item, viewGroup, false));
    }
}
