package com.dalnera.creation.fragment;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.dalnera.creation.base.MediaSession;
import com.dalnera.creation.photo.edit.filter.BasicAdjustFilter;
import com.dalnera.creation.photo.edit.filter.BlurredLumAdjustFilter;
import com.dalnera.creation.photo.edit.effectfilter.PhotoFilter;
import com.dalnera.creation.photo.edit.luxfilter.LocalLaplacianFilter;
import com.dalnera.creation.photo.edit.tiltshift.BaseTiltShiftFilter;
import com.dalnera.creation.photo.edit.luxfilter.LuxFilter;
import com.dalnera.creation.state.CreationState;
import com.dalnera.filterkit.filter.IgFilterGroup;

import app.ui.ActionBarConfigurator;
import app.ui.AdjustFilterController;
import app.ui.AdjustItem;
import app.ui.AdjustType;
import app.ui.ActionBarHelper;
import app.ui.BackPressHandler;
import app.ui.BaseEffectTile;
import app.ui.BaseFragment;
import app.ui.EffectTileView;
import app.ui.LaplacianHelper;
import app.ui.LaplacianSliderTool;
import app.ui.CreationActivity;
import app.ui.FilterDragController;
import app.ui.FilterFactory;
import app.ui.EffectSource;
import app.ui.FilterConfig;
import app.ui.FilterStrengthController;
import app.ui.FilterTool;
import app.ui.LuxSliderTool;
import app.ui.PhotoFilterItem;
import app.ui.PreviewLayouts;
import app.ui.StraightenTool;
import app.ui.ThumbnailLoadRequest;
import app.ui.FilterThumbnailLoader;
import app.ui.TiltFilters;
import app.ui.TiltShiftTool;
import app.ui.TintAdjustController;
import app.ui.TintFilterUtil;

import info.greensoft.igplus.R;

import java.util.ArrayList;
import java.util.List;

// The photo editor, the creation flow's PHOTO_EDIT step: the picked photo over a row of its filters and a row of its
// tools; a tool's adjustment (the ADJUST step) shows its slider with Cancel, which restores the earlier value, and Done;
// Next goes on to sharing.
public class PhotoEditFragment extends BaseFragment implements ActionBarConfigurator, BackPressHandler {
    public RadioGroup filterRow;
    public LinearLayout toolsRow;
    public LinearLayout toolPanel;
    public FrameLayout photoFrame;
    // The filter group's slots of the Lux and structure filters.
    private static final int LUX_SLOT = 9;
    private static final int STRUCTURE_SLOT = 10;
    // The slot of the shadows, highlights and sharpen filter.
    private static final int LUM_ADJUST_SLOT = 12;
    // The tool being adjusted, if any.
    public FilterTool tool;

