/*
 * Straightens the image by editing the step and angle of the PhotoFilter held in slot 15 of a
 * shared filter group. bind snapshots step and angle into both the saved and savedInitial fields,
 * installs a StraightenTouchListener on the container and shows the three-line grid. createView
 * builds the ruler slider, rotate button and degree labels, and slider changes go to
 * StraightenValueListener. Fling and rotate-drag gestures become angle changes pushed into the
 * slider rather than written to the filter. Slots 17 and 18 are switched off on touch down and
 * back on at drag end. release optionally rolls back, updates the tile and clears every reference.
 */
package app.ui;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.dalnera.creation.base.ui.sliderview.RulerView;
import com.dalnera.creation.base.ui.sliderview.SliderView;
import com.dalnera.creation.photo.edit.effectfilter.PhotoFilter;
import com.dalnera.filterkit.filter.IgFilter;
import com.dalnera.filterkit.filter.IgFilterGroup;

import info.greensoft.igplus.R;

public final class StraightenTool implements FilterTool, GestureTool {
    public EditCallback callback;
    public DegreeLabelController degreeLabels;
    public IgFilterGroup filterGroup;
    public PhotoFilter photoFilter;
    /**
     * disableEffect restores savedStep and savedAngle, while enableEffect and a cancelling release
     * use the Initial copies; bind sets both pairs to the same values.
     */
    public float savedAngle;
    private float savedAngleInitial;
    public int savedStep;
    private int savedStepInitial;
    public SliderView slider;
    private View sixGrid;
    private View threeGrid;
    public boolean hasSecondaryFilters;
    /**
     * Used by createView only when the bind-time angle is exactly 0.
     */
    private final float defaultAngle;
    private View view;
    private View container;
    private GridMode gridMode = GridMode.THREE;
    private View rotateButton;
    private StraightenTouchListener touchListener;
    private final String label;
    /**
     * Selects between the two layouts built in createView.
     */
    private final boolean useInflatedLayout;

    public StraightenTool(Resources resources, float defaultAngle, boolean useInflatedLayout) {
        this.label = resources.getString(R.string.straighten);
        this.defaultAngle = defaultAngle;
        this.useInflatedLayout = useInflatedLayout;
    }

    // Adds the rotation (in radians) to the current angle, clamped to +/-25 degrees.
    private void applyAngle(float f) {
        // Example: an angle of 20 plus a 0.1745 rad turn (about 10 degrees) gives 30, which is
        // clamped to 25; the sum is passed to the slider, not to the filter.
        f = Math.min(Math.max(this.photoFilter.straightenAngle + ((float) Math.toDegrees((double) f)), -25.0f), 25.0f);
        this.slider.setValue(f,
                false);
    }

    @Override
    public final void toggleGrid(float startX, float startY) {
        // Only one grid overlay is visible at a time.
        this.gridMode = this.gridMode.next();
        // 8 equals View.GONE and 0 equals View.VISIBLE, so the six grid shows only in SIX mode and
        // the three grid only in THREE mode.
        int visibility = 8;
        this.threeGrid.setVisibility(this.gridMode == GridMode.THREE ? View.VISIBLE : View.GONE);
        View view = this.sixGrid;
        boolean showSixGrid = this.gridMode == GridMode.SIX;
        if (showSixGrid) {
            visibility = 0;
        }
        view.setVisibility(visibility);
    }

    @Override
    public final void disableEffect() {
        // Disabling writes back the saved step and angle.
        this.photoFilter.setStraightenStep(this.savedStep);
        this.photoFilter.setStraightenAngle(this.savedAngle);
        if (this.hasSecondaryFilters) {
            this.filterGroup.setFilterEnabled(17, false);
            this.filterGroup.setFilterEnabled(18, false);
        }
    }

