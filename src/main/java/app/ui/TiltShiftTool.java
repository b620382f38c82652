package app.ui;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import com.dalnera.creation.photo.edit.tiltshift.BaseTiltShiftFilter;
import com.dalnera.filterkit.filter.IgFilter;
import com.dalnera.filterkit.filter.IgFilterGroup;

import info.greensoft.igplus.R;

/**
 * Tilt-shift effect tool. Holds the OFF/LINEAR/RADIAL mode and, while a mode
 * is active, applies drag / pan / pinch gestures to the three tilt-shift
 * filters of the filter group.
 */
public final class TiltShiftTool implements FilterTool, GestureTool {

    private final String label;

    // --- Wiring (set by bind, cleared by release) ---
    private View anchorView;
    private ViewGroup container;
    public IgFilterGroup filterGroup;
    public EditCallback editListener;
    public TiltShiftUpdater tiltShiftHelper;
    private StraightenTouchListener touchDispatcher;

    public TiltMode mode = TiltMode.OFF;
    /** Mode committed on release(false); restored on release(true). */
    private TiltMode savedMode = TiltMode.OFF;

    public TiltShiftTool(Resources res) {
        this.label = res.getString(R.string.tiltshift);
    }

    // ---- Lifecycle ----

    @Override
    public boolean bind(View anchor, ViewGroup container,
                          IgFilter filterGroup, EditCallback editListener) {
        this.anchorView = anchor;
        this.filterGroup = (IgFilterGroup) filterGroup;
        this.editListener = editListener;
        this.tiltShiftHelper = new TiltShiftUpdater(this.filterGroup);
        this.touchDispatcher = new StraightenTouchListener();
        touchDispatcher.owner = this;
        this.container = container;
        container.setOnTouchListener(touchDispatcher);
        // Sync the saved mode from the first filter's blur mode.
        BaseTiltShiftFilter rep = TiltFilters.getFirst(this.filterGroup);
        // The first filter stands in for all three, so its blur mode is taken as the committed
        // mode when the tool opens.
        this.savedMode = rep.mode;
        // Pushes the current parameters to the listener only when a blur mode is already active,
        // so an OFF image gets no update.
        if (this.savedMode != TiltMode.OFF) {
            tiltShiftHelper.update(editListener);
        }
        return true;
    }

    @Override
    public void release(boolean cancel) {
        // Commit keeps the live mode; cancel rolls it back to the mode seen at bind and rewrites
        // the filters only when it changed.
        if (!cancel) {
            savedMode = mode;
        } else {
            if (mode != savedMode) {
                mode = savedMode;
                disableEffect();
            }
        }
        if (anchorView instanceof EffectTileView) {
            // Tile shows checked when a non-OFF mode is saved.
            ((EffectTileView) anchorView).setChecked(savedMode != TiltMode.OFF);
        } else if (anchorView instanceof ImageView) {
            updateGlyph((ImageView) anchorView, savedMode);
        }
        // Touch handling is torn down before the references are cleared, since the dispatcher
        // holds this tool as its owner.
        touchDispatcher.release();
        container.setOnTouchListener(null);
        // After this point every gesture method would dereference null fields, so release must come
        // after the last gesture.
        anchorView = null;
        container = null;
        filterGroup = null;
        editListener = null;
        tiltShiftHelper = null;
        touchDispatcher = null;
    }

    @Override public void onFocusChanged(boolean enter) {}

    // ---- Tiles and options ----

    @Override
    public boolean updateCheckState(EffectTileView tile, IgFilter filterGroup) {
        BaseTiltShiftFilter rep = TiltFilters.getFirst((IgFilterGroup) filterGroup);
        tile.setChecked(rep.mode != TiltMode.OFF);
        // Returns false after marking the tile checked whenever the first filter's blur mode is
        // not OFF.
        return false;
    }

