/*
 * Lets the user choose one filter for every item of an album and tune its strength. selectTile
 * puts a parcel copy of the pressed tile's filter into each render filter group and writes the
 * filter id and strength onto each media item. applyStrength then pushes a single strength value
 * to both lists. The live value is kept in strength, and savedStrengths keeps the last accepted
 * value for each filter id. selectTile or updateCheckState must set selectedTile before
 * disableEffect, release or getTitle run. release drops fragment and empties the group list, so
 * selectTile has to run again after it.
 */
package app.ui;

import android.content.Context;
import android.os.Parcel;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dalnera.creation.fragment.AlbumEditFragment;
import com.dalnera.creation.photo.edit.effectfilter.PhotoFilter;
import com.dalnera.filterkit.filter.IgFilter;
import com.dalnera.filterkit.filter.IgFilterGroup;
import com.dalnera.ui.igeditseekbar.IgEditSeekBar;

import info.greensoft.igplus.R;

import java.util.ArrayList;
import java.util.List;

public final class AlbumFilterStrengthController implements FilterTool {
    public AlbumEditFragment fragment;
    /**
     * Live strength, shown on the seek bar; selectTile reloads it from savedStrengths and release
     * either commits it or discards it.
     */
    public int strength = 100;
    // Strength saved per filter id; 100 when nothing was saved.
    public final SparseIntArray savedStrengths = new SparseIntArray();
    /**
     * Holds the caller's list itself, not a copy, so when release clears it the caller's list is
     * emptied as well.
     */
    private List filterGroups = new ArrayList();
    private List mediaItems = new ArrayList();
    private EffectTileView selectedTile;

    /**
     * Writes one strength to the slot-15 filter of every group and to every media item. It does
     * not re-render anything, so callers that need the previews redrawn must call initializeItems
     * themselves.
     */
    public static void applyStrength(AlbumFilterStrengthController controller, int strength) {
        for (IgFilterGroup filter : (List<IgFilterGroup>) controller.filterGroups) {
            ((PhotoFilter) filter.getFilter(15)).setStrength(strength);
        }
        for (MediaItem filter2 : (List<MediaItem>) controller.mediaItems) {
            filter2.filterStrength = strength;
        }
    }

    @Override
    public final void enableEffect() {
        AlbumFilterStrengthController.applyStrength(this, this.strength);
    }

    public final boolean selectTile(View unpressedTileView, List renderFilterGroups, List previewMediaItems, AlbumEditFragment albumFragment) {
        this.fragment = albumFragment;
        this.filterGroups = renderFilterGroups;
        this.mediaItems = previewMediaItems;
        EffectTileView pressedEffect = (EffectTileView) unpressedTileView;
        int filterId = pressedEffect.tileInfo.getFilterId();
        // Selecting a filter again starts from its accepted strength: 60 if 60 was saved for that
        // id, otherwise 100.
        this.strength = this.savedStrengths.get(filterId, 100);
        // Pressing the already selected tile again changes nothing and returns the config flag.
        // This short cut is skipped for filter id 0, which is always reapplied.
        if (this.selectedTile == unpressedTileView && pressedEffect.tileInfo.getFilterId() != 0) {
            return ConfigStore.get(ConfigKey.DEFAULT).enabled;
        } else {
            if (this.selectedTile != null) {
                this.selectedTile.setChecked(false);
            }
            pressedEffect.setChecked(true);
            pressedEffect.refreshDrawableState();
            this.selectedTile = pressedEffect;
            PhotoFilter pressedFilter = ((BaseEffectTile) pressedEffect.tileInfo).filter;
            // The same pressed filter is reused for every group. Just before parcelling, the
            // group's current border, straighten step, straighten angle, H and C values are copied
            // onto it, so each copy keeps that group's own settings.
            for (IgFilterGroup toApply : (List<IgFilterGroup>) this.filterGroups) {
                PhotoFilter savedFilter = (PhotoFilter) toApply.getFilter(15);
                pressedFilter.setStrength(this.strength);
                pressedFilter.setBorder(savedFilter.border);
                pressedFilter.setStraightenStep(savedFilter.straightenStep);
                pressedFilter.setStraightenAngle(savedFilter.straightenAngle);
                pressedFilter.I(savedFilter.H);
                pressedFilter.C = savedFilter.C;
                // Copy the pressed filter through a parcel so each group gets its own instance.
                Parcel tempParcel = Parcel.obtain();
                pressedFilter.writeToParcel(tempParcel, 0);
                tempParcel.setDataPosition(0);
                toApply.setFilter(15, new PhotoFilter(tempParcel));
                tempParcel.recycle();
            }
            int effectType = pressedEffect.tileInfo.getFilterId();
            // Video items take the filter as an id plus a strength rather than as a filter object.
            for (MediaItem mediaItem : (List<MediaItem>) this.mediaItems) {
                mediaItem.filterType = effectType;
                mediaItem.filterStrength = this.strength;
            }
            // Redraws every preview with the new filter; a new selection always returns false.
            this.fragment.mRenderViewController.initializeItems();
            return false;
        }
    }

    @Override
    public final void disableEffect() {
        // Puts back the accepted strength for the selected filter, or 100 if none was saved.
        AlbumFilterStrengthController.applyStrength(this, this.savedStrengths.get(this.selectedTile.tileInfo.getFilterId(), 100));
    }

    @Override
    public final View createView(Context renderHost) {
        ViewGroup view = (ViewGroup) LayoutInflater.from(renderHost).inflate(R.layout.filter_strength_adjuster, null, false);
        IgEditSeekBar seekBar = (IgEditSeekBar) view.findViewById(R.id.filter_strength_seek);
        // The seek bar opens at the live strength, so reopening the tool shows the value currently
        // applied.
        seekBar.setCurrentValue(this.strength);
        seekBar.setOnSeekBarChangeListener(new StrengthSeekListener(this));
        ((ImageView) view.findViewById(R.id.button_toggle_border)).setVisibility(View.GONE);
        return view;
    }

    @Override
    public final boolean updateCheckState(EffectTileView tileView, IgFilter selectedFilter) {
        // The tile is checked only when the applied filter has the same id. A null filter leaves
        // both the tile and selectedTile unchanged.
        if (selectedFilter == null || ((PhotoFilter) selectedFilter).filterId != tileView.tileInfo.getFilterId()) {
            return false;
        }
        tileView.setChecked(true);
        this.selectedTile = tileView;
        return true;
    }

    @Override
    public final void release(boolean accepted) {
        if (accepted) {
            // Accepting stores the live strength under the selected filter id, and the next
            // selectTile of that filter starts from that value.
            this.savedStrengths.put(this.selectedTile.tileInfo.getFilterId(), this.strength);
        } else {
            // Cancelling reverts every group and item to the saved strength and then re-renders
            // the strip.
            AlbumFilterStrengthController.applyStrength(this, this.savedStrengths.get(this.selectedTile.tileInfo.getFilterId(), 100));
            this.fragment.mRenderViewController.initializeItems();
        }
        this.filterGroups.clear();
        this.fragment = null;
    }

    @Override
    public final boolean bind(View tilePressView, ViewGroup gridView, IgFilter tileFilter, EditCallback callback) {
        return false;
    }

    @Override
    public final String getTitle() {
        // Reads selectedTile, so a tile must already be selected.
        return this.selectedTile.tileInfo.getName();
    }
}