    @Override
    public final boolean bind(View view, ViewGroup toolsContainerView, IgFilter igFilter, EditCallback callback) {
        this.filterGroup = (IgFilterGroup) igFilter;
        this.view = view;
        this.photoFilter = (PhotoFilter) this.filterGroup.getFilter(15);
        this.callback = callback;
        // Two copies are kept so disable and enable can restore different snapshots.
        this.savedStepInitial = this.savedStep = this.photoFilter.straightenStep;
        this.savedAngleInitial = this.savedAngle = this.photoFilter.straightenAngle;
        this.touchListener = new StraightenTouchListener();
        StraightenTouchListener straightenTouchListener = this.touchListener;
        straightenTouchListener.tool = this;
        this.container = toolsContainerView;
        // The container listener forwards gestures here through the tool reference set just above.
        this.container.setOnTouchListener(straightenTouchListener);
        this.threeGrid = toolsContainerView.findViewById(R.id.straighten_grid_overlay_3);
        this.threeGrid.setVisibility(View.VISIBLE);
        this.sixGrid = toolsContainerView.findViewById(R.id.straighten_grid_overlay_6);
        this.sixGrid.setVisibility(View.GONE);
        this.hasSecondaryFilters = this.filterGroup.isFilterEnabled(18);
        return true;
    }

    @Override
    public final void enableEffect() {
        // Enabling restores the bind-time Initial step and angle.
        this.photoFilter.setStraightenStep(this.savedStepInitial);
        this.photoFilter.setStraightenAngle(this.savedAngleInitial);
        if (this.hasSecondaryFilters) {
            this.filterGroup.setFilterEnabled(17, true);
            this.filterGroup.setFilterEnabled(18, true);
        }
    }

    @Override
    public final void onFocusChanged(boolean focused) {
    }

    @Override
    public final void onFling(float x, float y, float dx, float dy, float velocityX, float velocityY) {
        // Half the vertical velocity, negated, is treated as radians; velocityY 0.2 gives -0.1
        // rad, about -5.7 degrees.
        if (velocityY != 0.0d) {
            applyAngle(-velocityY / 2.0f);
        }
    }

    @Override
    public final void onRotateDrag(float f, float f2, float f3, float f4) {
        if (f3 != 0.0f || f4 != 0.0f) {
            // The larger delta picks the axis, and the arctangent of that delta over half the
            // container size is scaled by the touch's offset from the centre line. Example: height
            // 1000, dx 50 at y 250 gives atan(50/500) = 0.0997 times (500-250)/500 = 0.5, about
            // 0.05 rad. Touches past the centre flip the sign.
            f = Math.abs(f3) > Math.abs(f4) ? (((float) Math.atan((double) (f3 / (((float) this.container.getHeight()) / 2.0f)))) * ((((float) this.container.getHeight()) / 2.0f) - f2)) / ((((float) this.container.getHeight()) / 2.0f) / 1.0f) : (((float) Math.atan((double) (-f4 / (((float) this.container.getWidth()) / 2.0f)))) * ((((float) this.container.getWidth()) / 2.0f) - f)) / ((((float) this.container.getWidth()) / 2.0f) / 1.0f);
            applyAngle(f);
        }
    }

    @Override
    public final void onDragEnd(float startX, float startY) {
        // This relies on hasSecondaryFilters as refreshed by onTouchDown, so only slots it
        // switched off are switched back on.
        if (this.hasSecondaryFilters) {
            this.filterGroup.setFilterEnabled(17, true);
            this.filterGroup.setFilterEnabled(18, true);
            this.callback.requestRender();
        }
    }

