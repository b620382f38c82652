/*
 * Lets the user edit one adjustment of an IgFilterGroup with a slider and a press-to-compare
 * gesture. bind reads the group's current value for the tile's adjustType into savedValue and
 * strength and makes this controller the tray's touch listener. createView builds the slider
 * starting at savedValue, and setAdjustValue is the single path that writes a value into the
 * group. release keeps or reverts the value, writes it back and clears the session fields, so the
 * other instance methods need a fresh bind.
 */
package app.ui;

import android.content.Context;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.dalnera.creation.photo.edit.filter.BasicAdjustFilter;
import com.dalnera.creation.photo.edit.filter.BlurredLumAdjustFilter;
import com.dalnera.filterkit.filter.IgFilter;
import com.dalnera.filterkit.filter.IgFilterGroup;
import com.dalnera.ui.igeditseekbar.IgEditSeekBar;

import info.greensoft.igplus.R;

/**
 * Tool for one adjustment, chosen by adjustType, such as brightness or fade. A session runs from
 * bind to release, and the touch and seek listeners act on the current one.
 */
public final class AdjustFilterController implements FilterTool, View.OnTouchListener {
    /**
     * The icon tray passed to bind; it keeps this controller as its touch listener until release
     * detaches it.
     */
    private ViewGroup container;
    public IgFilterGroup filterGroup;
    public EditCallback listener;
    /**
     * Value read at bind; the slider starts from it, and enableEffect and release(true) write it
     * back.
     */
    private int savedValue;
    private EffectTileView selectedView;
    /**
     * Live value, written to the group by disableEffect, by onTouch on UP or CANCEL, and by
     * release(false).
     */
    public int strength;
    /**
     * True between an ACTION_DOWN and the next ACTION_UP or ACTION_CANCEL seen by onTouch.
     */
    public boolean touching;
    public boolean usesBorderFlags;
    private AdjustType adjustType;

    @Override
    public final void disableEffect() {
        // Slots 17 and 18 are cleared here and set again in enableEffect when usesBorderFlags
        // holds.
        AdjustFilterController.setAdjustValue(this, strength);
        if (usesBorderFlags) {
            filterGroup.setFilterEnabled(17, false);
            filterGroup.setFilterEnabled(18, false);
        }
    }

    private View createSeekBar(Context context, int maxValue, float defaultValue) {
        IgEditSeekBar slider = new IgEditSeekBar(context);
        slider.zeroFraction = defaultValue;
        slider.range = maxValue;
        // The slider opens at savedValue rather than strength, and its change listener is handed
        // this controller.
        slider.setCurrentValue(savedValue);
        slider.setOnSeekBarChangeListener(new AdjustSeekBarListener(this));
        return slider;
    }

    @Override
    public final boolean bind(View tile, ViewGroup iconTray, IgFilter filterGroup, EditCallback editCallback) {
        // Both casts below require an IgFilterGroup, an EffectTileView and an AdjustItem; anything
        // else throws ClassCastException.
        IgFilterGroup igFilterGroup = (IgFilterGroup) filterGroup;
        this.filterGroup = igFilterGroup;
        selectedView = (EffectTileView) tile;
        adjustType = ((AdjustItem) selectedView.tileInfo).adjustType;
        listener = editCallback;
        // savedValue and strength start equal; release(true) restores this reading.
        savedValue = AdjustFilterController.readValue(this.filterGroup, adjustType);
        strength = savedValue;
        container = iconTray;
        container.setOnTouchListener(this);
        // Slot 18's enabled state at bind time decides whether enableEffect and disableEffect
        // toggle slots 17 and 18.
        usesBorderFlags = igFilterGroup.isFilterEnabled(18);
        // Every tile opens a session here.
        return true;
    }

    @Override
    public final void enableEffect() {
        // Writes savedValue, not the live strength.
        AdjustFilterController.setAdjustValue(this, savedValue);
        if (usesBorderFlags) {
            filterGroup.setFilterEnabled(17, true);
            filterGroup.setFilterEnabled(18, true);
        }
    }

    /**
     * Static, so it reads filterGroup and adjustType from the controller passed in; both must be
     * set, so call it only between bind and release. Brightness, contrast, warmth, saturation,
     * vignette and fade are fields of the basic adjust filter and need invalidate; shadows,
     * highlights and sharpen go through setters on the slot 12 filter.
     */
    public static void setAdjustValue(AdjustFilterController adjustFilterController, int newValue) {
        // Slot 12 is fetched and cast for every type, so it must hold a BlurredLumAdjustFilter
        // even when the basic filter is the one edited.
        BlurredLumAdjustFilter blurredLumAdjustFilter = (BlurredLumAdjustFilter) adjustFilterController.filterGroup.getFilter(12);
        BasicAdjustFilter originalItem = TintFilterUtil.getBasicAdjustFilter(adjustFilterController.filterGroup);
        switch (adjustFilterController.adjustType) {
            case BRIGHTNESS:
                originalItem.brightness = newValue;
                originalItem.invalidate();
                break;
            case CONTRAST:
                originalItem.contrast = newValue;
                originalItem.invalidate();
                break;
            case SHADOWS:
                blurredLumAdjustFilter.setShadows(newValue);
                break;
            case HIGHLIGHTS:
                blurredLumAdjustFilter.setHighlights(newValue);
                break;
            case WARMTH:
                originalItem.warmth = newValue;
                originalItem.invalidate();
                break;
            case SATURATION:
                originalItem.saturation = newValue;
                originalItem.invalidate();
                break;
            case VIGNETTE:
                originalItem.vignette = newValue;
                originalItem.invalidate();
                break;
            case FADE:
                originalItem.fade = newValue;
                originalItem.invalidate();
                break;
            case SHARPEN:
                blurredLumAdjustFilter.setSharpen(newValue);
                break;
        }
        // Runs after every case, so slot 13's enabled flag follows the basic filter's isActive
        // even when only the slot 12 filter changed.
        adjustFilterController.filterGroup.setFilterEnabled(13, originalItem.isActive());
    }

