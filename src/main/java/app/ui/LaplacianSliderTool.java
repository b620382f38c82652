/*
 * Drives a slider tool for the local Laplacian filter kept in slot 10 of a shared filter group.
 * bind captures the tile view, touch container, group and callback. It records the filter's
 * userStrength as both originalValue and startValue, and may apply a helper default when the
 * combined strength is zero. The seek bar built in createView reports through
 * LaplacianSeekBarListener, while presses on the container preview the image with userStrength
 * zeroed. enableEffect, disableEffect and release all write through applyValue, and release drops
 * every reference, so bind must come before any other call.
 */
package app.ui;

import android.content.Context;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.dalnera.creation.photo.edit.luxfilter.LocalLaplacianFilter;
import com.dalnera.filterkit.filter.IgFilter;
import com.dalnera.filterkit.filter.IgFilterGroup;
import com.dalnera.ui.igeditseekbar.IgEditSeekBar;

import info.greensoft.igplus.R;

public final class LaplacianSliderTool implements FilterTool, View.OnTouchListener {
    /**
     * Read once in bind from slot 18; only when true do enableEffect and disableEffect also switch
     * slots 17 and 18.
     */
    public boolean hasSecondaryFilters;
    private LaplacianHelper helper;
    private ViewGroup touchTarget;
    public IgFilterGroup filterGroup;
    private EffectTileView checkView;
    public boolean pressed;
    public int originalValue;
    /**
     * startValue begins equal to originalValue and is what enableEffect, touch release and release
     * apply; originalValue is the bind-time strength kept for cancelling.
     */
    public int startValue;
    public EditCallback callback;

    public LaplacianSliderTool(LaplacianHelper laplacianHelper) {
        this.helper = laplacianHelper;
    }

    // Filter slot 10 holds the local Laplacian filter; it stays enabled while its combined strength is positive.
    public static void applyValue(LaplacianSliderTool laplacianSliderTool, int i) {
        LocalLaplacianFilter localLaplacianFilter = (LocalLaplacianFilter) laplacianSliderTool.filterGroup.getFilter(10);
        // The slot stays enabled while baseStrength + userStrength > 0, so a nonzero baseStrength keeps it on even when userStrength is 0; for
        // example baseStrength = 20 and userStrength = 0 leaves it enabled.
        localLaplacianFilter.userStrength = i;
        // The filter is invalidated after userStrength is written so the new strength is picked up on the
        // next render.
        localLaplacianFilter.invalidate();
        laplacianSliderTool.filterGroup.setFilterEnabled(10, localLaplacianFilter.baseStrength + localLaplacianFilter.userStrength > 0);
    }

    @Override
    public final void disableEffect() {
        // Disabling restores the bind-time strength rather than zero.
        applyValue(this, this.originalValue);
        if (this.hasSecondaryFilters) {
            this.filterGroup.setFilterEnabled(17, false);
            this.filterGroup.setFilterEnabled(18, false);
        }
    }

    @Override
    public final boolean bind(View view, ViewGroup toolsContainerView, IgFilter igFilter, EditCallback callback) {
        this.checkView = (EffectTileView) view;
        this.touchTarget = toolsContainerView;
        this.filterGroup = (IgFilterGroup) igFilter;
        this.callback = callback;
        // Both fields get the same bind-time userStrength through the chained assignment.
        this.originalValue = this.startValue = ((LocalLaplacianFilter) this.filterGroup.getFilter(10)).userStrength;
        this.touchTarget.setOnTouchListener(this);
        this.hasSecondaryFilters = this.filterGroup.isFilterEnabled(18);
        LocalLaplacianFilter localLaplacianFilter = (LocalLaplacianFilter) this.filterGroup.getFilter(10);
        // z holds only when the filter is present and baseStrength + userStrength is 0, e.g. 0 +
        // 0; then, if the helper agrees, a default is applied and the whole group is invalidated
        // so it re-renders.
        boolean z = localLaplacianFilter != null && localLaplacianFilter.baseStrength + localLaplacianFilter.userStrength == 0;
        if (z && this.helper.shouldApplyDefault()) {
            this.helper.applyDefault();
            this.filterGroup.invalidate();
        }
        return true;
    }

    @Override
    public final void enableEffect() {
        applyValue(this, this.startValue);
        if (this.hasSecondaryFilters) {
            this.filterGroup.setFilterEnabled(17, true);
            this.filterGroup.setFilterEnabled(18, true);
        }
    }

    @Override
    public final boolean updateCheckState(EffectTileView effectTileView, IgFilter igFilter) {
        // The tile is checked from userStrength alone, ignoring baseStrength.
        effectTileView.setChecked(((LocalLaplacianFilter) ((IgFilterGroup) igFilter).getFilter(10)).userStrength != 0);
        return false;
    }

    @Override
    public final View createView(Context context) {
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setGravity(Gravity.CENTER);
        linearLayout.setBackgroundResource(ThemeUtil.resolveResourceId(context, R.attr.creationPrimaryBackgroundTop));
        IgEditSeekBar igEditSeekBar = new IgEditSeekBar(context);
        // With zeroFraction 0 and range 100 the seek bar's zero sits at its start, and it opens at
        // startValue.
        igEditSeekBar.zeroFraction = 0.0f;
        igEditSeekBar.range = 100;
        igEditSeekBar.setCurrentValue(this.startValue);
        igEditSeekBar.setOnSeekBarChangeListener(new LaplacianSeekBarListener(this));
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        int dimensionPixelSize = context.getResources().getDimensionPixelSize(R.dimen.seek_bar_margins);
        layoutParams.setMargins(dimensionPixelSize, 0, dimensionPixelSize, 0);
        linearLayout.addView(igEditSeekBar, layoutParams);
        // getTitle reads checkView, so createView only works after bind has set it.
        linearLayout.setContentDescription(linearLayout.getResources().getString(R.string.slider_type, getTitle()));
        return linearLayout;
    }

    @Override
    public final void release(boolean z) {

        if (z) {
            // On cancel the bind-time strength replaces whatever the slider last set.
            this.startValue = this.originalValue;
        }
        // The tile is checked from startValue before the value is written back, matching what
        // updateCheckState would read afterwards.
        this.checkView.setChecked(this.startValue != 0);
        applyValue(this, this.startValue);
        // The listener is detached before touchTarget is nulled; otherwise the container would
        // keep calling into a released tool.
        this.touchTarget.setOnTouchListener(null);
        this.checkView = null;
        this.touchTarget = null;
        this.filterGroup = null;
        this.callback = null;
    }

    @Override
    public final String getTitle() {
        return this.checkView.tileInfo.getName();
    }

    // Holding a finger down shows the image without the effect.
    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            this.pressed = true;
            // Only userStrength is zeroed, so a positive baseStrength still shows during the
            // press.
            applyValue(this, 0);
            this.callback.requestRender();
        } else if (motionEvent.getAction() == MotionEvent.ACTION_UP || motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
            this.pressed = false;
            // Lifting the finger restores the slider's current value.
            applyValue(this, this.startValue);
            this.callback.requestRender();
        }
        return true;
    }


}