    @Override
    public String getModuleName() {
        return "photo_edit";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final CreationActivity host = (CreationActivity) getActivity();
        final MediaSession item = (MediaSession) host.creationSession.getMediaSessions().get(0);
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        ImageView photo = new ImageView(inflater.getContext());
        photo.setScaleType(ImageView.ScaleType.CENTER_CROP);
        photo.setImageBitmap(BitmapFactory.decodeFile(host.pathOf(item)));
        this.photoFrame = new FrameLayout(inflater.getContext());
        this.photoFrame.addView(photo, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The straighten tool's grids, thirds and sixths, shown while it is open.
        for (int id : new int[] {R.id.straighten_grid_overlay_3, R.id.straighten_grid_overlay_6}) {
            View grid = new View(inflater.getContext());
            grid.setId(id);
            grid.setBackgroundResource(R.drawable.straighten_grid);
            grid.setVisibility(View.GONE);
            this.photoFrame.addView(grid, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        root.addView(this.photoFrame, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        HorizontalScrollView scroller = new HorizontalScrollView(inflater.getContext());
        this.filterRow = new RadioGroup(inflater.getContext());
        this.filterRow.setOrientation(LinearLayout.HORIZONTAL);
        // The strip shows the filters checked in the filter list, in its order. A tapped filter becomes the photo's
        // colour filter (slot 15), its border in slot 20, keeping the photo's straightening and the tools' adjustments;
        // the picked filter tapped again opens its strength slider.
        final FilterStrengthController filterStrength = new FilterStrengthController();
        List<ThumbnailLoadRequest> thumbnails = new ArrayList<>();
        for (final int filterId : FilterDragController.forSession(host.session).getVisibleFilterIds()) {
            final EffectTileView tile = new EffectTileView(inflater.getContext());
            tile.setId(View.generateViewId());
            tile.bind(new PhotoFilterItem(new FilterConfig(FilterFactory.get().getFilter(filterId)), EffectSource.FILTER_STRIP, host), false);
            thumbnails.add(new ThumbnailLoadRequest(filterId, tile));
            tile.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    IgFilterGroup group = item.photoSession.filterGroup;
                    colorFilterOf(group);
                    if (filterStrength.bind(tile, photoFrame, group, host)) {
                        openTool(filterStrength, item, tile);
                    }
                    host.requestRender();
                }
            });
            this.filterRow.addView(tile, new RadioGroup.LayoutParams(tileSize(), ViewGroup.LayoutParams.MATCH_PARENT));
        }
        FilterThumbnailLoader.forSession(host.session).loadAll(thumbnails);
        // The Manage tile at the strip's end opens the filter list (the MANAGE step).
        Button manage = new Button(inflater.getContext());
        manage.setText(R.string.manage_filters);
        manage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                host.goTo(CreationState.MANAGE, null);
            }
        });
        this.filterRow.addView(manage);
        scroller.addView(this.filterRow, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        root.addView(scroller, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, tileSize()));
        this.toolsRow = new LinearLayout(inflater.getContext());
        addToolTile(new LuxSliderTool().getTitle(), item, null);
        addToolTile(getString(R.string.photo_tool_structure), item, new LaplacianHelper(structureOf(item.photoSession.filterGroup)));
        for (AdjustType type : AdjustType.values()) {
            addAdjustTile(type, item);
        }
        // The tint tool: shadow and highlight colours, each with a strength.
        final EffectTileView tint = new EffectTileView(getContext());
        tint.bind(new BaseEffectTile(getString(R.string.adjust_color), null), false);
        tint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openTool(new TintAdjustController(), item, tint);
            }
        });
        this.toolsRow.addView(tint, new LinearLayout.LayoutParams(tileSize(), ViewGroup.LayoutParams.MATCH_PARENT));
        final EffectTileView tiltShift = new EffectTileView(getContext());
        tiltShift.bind(new BaseEffectTile(getString(R.string.tiltshift), null), false);
        tiltShift.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openTool(new TiltShiftTool(getResources()), item, tiltShift);
            }
        });
        this.toolsRow.addView(tiltShift, new LinearLayout.LayoutParams(tileSize(), ViewGroup.LayoutParams.MATCH_PARENT));
        final EffectTileView straighten = new EffectTileView(getContext());
        straighten.bind(new BaseEffectTile(getString(R.string.straighten), null), false);
        straighten.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openTool(new StraightenTool(getResources(), 0.0f, true), item, straighten);
            }
        });
        this.toolsRow.addView(straighten, new LinearLayout.LayoutParams(tileSize(), ViewGroup.LayoutParams.MATCH_PARENT));
        // The tiles fill the row's height: the row has the height of a tile, and scrolls.
        HorizontalScrollView toolsScroller = new HorizontalScrollView(inflater.getContext());
        toolsScroller.addView(this.toolsRow, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        root.addView(toolsScroller, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, tileSize()));
        this.toolPanel = new LinearLayout(inflater.getContext());
        this.toolPanel.setOrientation(LinearLayout.VERTICAL);
        this.toolPanel.setVisibility(View.GONE);
        root.addView(this.toolPanel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return root;
    }

    // A tool's tile: the Lux tool's, or with a structure default the structure tool's.
    private void addToolTile(String name, final MediaSession item, final LaplacianHelper structure) {
        final EffectTileView tile = new EffectTileView(getContext());
        tile.bind(new BaseEffectTile(name, null), false);
        tile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tile.setChecked(false);
                openTool(structure == null ? new LuxSliderTool() : new LaplacianSliderTool(structure), item, tile);
            }
        });
        this.toolsRow.addView(tile, new LinearLayout.LayoutParams(tileSize(), ViewGroup.LayoutParams.MATCH_PARENT));
    }

    // An adjustment's tile: it opens that adjustment's slider.
    private void addAdjustTile(AdjustType type, final MediaSession item) {
        final EffectTileView tile = new EffectTileView(getContext());
        tile.bind(new AdjustItem(getString(type.titleRes), type), false);
        tile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openTool(new AdjustFilterController(), item, tile);
            }
        });
        this.toolsRow.addView(tile, new LinearLayout.LayoutParams(tileSize(), ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private int tileSize() {
        return (int) (100 * getResources().getDisplayMetrics().density);
    }

    // The photo's adjustment filters, put in their slots the first time they are asked for: the luminance one on (its
    // zeros change nothing), the basic one off until an adjustment is set.
    private static void adjustOf(IgFilterGroup group) {
        if (group.getFilter(LUM_ADJUST_SLOT) == null) {
            group.setFilter(LUM_ADJUST_SLOT, new BlurredLumAdjustFilter());
        }
        if (group.getFilter(TintFilterUtil.BASIC_ADJUST_SLOT) == null) {
            group.setFilter(TintFilterUtil.BASIC_ADJUST_SLOT, new BasicAdjustFilter());
            group.setFilterEnabled(TintFilterUtil.BASIC_ADJUST_SLOT, false);
        }
    }

    // The photo's Lux and structure filters, put in their slots, switched off, the first time they are asked for.
    private static LuxFilter luxOf(IgFilterGroup group) {
        if (group.getFilter(LUX_SLOT) == null) {
            group.setFilter(LUX_SLOT, new LuxFilter());
            group.setFilterEnabled(LUX_SLOT, false);
        }
        return (LuxFilter) group.getFilter(LUX_SLOT);
    }

    private static LocalLaplacianFilter structureOf(IgFilterGroup group) {
        if (group.getFilter(STRUCTURE_SLOT) == null) {
            group.setFilter(STRUCTURE_SLOT, new LocalLaplacianFilter());
            group.setFilterEnabled(STRUCTURE_SLOT, false);
        }
        return (LocalLaplacianFilter) group.getFilter(STRUCTURE_SLOT);
    }

    // The photo's colour filter: with no filter picked yet, the Normal one.
    public static void colorFilterOf(IgFilterGroup group) {
        if (group.getFilter(PreviewLayouts.COLOR_FILTER_SLOT) == null) {
            group.setFilter(PreviewLayouts.COLOR_FILTER_SLOT, new PhotoFilter(null, null));
        }
    }

    // Opens a tool on the photo's filter group: its adjuster shows in place of the filters and tools.
    public void openTool(FilterTool filterTool, MediaSession item, EffectTileView tile) {
        CreationActivity host = (CreationActivity) getActivity();
        IgFilterGroup group = item.photoSession.filterGroup;
        luxOf(group);
        structureOf(group);
        adjustOf(group);
        // The tilt-shift filters, off until a mode is set.
        for (int slot = TiltFilters.FIRST_SLOT; slot < TiltFilters.FIRST_SLOT + 3; slot++) {
            if (group.getFilter(slot) == null) {
                group.setFilter(slot, new BaseTiltShiftFilter());
                group.setFilterEnabled(slot, false);
            }
        }
        // Straighten turns the colour filter's photo.
        colorFilterOf(group);
        this.tool = filterTool;
        filterTool.updateCheckState(tile, group);
        filterTool.bind(tile, this.photoFrame, group, host);
        this.toolPanel.removeAllViews();
        LinearLayout buttons = new LinearLayout(getContext());
        buttons.setId(R.id.primary_accept_buttons);
        Button cancel = new Button(getContext());
        cancel.setText(R.string.cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                closeTool(true);
            }
        });
        Button done = new Button(getContext());
        done.setText(R.string.done);
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                closeTool(false);
            }
        });
        buttons.addView(cancel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        buttons.addView(done, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        this.toolPanel.addView(buttons);
        // A tool's second step (the tint's strength) has its own Cancel and Done, under its title.
        LinearLayout secondary = new LinearLayout(getContext());
        secondary.setId(R.id.secondary_accept_buttons);
        secondary.setVisibility(View.GONE);
        for (int id : new int[] {R.id.button_cancel_adjust, R.id.adjust_title, R.id.button_accept_adjust}) {
            TextView view = id == R.id.adjust_title ? new TextView(getContext()) : new Button(getContext());
            view.setId(id);
            if (id != R.id.adjust_title) {
                view.setText(id == R.id.button_cancel_adjust ? R.string.cancel : R.string.done);
            }
            secondary.addView(view, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        }
        this.toolPanel.addView(secondary);
        this.toolPanel.addView(filterTool.createView(getContext()), 0, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        this.toolPanel.setVisibility(View.VISIBLE);
        ((View) this.filterRow.getParent()).setVisibility(View.GONE);
        ((View) this.toolsRow.getParent()).setVisibility(View.GONE);
        host.goTo(CreationState.ADJUST, null);
    }

    // Ends the adjustment: Cancel restores the value the tool found, Done keeps the new one.
    public void closeTool(boolean cancel) {
        CreationActivity host = (CreationActivity) getActivity();
        this.tool.release(cancel);
        this.tool = null;
        this.toolPanel.setVisibility(View.GONE);
        ((View) this.filterRow.getParent()).setVisibility(View.VISIBLE);
        ((View) this.toolsRow.getParent()).setVisibility(View.VISIBLE);
        host.endAdjust();
        host.requestRender();
    }

    // Back during an adjustment cancels it.
    @Override
    public boolean onBackPressed() {
        if (this.tool == null) {
            return false;
        }
        closeTool(true);
        return true;
    }

    @Override
    public void configureActionBar(ActionBarHelper actionBar) {
        ((CreationActivity) getActivity()).showNextToShare(actionBar);
    }
}
