/*
 * Runs the tint step of a photo editor. It keeps a shadow tint and a highlight tint, each a color
 * plus a strength set on a slider with range 100, and writes them into the basic adjust filter
 * taken from a filter group. bind copies the filter's four values into the controller. createView
 * builds the picker, slider and title views and records backups. release either commits those
 * values or restores the backups, then drops its view references. The two titles choose which side
 * the single picker and slider edit; applyToFilter is the one path that pushes all four values to
 * the filter.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalnera.creation.photo.edit.filter.BasicAdjustFilter;
import com.dalnera.creation.photo.edit.tint.IgTintColorPicker;
import com.dalnera.filterkit.filter.IgFilter;
import com.dalnera.filterkit.filter.IgFilterGroup;
import com.dalnera.ui.igeditseekbar.IgEditSeekBar;

import info.greensoft.igplus.R;

/**
 * Answers the FilterTool callbacks (bind, createView, enable and disable, release, title) and
 * listens for touches on the bound container.
 */
public final class TintAdjustController implements FilterTool, View.OnTouchListener {
    public ViewGroup container;
    public int highlightStrength;
    public boolean useCompactLayout;
    public View primaryButtons;
    public View primaryTintView;
    public EditCallback callback;
    public int highlightStrengthSnapshot;
    public int shadowStrengthSnapshot;
    public View secondaryButtons;
    public IgEditSeekBar strengthSlider;
    public int shadowStrength;
    public Spring springAnimator;
    /**
     * Read in bind from whether slot 18 is enabled, and gates the toggling of slots 17 and 18.
     */
    public boolean supportsSplitEdit;
    public boolean isTouching;
    private TextView highlightsTitle;
    private TextView shadowsTitle;
    private BasicAdjustFilter adjustFilter;
    private IgTintColorPicker tintPicker;
    private int highlightColor;
    /**
     * The backup fields hold the last committed values: release(true) copies them back, and
     * release(false) overwrites them with the current values.
     */
    private int backupHighlightStrength;
    private int backupHighlightColor;
    private int backupShadowStrength;
    private int backupShadowColor;
    private int selectedTitleColor;
    private int shadowColor;
    private SpringSystem springSystem;
    private EffectTileView tintTypeView;
    private int unselectedTitleColor;
    /**
     * Picks which side setColor, setStrength and the picker act on; bind resets it to true.
     */
    public boolean editingShadows = true;
    public IgFilterGroup filterGroup;

/**
 * Copies all four controller values into the group's basic adjust filter and invalidates it. It
 * requests no render itself, so bind and onTouch call requestRender after it.
 */
public static void applyToFilter(TintAdjustController tintAdjustController) {
        BasicAdjustFilter filter = TintFilterUtil.getBasicAdjustFilter(tintAdjustController.filterGroup);
        int shadowStrength = tintAdjustController.shadowStrength;
        int shadowColor = tintAdjustController.shadowColor;
        int highlightStrength = tintAdjustController.highlightStrength;
        int highlightColor = tintAdjustController.highlightColor;
        filter.shadowTintStrength = shadowStrength;
        filter.highlightTintStrength = highlightStrength;
        filter.shadowTintColor = shadowColor;
        filter.highlightTintColor = highlightColor;
        filter.invalidate();
        // Filter slot 13 holds the basic adjust filter; it is only enabled while it changes the image.
        tintAdjustController.filterGroup.setFilterEnabled(13, filter.isActive());
    }

/**
 * Acts only when the requested side differs from the current one, so tapping the title that is
 * already selected does nothing.
 */
public static void setEditingShadows(TintAdjustController tintAdjustController, boolean shadows) {
        if (!tintAdjustController.editingShadows && shadows) {
            tintAdjustController.shadowsTitle.setTextColor(tintAdjustController.selectedTitleColor);
            tintAdjustController.highlightsTitle.setTextColor(tintAdjustController.unselectedTitleColor);
            // The flag is flipped before setColor so the color is written to the shadow side. If
            // these two lines were swapped, the shadow color would overwrite highlightColor.
            tintAdjustController.editingShadows = shadows;
            // The slider jumps to the stored strength of the side now being edited; for example,
            // switching to shadows with shadowStrength 30 moves it to 30.
            tintAdjustController.strengthSlider.setCurrentValue(tintAdjustController.shadowStrength);
            setColor(tintAdjustController, tintAdjustController.shadowColor);
            tintAdjustController.tintPicker.setCurrentColor(tintAdjustController.shadowColor);
            tintAdjustController.tintPicker.setAdjustingShadows(true);
        }
        if (tintAdjustController.editingShadows && !shadows) {
            tintAdjustController.highlightsTitle.setTextColor(tintAdjustController.selectedTitleColor);
            tintAdjustController.shadowsTitle.setTextColor(tintAdjustController.unselectedTitleColor);
            tintAdjustController.editingShadows = shadows;
            tintAdjustController.strengthSlider.setCurrentValue(tintAdjustController.highlightStrength);
            setColor(tintAdjustController, tintAdjustController.highlightColor);
            tintAdjustController.tintPicker.setCurrentColor(tintAdjustController.highlightColor);
            tintAdjustController.tintPicker.setAdjustingShadows(false);
        }
    }

/**
 * Stores only into the controller, and the filter sees the new strength only after applyToFilter
 * runs. With editingShadows true and i = 40, shadowStrength becomes 40 and highlightStrength is
 * untouched.
 */
public static void setStrength(TintAdjustController tintAdjustController, int i) {
        if (tintAdjustController.editingShadows) {
            tintAdjustController.shadowStrength = i;
        } else {
            tintAdjustController.highlightStrength = i;
        }
    }

/**
 * Writes straight to adjustFilter, which is assigned only in updateCheckState. That must therefore
 * run before any color change.
 */
public static void setColor(TintAdjustController tintAdjustController, int i) {
        // Unlike setStrength, the color reaches the filter at once and a render is requested.
        if (tintAdjustController.editingShadows) {
            tintAdjustController.shadowColor = i;
            tintAdjustController.adjustFilter.shadowTintColor = i;
        } else {
            tintAdjustController.highlightColor = i;
            tintAdjustController.adjustFilter.highlightTintColor = i;
        }
        tintAdjustController.adjustFilter.invalidate();
        tintAdjustController.callback.requestRender();
    }