    /**
     * Unlisted types read as 0, which updateCheckState and release treat the same as an unadjusted
     * value.
     */
    private static int readValue(IgFilterGroup igFilterGroup, AdjustType adjustType) {
        BlurredLumAdjustFilter blurredLumAdjustFilter = (BlurredLumAdjustFilter) igFilterGroup.getFilter(12);
        BasicAdjustFilter basicAdjustFilter = TintFilterUtil.getBasicAdjustFilter(igFilterGroup);
        switch (adjustType) {
            case BRIGHTNESS:
                return basicAdjustFilter.brightness;
            case CONTRAST:
                return basicAdjustFilter.contrast;
            case WARMTH:
                return basicAdjustFilter.warmth;
            case SATURATION:
                return basicAdjustFilter.saturation;
            case SHADOWS:
                return blurredLumAdjustFilter.shadows;
            case HIGHLIGHTS:
                return blurredLumAdjustFilter.highlights;
            case VIGNETTE:
                return basicAdjustFilter.vignette;
            case FADE:
                return basicAdjustFilter.fade;
            case SHARPEN:
                return blurredLumAdjustFilter.sharpen;
            default:
                return 0;
        }
    }

    @Override
    public final View createView(Context context) {
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setGravity(Gravity.CENTER);
        linearLayout.setBackgroundResource(ThemeUtil.resolveResourceId(context, R.attr.creationPrimaryBackgroundTop));

        // Two-sided adjustments use a centered slider, one-sided ones start at zero.
        View slider;
        switch (adjustType) {
            case BRIGHTNESS:
            case CONTRAST:
            case WARMTH:
            case SATURATION:
            case SHADOWS:
            case HIGHLIGHTS:
                // Two-sided types get range 200 with zeroFraction 0.5; one-sided types get range
                // 100 with zeroFraction 0.0.
                slider = createSeekBar(context, 200, 0.5f);
                break;
            case VIGNETTE:
            case FADE:
            case SHARPEN:
                slider = createSeekBar(context, 100, 0.0f);
                break;
            default:
                // An adjustType outside these nine yields no view.
                return null;
        }

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        int margin = context.getResources().getDimensionPixelSize(R.dimen.seek_bar_margins);
        layoutParams.setMargins(margin, 0, margin, 0);
        linearLayout.addView(slider, layoutParams);
        // The container is skipped so the slider's own
        // description is announced.
        linearLayout.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        // The description is the slider_type string filled with the tile's name.
        slider.setContentDescription(linearLayout.getResources().getString(R.string.slider_type, selectedView.tileInfo.getName()));
        return linearLayout;
    }

    @Override
    public final boolean updateCheckState(EffectTileView tile, IgFilter filterGroup) {
        IgFilterGroup igFilterGroup = (IgFilterGroup) filterGroup;
        // Uses the tile's own adjustType and the given group, so it needs no bound session; a
        // value of 0 leaves the tile unchecked.
        tile.setChecked(AdjustFilterController.readValue(igFilterGroup, ((AdjustItem) tile.tileInfo).adjustType) != 0);
        // Always reports false to the caller.
        return false;
    }

    @Override
    public final void release(boolean cancel) {
        // FilterTool's flag is a cancel: only Done (false) keeps the new value.
        if (!cancel) {
            // Example: bound at 10 and moved to 35, Done saves 35 and checks the tile, while a
            // cancel writes 10 back.
            savedValue = strength;
        }
        selectedView.setChecked(savedValue != 0);
        // Must run before filterGroup and adjustType are nulled below, since setAdjustValue reads
        // both.
        AdjustFilterController.setAdjustValue(this, savedValue);
        container.setOnTouchListener(null);
        container = null;
        selectedView = null;
        adjustType = null;
        filterGroup = null;
        listener = null;
    }

    @Override
    public final String getTitle() {
        // selectedView is null after release, so the title is only available during a session.
        return selectedView.tileInfo.getName();
    }

    // While pressed, the image is shown without this adjustment.
    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // Only ACTION_DOWN, ACTION_UP and ACTION_CANCEL count; other actions leave the preview
        // unchanged. DOWN shows the value 0, UP or CANCEL restores the live strength.
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            touching = true;
            AdjustFilterController.setAdjustValue(this, 0);
            // The preview is redrawn right after each write so the comparison shows immediately.
            listener.requestRender();
        } else if (motionEvent.getAction() == MotionEvent.ACTION_UP || motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
            touching = false;
            AdjustFilterController.setAdjustValue(this, strength);
            listener.requestRender();
        }
        // Consumes every event, so the tray keeps receiving the rest of the gesture, including the
        // UP.
        return true;
    }
}