    @Override
    public final View createView(Context themedContext) {
        ViewGroup viewGroup;
        RulerView rulerView;
        // The inflated layout carries its own rotate button and labels; otherwise they come from
        // the container, which bind must already have set.
        if (this.useInflatedLayout) {
            viewGroup = (ViewGroup) LayoutInflater.from(themedContext).inflate(R.layout.straightener_ruler, null, false);
            this.rotateButton = viewGroup.findViewById(R.id.straighten_rotate_button);
            this.degreeLabels = new DegreeLabelController((LinearLayout) viewGroup.findViewById(R.id.degree_label_container), true);
            this.degreeLabels.container.setBackgroundResource(0);
        } else {
            viewGroup = (ViewGroup) LayoutInflater.from(themedContext).inflate(R.layout.sliderview_whiteout_layout, null, false);
            this.rotateButton = this.container.findViewById(R.id.filter_preview_rotate90_button);
            this.degreeLabels = new DegreeLabelController((LinearLayout) this.container.findViewById(R.id.degree_label_container), true);
        }
        rulerView = (RulerView) viewGroup.findViewById(R.id.angle_ruler_view);
        rulerView.tickOffsetRatio = 0.3f;
        rulerView.tickHeightRatio = 0.3f;
        rulerView.edgePadding = 1;
        this.slider = (SliderView) viewGroup.findViewById(R.id.photo_sliderview);
        // A nonzero bind-time angle is shown as is; otherwise the slider starts at defaultAngle
        // with the other flag value.
        if (this.savedAngleInitial != 0.0f) {
            this.slider.setValue(this.savedAngleInitial, false);
        } else {
            this.slider.setValue(this.defaultAngle, true);
        }
        this.rotateButton.setOnClickListener(new RotateButtonClickListener(this));
        this.rotateButton.setVisibility(View.VISIBLE);
        this.slider.valueListener = new StraightenValueListener(this);
        this.degreeLabels.setOnClickListener(new ResetClickListener(this));
        this.degreeLabels.initLabels();
        return viewGroup;
    }

    @Override
    public final String getTitle() {
        return this.label;
    }

    @Override
    public final boolean updateCheckState(EffectTileView effectTileView, IgFilter igFilter) {
        // Only a nonzero angle checks the tile; the step is ignored.
        effectTileView.setChecked(((PhotoFilter) ((IgFilterGroup) igFilter).getFilter(15)).straightenAngle != 0.0f);
        return false;
    }

    @Override
    public final void onTouchDown() {
        // Re-read on every touch down so the state of slot 18 at that moment decides what
        // onDragEnd restores.
        this.hasSecondaryFilters = this.filterGroup.isFilterEnabled(18);
        if (this.hasSecondaryFilters) {
            this.filterGroup.setFilterEnabled(17, false);
            this.filterGroup.setFilterEnabled(18, false);
            this.callback.requestRender();
        }
    }

    @Override
    public final void release(boolean cancel) {
        boolean straightened;
        // A true flag (cancel) rolls the filter back to the bind-time step and angle before the tile
        // state is read.
        if (cancel) {
            this.photoFilter.setStraightenStep(this.savedStepInitial);
            this.photoFilter.setStraightenAngle(this.savedAngleInitial);
        }
        // The angle is read after any rollback, so a cancelled edit checks the tile by the
        // bind-time angle.
        if (this.photoFilter.straightenAngle != 0.0f) {
            straightened = true;
        } else {
            straightened = false;
        }
        // The bound view may be a tile or a plain view; the latter is marked through its selected
        // state.
        if (this.view instanceof EffectTileView) {
            ((EffectTileView) this.view).setChecked(straightened);
        } else {
            this.view.setSelected(straightened);
        }
        this.rotateButton.setVisibility(View.GONE);
        this.degreeLabels.clear();
        this.threeGrid.setVisibility(View.GONE);
        this.sixGrid.setVisibility(View.GONE);
        // The listener is reset and detached before the fields are nulled, so no gesture reaches a
        // released tool.
        this.touchListener.reset();
        this.container.setOnTouchListener(null);
        this.container = null;
        this.view = null;
        this.rotateButton = null;
        this.threeGrid = null;
        this.sixGrid = null;
        this.filterGroup = null;
        this.photoFilter = null;
        this.callback = null;
        this.slider = null;
        this.touchListener = null;
        this.degreeLabels = null;
    }

}