    @Override
    public View createView(Context ctx) {
        // Horizontal RadioGroup with one tile per tilt mode; the tile of the
        // saved mode starts checked.
        final RadioGroup group = new RadioGroup(ctx);
        group.setBackgroundResource(ThemeUtil.getAttrResourceId(ctx,
                R.attr.creationPrimaryBackgroundTop));
        group.setOrientation(RadioGroup.HORIZONTAL);
        group.setOnCheckedChangeListener(new TiltModeCheckedListener(this));
        // Centered horizontal layout with equal-weight tiles.
        group.setGravity(android.view.Gravity.CENTER);
        group.setLayoutParams(new android.widget.LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        // All tiles share one layout object with width 0 and weight 1, so they split the row width
        // equally.
        final android.widget.LinearLayout.LayoutParams tileLp =
                new android.widget.LinearLayout.LayoutParams(
                        0, ViewGroup.LayoutParams.MATCH_PARENT, 1f);
        final int padding = ctx.getResources().getDimensionPixelSize(
                R.dimen.effect_tile_padding);

        for (TiltMode opt : TiltMode.values()) {
            String optLabel = ctx.getResources().getString(opt.labelRes);
            TileModel tileModel = new TileModel(opt.value, optLabel, opt.iconRes,
                    null);
            EffectTileView tile = new EffectTileView(ctx);
            tile.setContentDescription(optLabel);
            tile.setConfig(TileConfig.MODE_TILE);
            tile.bind(tileModel, true);
            tile.setPadding(padding, 0, padding, 0);
            group.addView(tile, tileLp);
            // Compares by value, so the tile whose mode matches the saved mode starts checked even
            // before the listener sees a change.
            if (savedMode.value == opt.value) {
                tile.setChecked(true);
            }
        }
        return group;
    }

    @Override
    public void disableEffect() {
        TiltFilters.setMode(filterGroup, mode);
    }

    @Override
    public void enableEffect() {
        TiltFilters.setMode(filterGroup, savedMode);
    }

    // ---- Gestures ----

    @Override
    public void onPressStart(float glX, float glY) {
        // Every gesture returns early in OFF mode, which leaves the filters untouched while the
        // effect is disabled.
        if (mode == TiltMode.OFF) return;
        // Flags 17 and 18 are set on press and cleared on release, and must be balanced in that
        // order.
        filterGroup.setFilterEnabled(17, true);
        filterGroup.setFilterEnabled(18, true);
        if (editListener != null) tiltShiftHelper.start(editListener);
    }

    @Override
    public void onDrag(float glX, float glY) {
        if (mode == TiltMode.OFF) return;
        float cx = glX / container.getWidth();
        // Normalizes the drag point to 0..1 of the container, flipping y so the bottom edge is 0
        // and the top is 1; a drag at (540, 480) in a 1080x1920 view gives (0.5, 0.75).
        float cy = (container.getHeight() - glY) / container.getHeight();
        TiltFilters.getFirst(filterGroup).setCenter(cx, cy);
        TiltFilters.getSecond(filterGroup).setCenter(cx, cy);
        TiltFilters.getThird(filterGroup).setCenter(cx, cy);
        if (editListener != null) tiltShiftHelper.update(editListener);
    }

    @Override
    public void onPan(float dxGl, float dyGl, float dxUv, float dyUv) {
        if (mode == TiltMode.OFF) return;
        // A zero offset skips the filter calls, but the listener is still told that a value
        // changed.
        if (dxGl != 0f || dyGl != 0f) applyOffset(dxGl, dyGl);
        if (editListener != null) editListener.requestRender();
    }

    @Override
    public void onScale(float curX, float curY,
                        float dx, float dy, float angle, float dGap) {
        if (mode == TiltMode.OFF) return;
        if (dx != 0f || dy != 0f) applyOffset(dx, dy);
        // The same rotation step goes to all three filters so they stay aligned.
        if (angle != 0f) {
            TiltFilters.getFirst(filterGroup).rotate(angle);
            TiltFilters.getSecond(filterGroup).rotate(angle);
            TiltFilters.getThird(filterGroup).rotate(angle);
        }
        // The band width changes only in LINEAR mode; in RADIAL mode a pinch gap change is dropped
        // and only the offset and angle apply.
        if (dGap != 0f && mode == TiltMode.LINEAR) {
            // Only the linear mode has a band width to grow or shrink.
            BaseTiltShiftFilter replica = TiltFilters.getFirst(filterGroup);
            // Each filter grows from its own current width, so a dGap of 0.1 added to 0.3 gives
            // 0.4; all three filters get the same step.
            replica.setBandWidth(replica.bandWidth + dGap);
            replica = TiltFilters.getSecond(filterGroup);
            replica.setBandWidth(replica.bandWidth + dGap);
            replica = TiltFilters.getThird(filterGroup);
            replica.setBandWidth(replica.bandWidth + dGap);
        }
        if (editListener != null) editListener.requestRender();
    }

    @Override
    public void onPressEnd() {
        if (mode == TiltMode.OFF) return;
        filterGroup.setFilterEnabled(17, false);
        filterGroup.setFilterEnabled(18, false);
        if (editListener != null) tiltShiftHelper.stop(editListener);
    }

    @Override
    public String getTitle() {
        return label;
    }

    // ---- Private helpers ----

    /**
     * Shift all 3 filters' center by (dxGl / viewW, -dyGl / viewH); the y
     * axis is flipped for GL coordinates.
     */
    private void applyOffset(float dxGl, float dyGl) {
        float ncx = dxGl / container.getWidth();
        // Dividing by the negated height flips y for GL coordinates, so a downward pan of 96
        // pixels in a 1920-high view gives -0.05.
        float ncy = dyGl / -container.getHeight();
        TiltFilters.getFirst(filterGroup).moveCenter(ncx, ncy);
        TiltFilters.getSecond(filterGroup).moveCenter(ncx, ncy);
        TiltFilters.getThird(filterGroup).moveCenter(ncx, ncy);
    }

    /** Swap a small inline glyph between Off/Linear/Radial drawables. */
    public static void updateGlyph(ImageView glyph, TiltMode mode) {
        int resId;
        // Any mode other than OFF or LINEAR falls through to the radial glyph.
        if (mode == TiltMode.OFF) resId = R.drawable.edit_glyph_dof;
        else if (mode == TiltMode.LINEAR) resId = R.drawable.edit_glyph_dof_linear;
        else resId = R.drawable.edit_glyph_dof_radial;
        glyph.setImageResource(resId);
    }
}