    @Override
    public final void disableEffect() {
        // Re-sends the current side's own color and strength, so these calls change no stored
        // value, but setColor still invalidates and requests a render.
        setColor(this, this.editingShadows ? this.shadowColor : this.highlightColor);
        setStrength(this, this.editingShadows ? this.shadowStrength : this.highlightStrength);
        applyToFilter(this);
        // Slots 17 and 18 are switched only when slot 18 was enabled at bind time.
        if (this.supportsSplitEdit) {
            this.filterGroup.setFilterEnabled(17, false);
            this.filterGroup.setFilterEnabled(18, false);
        }
    }

    @Override
    public final boolean bind(View view, ViewGroup viewGroup, IgFilter igFilter, EditCallback callback) {
        // The view must be an EffectTileView and the filter an IgFilterGroup; otherwise these
        // casts throw.
        this.tintTypeView = (EffectTileView) view;
        this.container = viewGroup;
        this.container.setOnTouchListener(this);
        this.filterGroup = (IgFilterGroup) igFilter;
        // The layout listener gets the controller so it can act after the container is laid out.
        this.container.getViewTreeObserver().addOnGlobalLayoutListener(new TintGlobalLayoutListener(this));
        BasicAdjustFilter filter = TintFilterUtil.getBasicAdjustFilter(this.filterGroup);
        // The controller starts from whatever the filter already holds, so reopening the tool
        // resumes the earlier tint.
        this.shadowStrength = filter.shadowTintStrength;
        this.highlightStrength = filter.highlightTintStrength;
        this.shadowColor = filter.shadowTintColor;
        this.highlightColor = filter.highlightTintColor;
        this.callback = callback;
        // Always starts on the shadow side, which matches the shadow values that createView puts
        // into the picker and slider.
        this.editingShadows = true;
        // highlightsTitle is assigned only in createView, so it is still null when bind runs
        // first.
        if (this.highlightsTitle != null) {
            this.highlightsTitle.setTextColor(this.unselectedTitleColor);
        }
        this.supportsSplitEdit = this.filterGroup.isFilterEnabled(18);
        applyToFilter(this);
        this.callback.requestRender();
        return true;
    }

