package com.dalnera.creation.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dalnera.common.ui.widget.reboundhorizontalscrollview.ReboundHorizontalScrollView;
import com.dalnera.creation.base.CreationSession;
import com.dalnera.pendingmedia.store.PendingMediaStore;

import app.ui.ActionBarConfigurator;
import app.ui.ActionBarHelper;
import app.ui.AlbumMuteClickListener;
import app.ui.AlbumStripController;
import app.ui.BaseFragment;
import app.ui.CreationActivity;
import app.ui.CreationHost;
import app.ui.EditorHost;
import app.ui.FilterFactory;
import app.ui.FilterPicker;
import app.ui.MediaLoader;
import app.ui.ProcessingListener;
import app.ui.ProcessingTracker;
import app.ui.ThumbnailProvider;
import app.ui.Tooltip;

import info.greensoft.igplus.R;

import java.util.List;

// The album editing screen: the post's items in a strip, one filter picker for all of them and a sound switch for its videos.
public class AlbumEditFragment extends BaseFragment implements ActionBarConfigurator {
    public ImageView H;
    public Tooltip E;
    public boolean G;
    public boolean K = true;
    // J: the album's processing status; L goes on with the step M that was asked for while its items rendered (G).
    public final ProcessingTracker J = new ProcessingTracker();
    public ProcessingListener L;
    public Object M;
    public FilterPicker mFilterPicker;
    public View mFilterViewSwitcher;
    public ReboundHorizontalScrollView mRenderScrollView;
    public AlbumStripController mRenderViewController;
    public int filterId;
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
            this.creationSession = ((EditorHost) getContext()).getCreationSession();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.album_edit, container, false);
        this.mRenderScrollView = (ReboundHorizontalScrollView) view.findViewById(R.id.render_scroll_view);
        this.mFilterViewSwitcher = view.findViewById(R.id.album_edit_filter_view_switcher);
        this.mFilterPicker = (FilterPicker) view.findViewById(R.id.album_filter_picker);
        this.H = (ImageView) view.findViewById(R.id.button_mode_mute);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getActivity() instanceof CreationHost && this.creationSession != null) {
            this.mRenderViewController = new AlbumStripController(getActivity(), getContext(), (CreationHost) getActivity(),
                    getActivity() instanceof CreationActivity ? ((CreationActivity) getActivity()).mediaLoader : new MediaLoader(null, null, getActivity()), this.mRenderScrollView, this, this.creationSession, new ThumbnailProvider(), this);
            registerLifecycleListener(this.mRenderViewController);
            this.mRenderViewController.onAttach();
            this.H.setOnClickListener(new AlbumMuteClickListener(this));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (this.E != null) {
            this.E.dismiss();
            this.E = null;
        }
        this.H = null;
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

    public boolean d() {
        return this.K;
    }

    public static boolean B(AlbumEditFragment fragment) {
        return fragment.H != null && fragment.H.isSelected();
    }

    public static int D(AlbumEditFragment fragment) {
        return fragment.filterId;
    }

    public static List<Integer> C() {
        return FilterFactory.get().getFilterIds();
    }
}
