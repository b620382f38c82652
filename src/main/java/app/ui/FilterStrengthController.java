package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dalnera.creation.photo.edit.effectfilter.BorderFilter;
import com.dalnera.creation.photo.edit.effectfilter.PhotoFilter;
import com.dalnera.filterkit.filter.IgFilter;
import com.dalnera.filterkit.filter.IgFilterGroup;
import com.dalnera.ui.igeditseekbar.IgEditSeekBar;

import info.greensoft.igplus.R;

/**
 * Strength tool for one filter tile. Tapping the already selected tile opens an editing session;
 * the saved fields hold what release(true) and enableEffect put back.
 */
public final class FilterStrengthController implements FilterTool, View.OnTouchListener {
    public boolean borderEnabled;
    private ViewGroup container;
    public IgFilterGroup filterGroup;
    public EditCallback listener;
    private int savedStrength;
    private boolean savedBorderEnabled;
    private EffectTileView selectedView;
    public int strength;
    public boolean touching;
    public boolean usesBorderFlags;

    @Override
    public final void disableEffect() {
        // Writes the live strength and border flag into the group. When usesBorderFlags is set,
        // slots 17 and 18 go false here and enableEffect sets them true again, so keep the two
        // methods paired.
        filterGroup.setFilterEnabled(20, borderEnabled);
        getPhotoFilter(filterGroup).setStrength(strength);
        if (usesBorderFlags) {
            filterGroup.setFilterEnabled(17, false);
            filterGroup.setFilterEnabled(18, false);
        }
    }

    @Override
    public final boolean bind(View tile, ViewGroup iconTray, IgFilter filterGroup, EditCallback editCallback) {
        IgFilterGroup igFilterGroup = (IgFilterGroup) filterGroup;
        EffectTileView effectTileView = (EffectTileView) tile;
        PhotoFilter newPhotoFilter = getPhotoFilter(igFilterGroup);
        PhotoFilter photoFilter = ((PhotoFilterItem) effectTileView.tileInfo).photoFilter;
        // Tapping the already selected filter opens the strength adjuster.
        if (selectedView == tile && photoFilter.filterId != 0) {
            // Only when this config flag is on is a session opened and true returned. The state
            // captured below is what onTouch, createView and release rely on.
            if (ConfigStore.get(ConfigKey.DEFAULT).enabled) {
                this.filterGroup = igFilterGroup;
                this.listener = editCallback;
                int i = getPhotoFilter(this.filterGroup).strength;
                // strength and savedStrength start equal, so finishing without saving puts back
                // the value read here.
                strength = i;
                savedStrength = i;
                borderEnabled = this.filterGroup.isFilterEnabled(20);
                savedBorderEnabled = this.borderEnabled;
                // Read once per session; decides whether apply and revert touch slots 17 and 18.
                usesBorderFlags = this.filterGroup.isFilterEnabled(18);
                container = iconTray;
                container.setOnTouchListener(this);
                return true;
            }
            return false;
        }
        if (selectedView != null) {
            selectedView.setChecked(false);
        }
        effectTileView.setChecked(true);
        effectTileView.refreshDrawableState();
        selectedView = effectTileView;
        // Settings of the filter now in slot 15 are copied onto the tapped tile's filter, so
        // switching filters keeps them.
        photoFilter.setBorder(newPhotoFilter.border);
        photoFilter.setStraightenStep(newPhotoFilter.straightenStep);
        photoFilter.setStraightenAngle(newPhotoFilter.straightenAngle);
        photoFilter.I(newPhotoFilter.H);
        photoFilter.C = newPhotoFilter.C;
        // The same filter keeps its current strength. A different filter whose strength is 0
        // starts at 100.
        if (photoFilter.filterId == newPhotoFilter.filterId) {
            photoFilter.setStrength(newPhotoFilter.strength);
        } else if (photoFilter.strength == 0) {
            photoFilter.setStrength(100);
        }
        // The slot 20 flag is read before slot 20 is replaced and then written back, so the border
        // on/off state survives the filter swap.
        boolean newBorderEnabled = igFilterGroup.isFilterEnabled(20);
        igFilterGroup.setFilter(15, photoFilter);
        igFilterGroup.setFilter(20, ((PhotoFilterItem) effectTileView.tileInfo).borderFilter);
        igFilterGroup.setFilterEnabled(20, newBorderEnabled);
        // Returns false: a plain selection opens no adjuster.
        editCallback.requestRender();
        return false;
    }

    @Override
    public final void enableEffect() {
        filterGroup.setFilterEnabled(20, savedBorderEnabled);
        getPhotoFilter(filterGroup).setStrength(savedStrength);
        if (usesBorderFlags) {
            filterGroup.setFilterEnabled(17, true);
            filterGroup.setFilterEnabled(18, true);
        }
    }

    @Override
    public final View createView(Context context) {
        ViewGroup iconTray = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.filter_strength_adjuster, null, false);
        IgEditSeekBar slider = (IgEditSeekBar) iconTray.findViewById(R.id.filter_strength_seek);
        // The slider starts at savedStrength, which equals strength at the start of a session.
        slider.setCurrentValue(savedStrength);
        slider.setOnSeekBarChangeListener(new StrengthSeekBarListener(this));
        ImageView toggleButton = (ImageView) iconTray.findViewById(R.id.button_toggle_border);
        // The border toggle is hidden when slot 20 holds no BorderFilter.
        if (((BorderFilter) filterGroup.getFilter(20)) == null) {
            toggleButton.setVisibility(View.GONE);
        } else {
            toggleButton.setSelected(savedBorderEnabled);
            toggleButton.setOnClickListener(new BorderToggleClickListener(this, toggleButton));
        }
        return iconTray;
    }

    // Slot 15 of the group holds the photo filter.
    public static PhotoFilter getPhotoFilter(IgFilterGroup filterGroup) {
        return (PhotoFilter) filterGroup.getFilter(15);
    }

    @Override
    public final boolean updateCheckState(EffectTileView tile, IgFilter filterGroup) {
        boolean checked = getPhotoFilter((IgFilterGroup) filterGroup).filterId == ((PhotoFilterItem) tile.tileInfo).photoFilter.filterId;
        tile.setChecked(checked);
        return checked;
    }

    @Override
    public final void release(boolean cancel) {
        // With save, the edited values become the saved ones; without it, the values from session
        // start are reapplied. Session fields are cleared afterwards, so onTouch and disableEffect
        // need a new bind first.
        if (!cancel) {
            savedBorderEnabled = borderEnabled;
            savedStrength = strength;
        }
        filterGroup.setFilterEnabled(20, savedBorderEnabled);
        getPhotoFilter(filterGroup).setStrength(savedStrength);
        container.setOnTouchListener(null);
        container = null;
        filterGroup = null;
        listener = null;
        touching = false;
    }

    @Override
    public final String getTitle() {
        // Needs a tile to have been selected first.
        return selectedView.tileInfo.getName();
    }

    // While pressed, the image is shown without the filter and border.
    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // Only ACTION_DOWN, ACTION_UP and ACTION_CANCEL count; other actions change nothing.
        // Returning true consumes the gesture, so the matching UP is delivered here.
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            touching = true;
            getPhotoFilter(filterGroup).setStrength(0);
            filterGroup.setFilterEnabled(20, false);
            listener.requestRender();
        } else if (motionEvent.getAction() == MotionEvent.ACTION_UP || motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
            touching = false;
            getPhotoFilter(filterGroup).setStrength(strength);
            filterGroup.setFilterEnabled(20, borderEnabled);
            listener.requestRender();
        }
        return true;
    }
}
