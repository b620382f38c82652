/*
 * Builds the album screen in steps: onCreate reads the standalone flag and, from an EditorHost
 * context, the creation session; onCreateView finds the views; onViewCreated wires the strip
 * controller and mute button, and wires the filter picker only under a CreationActivity. A tapped
 * tile records its filter id and hands every photo's filter group and every video to
 * filterStrength, which decides whether the strength panel opens in the view switcher. Static
 * accessors expose the mute state and the filter id, and onDestroyView drops the view references.
 */
package com.dalnera.creation.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.ViewSwitcher;

import com.dalnera.common.ui.widget.reboundhorizontalscrollview.ReboundHorizontalScrollView;
import com.dalnera.creation.base.CreationSession;
import com.dalnera.creation.base.MediaSession;
import com.dalnera.creation.photo.edit.effectfilter.PhotoFilter;
import com.dalnera.filterkit.filter.IgFilterGroup;
import com.dalnera.pendingmedia.store.PendingMediaStore;

import app.ui.ActionBarConfigurator;
import app.ui.ActionBarHelper;
import app.ui.AlbumMuteClickListener;
import app.ui.AlbumStripController;
import app.ui.BaseEffectTile;
import app.ui.BaseFragment;
import app.ui.ConfigKey;
import app.ui.CreationActivity;
import app.ui.CreationHost;
import app.ui.EditorHost;
import app.ui.EffectTileView;
import app.ui.FilterDescriptor;
import app.ui.FilterFactory;
import app.ui.FilterPicker;
import app.ui.AlbumFilterStrengthController;
import app.ui.MediaItem;
import app.ui.MediaLoader;
import app.ui.ProcessingListener;
import app.ui.ProcessingTracker;
import app.ui.ThumbnailLoadRequest;
import app.ui.FilterThumbnailLoader;
import app.ui.ThumbnailProvider;
import app.ui.Tooltip;

import info.greensoft.igplus.R;

import java.util.ArrayList;
import java.util.List;

// The album editing screen: the post's items in a strip, one filter picker for all of them (with its strength slider)
// and a sound switch for its videos.
public class AlbumEditFragment extends BaseFragment implements ActionBarConfigurator {
    /**
     * Its selected state is read by isMuted as the album's sound setting; null once the view is
     * destroyed.
     */
    public ImageView muteButton;
    public Tooltip filterTooltip;
    public boolean stepPending;
    /**
     * Starts true, so isRendering answers true until the field is set false.
     */
    public boolean rendering = true;
    // processingTracker: the album's processing status; stepListener goes on with the pendingStep that was asked for while
    // its items rendered (stepPending).
    public final ProcessingTracker processingTracker = new ProcessingTracker();
    public ProcessingListener stepListener;
    public Object pendingStep;
    /**
     * Its first child must be the RadioGroup that bindFilterPicker fills with tiles.
     */
    public FilterPicker mFilterPicker;
    /**
     * Kept as a plain View but cast to ViewSwitcher when the strength panel opens.
     */
    public View mFilterViewSwitcher;
    public ReboundHorizontalScrollView mRenderScrollView;
    public AlbumStripController mRenderViewController;
    /**
     * Last tapped filter id, set on every tap even when no strength panel follows; 0 before any
     * tap.
     */
    public int filterId;
    /**
     * One controller for all picks: selectTile says whether to open the strength panel, and
     * release ends it.
     */
    public final AlbumFilterStrengthController filterStrength = new AlbumFilterStrengthController();
    public boolean standalone;
    public CreationSession creationSession;
    public final PendingMediaStore pendingMediaStore = PendingMediaStore.getInstance();

    @Override
    public String getModuleName() {
        return "album_edit";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        this.standalone = arguments != null && arguments.getBoolean("standalone_mode");
        if (getContext() instanceof EditorHost) {
            // Without an EditorHost context the session stays null and onViewCreated wires
            // nothing.
            this.creationSession = ((EditorHost) getContext()).getCreationSession();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.album_edit, container, false);
        this.mRenderScrollView = (ReboundHorizontalScrollView) view.findViewById(R.id.render_scroll_view);
        this.mFilterViewSwitcher = view.findViewById(R.id.album_edit_filter_view_switcher);
        this.mFilterPicker = (FilterPicker) view.findViewById(R.id.album_filter_picker);
        this.muteButton = (ImageView) view.findViewById(R.id.button_mode_mute);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The strip controller needs the activity as a CreationHost and the session; without
        // either, the screen keeps no strip, mute or filter listeners.
        if (getActivity() instanceof CreationHost && this.creationSession != null) {
            // A CreationActivity lends its shared media loader; other hosts get a new MediaLoader
            // built from the activity alone.
            this.mRenderViewController = new AlbumStripController(getActivity(), getContext(), (CreationHost) getActivity(),
                    getActivity() instanceof CreationActivity ? ((CreationActivity) getActivity()).mediaLoader : new MediaLoader(null, null, getActivity()), this.mRenderScrollView, this, this.creationSession, new ThumbnailProvider(), this);
            registerLifecycleListener(this.mRenderViewController);
            // Registered for the fragment's later lifecycle calls, then attached at once since the
            // view already exists.
            this.mRenderViewController.onAttach();
            this.muteButton.setOnClickListener(new AlbumMuteClickListener(this));
            if (getActivity() instanceof CreationActivity) {
                // bindFilterPicker and pickFilter cast the activity to CreationActivity, so tiles
                // are only added under one.
                bindFilterPicker();
            }
        }
    }