    @Override
    public final void enableEffect() {
        // Same steps as disableEffect except that slots 17 and 18 are turned on. Neither method
        // zeroes the tint values themselves.
        setColor(this, this.editingShadows ? this.shadowColor : this.highlightColor);
        setStrength(this, this.editingShadows ? this.shadowStrength : this.highlightStrength);
        applyToFilter(this);
        if (this.supportsSplitEdit) {
            this.filterGroup.setFilterEnabled(17, true);
            this.filterGroup.setFilterEnabled(18, true);
        }
    }

    @Override
    public final View createView(Context context) {
        ViewGroup inflate = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.tint_adjust_layout, null, false);
        this.useCompactLayout = EditorLayoutUtil.isCompactLayout(context);
        inflate.findViewById(R.id.tint_type_adjust).setVisibility(View.VISIBLE);
        this.shadowsTitle = (TextView) inflate.findViewById(R.id.adjust_shadows_title);
        this.shadowsTitle.setOnClickListener(new TintShadowsClickListener(this));
        this.highlightsTitle = (TextView) inflate.findViewById(R.id.adjust_highlights_title);
        this.highlightsTitle.setOnClickListener(new TintHighlightsClickListener(this));
        // The context must be an Activity: the accept and cancel button rows are looked up in the
        // activity's window, not in the inflated layout.
        final Activity activity = (Activity) context;
        this.primaryButtons = activity.findViewById(R.id.primary_accept_buttons);
        this.primaryButtons.bringToFront();
        this.secondaryButtons = activity.findViewById(R.id.secondary_accept_buttons);
        if (!this.useCompactLayout) {
            ((TextView) this.secondaryButtons.findViewById(R.id.adjust_title)).setText(R.string.strength);
        }
        this.secondaryButtons.findViewById(R.id.button_accept_adjust).setOnClickListener(new TintAcceptClickListener(this));
        this.secondaryButtons.findViewById(R.id.button_cancel_adjust).setOnClickListener(new TintCancelClickListener(this));
        this.primaryTintView = inflate.findViewById(R.id.primary_tint_adjustment_view);
        this.primaryTintView.bringToFront();
        this.tintPicker = (IgTintColorPicker) inflate.findViewById(R.id.tint_picker_container);
        // The picker and slider start on the shadow values because editingShadows begins true.
        this.tintPicker.setCurrentColor(shadowColor);
        tintPicker.setOnTintColorChangeListener(new TintColorChangeListener(this));
        TextView textView = (TextView) inflate.findViewById(R.id.nux_tap_again_to_adjust);
        IgTintColorPicker igTintColorPicker = this.tintPicker;
        igTintColorPicker.tapAgainHint = textView;
        this.strengthSlider = (IgEditSeekBar) inflate.findViewById(R.id.tint_slider_container);
        this.strengthSlider.zeroFraction = 0.0f;
        this.strengthSlider.range = 100;
        this.strengthSlider.setCurrentValue(shadowStrength);
        this.strengthSlider.setOnSeekBarChangeListener(new TintStrengthChangeListener(this));
        this.springSystem = SpringSystem.create();
        // A spring with tension 30 and friction 4 and clamped overshoot; TintSpringListener
        // receives its updates.
        SpringConfig springParams = SpringConfig.fromTensionAndFriction(30.0d, 4.0d);
        this.springAnimator = this.springSystem.createSpring();
        this.springAnimator.setParams(springParams);
        this.springAnimator.addListener(new TintSpringListener(this));
        this.springAnimator.clampOvershoot = true;
        this.unselectedTitleColor = ColorResources.getColor(context, R.color.grey_5);
        this.selectedTitleColor = ColorResources.getColor(context, R.color.blue_5);
        // These backups are what release(true) restores on cancel, and the strength snapshots
        // start equal to them.
        this.backupShadowColor = this.shadowColor;
        this.backupHighlightColor = this.highlightColor;
        this.backupShadowStrength = this.shadowStrength;
        this.backupHighlightStrength = this.highlightStrength;
        this.shadowStrengthSnapshot = this.backupShadowStrength;
        this.highlightStrengthSnapshot = this.backupHighlightStrength;
        inflate.post(new TintLayoutRunnable(this, inflate));
        return inflate;
    }

    @Override
    public final boolean updateCheckState(EffectTileView toolButton, IgFilter igFilter) {
        // Also caches the filter that setColor writes to directly.
        this.adjustFilter = TintFilterUtil.getBasicAdjustFilter((IgFilterGroup) igFilter);
        // Checked when either tint color is above 0; for example, shadow 0 and highlight 3 gives
        // checked. It returns false in every case.
        toolButton.setChecked(this.adjustFilter.shadowTintColor > 0 || this.adjustFilter.highlightTintColor > 0);
        return false;
    }

    @Override
    public final void release(boolean cancel) {
        if (!cancel) {
            // When the shadow color maps to TintColor.NONE, the shadow strength is reset to 50
            // before being committed; the backup copy below then also holds 50.
            if (TintColors.fromValue(this.shadowColor) == TintColor.NONE) {
                this.shadowStrength = 50;
                this.backupShadowStrength = 50;
            }
            this.backupShadowColor = this.shadowColor;
            this.backupHighlightColor = this.highlightColor;
            this.backupShadowStrength = this.shadowStrength;
            this.backupHighlightStrength = this.highlightStrength;
        } else {
            // On cancel, all four values roll back to the last committed state.
            this.shadowColor = this.backupShadowColor;
            this.highlightColor = this.backupHighlightColor;
            this.shadowStrength = this.backupShadowStrength;
            this.highlightStrength = this.backupHighlightStrength;
        }
        boolean hasTint = true;
        EffectTileView toolButton = this.tintTypeView;
        // Unchecked only when both colors are 0 or below, which matches the test in
        // updateCheckState.
        if (this.highlightColor <= 0 && this.shadowColor <= 0) {
            hasTint = false;
        }
        toolButton.setChecked(hasTint);
        // Pushes the committed or restored values, so a cancel also undoes any color that setColor
        // wrote to the filter earlier.
        applyToFilter(this);
        // From here the controller drops its spring, view, callback and filter-group references.
        // bind and createView must run again before other methods are used, because most of them
        // dereference these fields.
        this.springAnimator.destroy();
        this.springAnimator = null;
        this.springSystem = null;
        this.container.setOnTouchListener(null);
        this.container = null;
        this.primaryTintView.bringToFront();
        // The secondary buttons are hidden and the primary
        // ones shown again.
        this.secondaryButtons.setVisibility(View.GONE);
        this.secondaryButtons = null;
        this.primaryButtons.setVisibility(View.VISIBLE);
        this.primaryTintView.setVisibility(View.VISIBLE);
        this.primaryButtons = null;
        this.primaryTintView = null;
        this.callback = null;
        this.filterGroup = null;
        this.tintTypeView = null;
        this.strengthSlider = null;
    }

    @Override
