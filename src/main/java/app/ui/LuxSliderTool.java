/*
 * Drives a slider tool for the Lux filter kept in slot 9 of a shared filter group. bind records
 * the filter's strength as originalValue and startValue and installs the tool as the touch
 * listener on the tools container. The seek bar from createView reports through
 * LuxSeekBarListener. Pressing the container previews strength 0 and lifting restores startValue,
 * each followed by a render request. enableEffect and disableEffect switch between startValue and
 * originalValue together with slots 17 and 18, and release applies the final value and clears
 * every reference.
 */
package app.ui;

import android.content.Context;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.dalnera.creation.photo.edit.luxfilter.LuxFilter;
import com.dalnera.filterkit.filter.IgFilter;
import com.dalnera.filterkit.filter.IgFilterGroup;
import com.dalnera.ui.igeditseekbar.IgEditSeekBar;

import info.greensoft.igplus.R;

public final class LuxSliderTool implements FilterTool, View.OnTouchListener {
    public EditCallback callback;
    public int originalValue;
    public IgFilterGroup filterGroup;
    private ViewGroup touchTarget;
    public boolean hasSecondaryFilters;
    public boolean pressed;
    public IgEditSeekBar seekBar;
    public int startValue;

    // Filter slot 9 holds the Lux filter; it is only enabled for positive values.
    public static void applyValue(LuxSliderTool luxSliderTool, int i) {
        ((LuxFilter) luxSliderTool.filterGroup.getFilter(9)).setStrength(i);
        // The strength is written before the enable check, so a value of 0 or -1 is stored but
        // leaves slot 9 disabled.
        luxSliderTool.filterGroup.setFilterEnabled(9, i > 0);
    }

    @Override
    public final void disableEffect() {
        // Disabling restores the bind-time strength, not zero.
        applyValue(this, this.originalValue);
        if (this.hasSecondaryFilters) {
            this.filterGroup.setFilterEnabled(17, false);
            this.filterGroup.setFilterEnabled(18, false);
        }
    }

    @Override
    public final boolean bind(View view, ViewGroup toolsContainerView, IgFilter igFilter, EditCallback callback) {
        this.filterGroup = (IgFilterGroup) igFilter;
        this.callback = callback;
        // The stored strength may be -1, which createView treats specially.
        this.originalValue = this.startValue = ((LuxFilter) this.filterGroup.getFilter(9)).strength;
        this.touchTarget = toolsContainerView;
        this.touchTarget.setOnTouchListener(this);
        // Captured once here; only when true do enableEffect and disableEffect switch slots 17 and
        // 18.
        this.hasSecondaryFilters = this.filterGroup.isFilterEnabled(18);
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
    public final String getTitle() {
        return "Lux";
    }

    @Override
    public final boolean updateCheckState(EffectTileView effectTileView, IgFilter igFilter) {
        // Unlike the other tools, the tile's checked state is left untouched.
        return false;
    }

    @Override
    public final View createView(Context context) {
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setGravity(Gravity.CENTER);
        linearLayout.setBackgroundResource(ThemeUtil.resolveResourceId(context, R.attr.creationPrimaryBackgroundTop));
        this.seekBar = new IgEditSeekBar(context);
        IgEditSeekBar igEditSeekBar = this.seekBar;
        igEditSeekBar.zeroFraction = 0.0f;
        igEditSeekBar.range = 100;
        igEditSeekBar = this.seekBar;
        int i = this.startValue;
        // A stored -1 is shown as 50 on the seek bar, while startValue itself stays -1 until the
        // listener changes it.
        igEditSeekBar.setCurrentValue(i == -1 ? 50 : i);
        this.seekBar.setOnSeekBarChangeListener(new LuxSeekBarListener(this));
        View view = this.seekBar;
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        int dimensionPixelSize = context.getResources().getDimensionPixelSize(R.dimen.seek_bar_margins);
        layoutParams.setMargins(dimensionPixelSize, 0, dimensionPixelSize, 0);
        linearLayout.addView(view, layoutParams);
        // getTitle returns a constant, so the description does not depend on bind.
        linearLayout.setContentDescription(linearLayout.getResources().getString(R.string.slider_type, getTitle()));
        return linearLayout;
    }

    @Override
    public final void release(boolean z) {
        if (z) {
            // On cancel the bind-time strength replaces the slider's last value.
            this.startValue = this.originalValue;
        }
        applyValue(this, this.startValue);
        this.touchTarget.setOnTouchListener(null);
        this.touchTarget = null;
        this.filterGroup = null;
        this.callback = null;
        // seekBar is cleared, so createView has to run again after the next bind.
        this.seekBar = null;
    }

    // Holding a finger down shows the image without the effect.
    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // Only ACTION_DOWN, ACTION_UP and ACTION_CANCEL count; other actions are ignored but
        // still consumed by returning true.
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            this.pressed = true;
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