    // The filter picker's tiles, one a filter: a tapped filter becomes every item's (AlbumFilterStrengthController).
    private void bindFilterPicker() {
        RadioGroup tiles = (RadioGroup) this.mFilterPicker.getChildAt(0);
        // 100 dp in pixels, truncated: at density 2.625 this is 262.
        int tileSize = (int) (100 * getResources().getDisplayMetrics().density);
        List<ThumbnailLoadRequest> thumbnails = new ArrayList<>();
        for (int id : getFilterIds()) {
            final EffectTileView tile = new EffectTileView(getContext());
            tile.setId(View.generateViewId());
            FilterDescriptor filter = FilterFactory.get().getFilter(id);
            tile.bind(new BaseEffectTile(filter.name, new PhotoFilter(filter, ConfigKey.DEFAULT)), false);
            // Requests gather in the loop and load in one batch afterwards through the activity
            // session's thumbnail loader.
            thumbnails.add(new ThumbnailLoadRequest(id, tile));
            tile.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    pickFilter(tile);
                }
            });
            tiles.addView(tile, new RadioGroup.LayoutParams(tileSize, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        FilterThumbnailLoader.forSession(((CreationActivity) getActivity()).session).loadAll(thumbnails);
    }

    // A picked filter goes on each photo's colour filter and each video; where the filter renderer is live, the picked
    // filter tapped again switches the picker to its strength slider, with Cancel and Done.
    private void pickFilter(EffectTileView tile) {
        // Tiles get this listener only in bindFilterPicker, which runs under a CreationActivity,
        // so the cast holds.
        CreationActivity host = (CreationActivity) getActivity();
        List<IgFilterGroup> groups = new ArrayList<>();
        List<MediaItem> videos = new ArrayList<>();
        for (MediaSession item : (List<MediaSession>) this.creationSession.getMediaSessions()) {
            // Items with a photo session give their filter group; every other item counts as a
            // video, looked up by media id in the host's loader.
            if (item.photoSession != null) {
                PhotoEditFragment.colorFilterOf(item.photoSession.filterGroup);
                groups.add(item.photoSession.filterGroup);
            } else {
                videos.add(host.mediaLoader.getMedia(item.getMediaId()));
            }
        }
        this.filterId = tile.tileInfo.getFilterId();
        // false leaves the picker showing with no strength panel.
        if (!this.filterStrength.selectTile(tile, groups, videos, this)) {
            return;
        }
        final ViewSwitcher switcher = (ViewSwitcher) this.mFilterViewSwitcher;
        final LinearLayout panel = new LinearLayout(getContext());
        panel.setOrientation(LinearLayout.VERTICAL);
        // Zero height with weight 1 lets the slider take the space above the buttons.
        panel.addView(this.filterStrength.createView(getContext()), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        LinearLayout buttons = new LinearLayout(getContext());
        // Two passes build Cancel (false) then Done (true), each listener keeping its own flag.
        for (final boolean done : new boolean[] {false, true}) {
            Button button = new Button(getContext());
            button.setText(done ? R.string.done : R.string.cancel);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // release(done) runs first so the strength is kept or dropped, then the picker
                    // shows again before the panel, rebuilt on each opening, is removed.
                    filterStrength.release(done);
                    switcher.showPrevious();
                    switcher.removeView(panel);
                }
            });
            buttons.addView(button, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        }
        panel.addView(buttons);
        switcher.addView(panel);
        switcher.showNext();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The tooltip is dismissed and every view field cleared so the fragment holds no destroyed
        // views; creationSession and the strip controller stay.
        if (this.filterTooltip != null) {
            this.filterTooltip.dismiss();
            this.filterTooltip = null;
        }
        this.muteButton = null;
        this.mFilterPicker = null;
        this.mFilterViewSwitcher = null;
        this.mRenderScrollView = null;
    }

    // In the creation flow, Next goes on to sharing the album.
    @Override
    public void configureActionBar(ActionBarHelper actionBar) {
        if (getActivity() instanceof CreationActivity) {
            ((CreationActivity) getActivity()).showNextToShare(actionBar);
        }
    }

    public boolean isRendering() {
        return this.rendering;
    }

    public static boolean isMuted(AlbumEditFragment fragment) {
        return fragment.muteButton != null && fragment.muteButton.isSelected();
    }

    public static int getFilterId(AlbumEditFragment fragment) {
        return fragment.filterId;
    }

    /**
     * Tile order in the picker follows this list's order.
     */
    public static List<Integer> getFilterIds() {
        return FilterFactory.get().getFilterIds();
    }
}