public final boolean onTouch(View view, MotionEvent motionEvent) {
        // On ACTION_DOWN, zeroing all four filter fields shows the image without the
        // tint, while the controller fields keep the real values.
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            // While pressed, preview the image without the tint.
            this.isTouching = true;
            // The filter is fetched from the group on each press instead of using the cached
            // adjustFilter.
            BasicAdjustFilter filter = TintFilterUtil.getBasicAdjustFilter(this.filterGroup);
            filter.shadowTintStrength = 0;
            filter.highlightTintStrength = 0;
            filter.shadowTintColor = 0;
            filter.highlightTintColor = 0;
            filter.invalidate();
            this.callback.requestRender();
        } else if (motionEvent.getAction() == MotionEvent.ACTION_UP || motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
            // Lifting or cancelling the touch rewrites the filter from the controller fields,
            // bringing back the tint hidden on ACTION_DOWN.
            this.isTouching = false;
            applyToFilter(this);
            this.callback.requestRender();
        }
        // Returning true consumes every event, so the container receives the whole gesture
        // including the up or cancel event; moves change nothing.
        return true;
    }

    @Override
    public final String getTitle() {
        // Needs tintTypeView, which is set in bind and cleared in release.
        return this.tintTypeView.tileInfo.getName();
    }
}
