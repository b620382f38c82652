/*
 * Keeps one strength value per filter id for the filter tiles and pushes it to the video player.
 * bind checks the tapped tile and unchecks the previously checked one. A repeat tap on the checked
 * tile returns true when the default config is enabled, snapshotting the strength first.
 * createView seeds the seek bar from currentStrength, and release either commits that value to the
 * map or restores the snapshot. bind must run before the effect and release methods, because it
 * sets strengthListener and release clears it.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dalnera.filterkit.filter.IgFilter;
import com.dalnera.filterkit.filter.VideoFilter;
import com.dalnera.ui.igeditseekbar.IgEditSeekBar;

import info.greensoft.igplus.R;

import java.util.HashMap;

public final class FilterStrengthAdjuster implements FilterTool {
    /**
     * Strength restored on cancel; refreshed on an enabled repeat tap and on commit.
     */
    private int savedStrength = 100;
    public VideoPlayer strengthListener;
    public int currentStrength;
    private EffectTileView selectedView;
    /**
     * Raw map from filter id to Integer strength; ids with no entry read as 100 through
     * getFilterStrength.
     */
    public HashMap strengthByFilter = new HashMap<>();

    @Override
    public final void disableEffect() {
        this.strengthListener.setFilterStrength(this.currentStrength);
    }

    @Override
    public final void enableEffect() {
        this.strengthListener.setFilterStrength(this.savedStrength);
    }

    @Override
    public final boolean bind(View view, ViewGroup viewGroup, IgFilter igFilter, EditCallback editCallback) {
        EffectTileView effectTileView = (EffectTileView) view;
        VideoFilter waterfallFilter = (VideoFilter) igFilter;
        // A null filter skips the strength lookup and the listener assignment, but the tile is
        // still checked below.
        if (waterfallFilter != null) {
            this.currentStrength = getFilterStrength(waterfallFilter);
            waterfallFilter.strength = this.currentStrength;

            this.strengthListener = (VideoPlayer) editCallback;
            // Repeat tap on the already checked tile: it stays checked and no other tile changes.
            // Filter id 0 falls through and is handled like a fresh tap.
            if (this.selectedView == view && waterfallFilter.filterId != 0) {
                if (ConfigStore.get(ConfigKey.DEFAULT).enabled) {
                    this.savedStrength = this.currentStrength;
                    return true;
                }
                return false;
            }
            if (this.selectedView != null) {
                this.selectedView.setChecked(false);
            }
        }
        effectTileView.setChecked(true);
        effectTileView.refreshDrawableState();
        this.selectedView = effectTileView;
        return false;
    }

    @Override
    public final boolean updateCheckState(EffectTileView effectTileView, IgFilter igFilter) {
        return false;
    }

    @Override
    public final String getTitle() {
        return this.selectedView.tileInfo.getName();
    }

    @Override
    public final View createView(Context context) {
        ViewGroup inflate = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.filter_strength_adjuster, null, false);
        IgEditSeekBar igEditSeekBar = (IgEditSeekBar) inflate.findViewById(R.id.filter_strength_seek);
        igEditSeekBar.setCurrentValue(this.currentStrength);
        igEditSeekBar.setOnSeekBarChangeListener(new StrengthSeekBarListener(this));
        ((ImageView) inflate.findViewById(R.id.button_toggle_border)).setVisibility(View.GONE);
        return inflate;
    }

    @Override
    public final void release(boolean cancel) {
        if (!cancel) {
            // Commit: the current strength is stored under the player's current filter id and
            // becomes the new baseline. For example, moving the slider to 60 on filter 7 stores 60
            // under id 7.
            this.strengthByFilter.put(this.strengthListener.getFilter().filterId, this.currentStrength);
            this.savedStrength = this.currentStrength;
        } else if (this.strengthListener.getFilter() != null) {
            this.strengthByFilter.put(this.strengthListener.getFilter().filterId, this.savedStrength);
            // Cancel writes the snapshot back to both the map and the player; this is skipped when
            // the player has no filter.
            this.strengthListener.setFilterStrength(this.savedStrength);
        }
        this.strengthListener = null;
    }

    public final int getFilterStrength(VideoFilter videoFilter) {
        // A null filter or an id never stored gives 100; otherwise the stored Integer is unboxed.
        return (videoFilter == null || this.strengthByFilter.get(videoFilter.filterId) == null) ? 100 : ((Integer) this.strengthByFilter.get(videoFilter.filterId)).intValue();
    }
}
