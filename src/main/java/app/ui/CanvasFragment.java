package app.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalnera.modal.ModalActivity;
import com.dalnera.ui.widget.spinner.SpinnerImageView;

import info.greensoft.igplus.R;

/**
 * A sponsored post's or story's canvas, full screen: its blocks (header, photos, videos, slideshows) in one list,
 * loaded from the canvas the media carries, with a spinner until they are bound and a toast if they can't be; a
 * video ad plays on in a fixed header above them (CanvasPlayerModule).
 */
public final class CanvasFragment extends BaseFragment {
    public static final String ARGUMENT_MEDIA_ID = "CanvasFragment.MEDIA_ID";
    public UserSession userSession;
    public Media media;
    public final CanvasState canvasState = new CanvasState();
    public final CanvasLoadPresenter presenter = new CanvasLoadPresenter();
    public CanvasLayout canvasLayout;
    public SpinnerImageView loadingView;
    public boolean hasPlayerModule;
    public CanvasPlayerModule playerModule;

    // Opens the canvas of the given media over the activity.
    public static void open(Activity activity, UserSession userSession, Media media) {
        MediaCache.instance.put(media);
        Bundle arguments = new Bundle();
        arguments.putString(ARGUMENT_MEDIA_ID, media.getId());
        new ModalLauncher(ModalActivity.class, CanvasFragment.class.getName(), arguments, activity, userSession.getUserId()).launch(activity);
    }

    @Override
    public final String getModuleName() {
        return "canvas";
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.userSession = ArgumentsParser.getUserSession(this.mArguments);
        this.media = MediaCache.instance.get(this.mArguments.getString(ARGUMENT_MEDIA_ID));
        // A video ad keeps playing in the canvas's fixed header, which springs in over the blocks.
        this.hasPlayerModule = this.media != null && this.media.isVideo();
        if (this.hasPlayerModule) {
            this.playerModule = new CanvasPlayerModule(this.media, this, null, this.userSession, DisplayUtils.getDisplayHeight(getContext()), new int[2], null, 0, getModuleName());
            registerLifecycleListener(this.playerModule);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.canvas_fragment, container, false);
        this.canvasLayout = new CanvasLayout(getContext(), view.findViewById(R.id.canvas_container), view, this, this.userSession);
        this.loadingView = (SpinnerImageView) view.findViewById(R.id.canvas_loading_spinner);
        if (this.hasPlayerModule) {
            this.playerModule.setupViews(view);
            CanvasMediaHeaderHolder header = new CanvasMediaHeaderHolder(this.playerModule.headerView);
            this.playerModule.mediaHolder = header;
            this.canvasLayout.headerDelegate = header;
            this.playerModule.startPlayback(header);
            // The blocks start below the header, which stays shown until they scroll over it.
            this.canvasLayout.recyclerView.setClipToPadding(false);
            this.playerModule.headerView.addOnLayoutChangeListener((headerView, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> this.canvasLayout.recyclerView.setPadding(0, bottom - top, 0, 0));
        }
        return view;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.loadingView.setLoadingStatus(LoadingStatus.LOADING);
        // The canvas is keyed by its media: the media's canvas JSON is its data.
        this.presenter.load(this, this.mArguments.getString(ARGUMENT_MEDIA_ID), this.media != null ? this.media.getCanvasJson() : null);
    }
}
