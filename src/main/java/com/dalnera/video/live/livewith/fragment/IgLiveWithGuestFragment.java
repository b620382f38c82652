/*
 * Runs the guest side of a shared live video. open builds the fragment with the session's user id,
 * the broadcast id and the host in its arguments, then swaps it in; onCreate reads them back, and
 * onViewCreated wires the camera preview and the switch and end buttons, then starts polling.
 * Polling is a chain: each poll sends one broadcast-info request, and its onFinish posts the next
 * poll two seconds later unless the screen has ended or been detached. end cancels the pending
 * poll and, while not yet ended, posts the end-screen runnable; back ends first and closes once
 * ended. stopCobroadcast releases the camera and cancels polling, and both close and onDestroyView
 * call it.
 */
package com.dalnera.video.live.livewith.fragment;

import android.app.Activity;
import android.graphics.SurfaceTexture;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import app.ui.ApiError;
import app.ui.ApiRequest;
import app.ui.ApiRequestFactory;
import app.ui.BackPressable;
import app.ui.BaseFragment;
import app.ui.BasicCameraController;
import app.ui.BroadcastInfoResponse;
import app.ui.BroadcastState;
import app.ui.CameraFacing;
import app.ui.CameraQuality;
import app.ui.CobroadcastEndRunnable;
import app.ui.CobroadcastFragmentHolder;
import app.ui.CobroadcastLogger;
import app.ui.FragmentNavigator;
import app.ui.GuestControls;
import app.ui.GuestPanel;
import app.ui.GuestPanelContent;
import app.ui.LazyViewStub;
import app.ui.LiveBroadcastView;
import app.ui.LiveBroadcasterController;
import app.ui.LiveCameraController;
import app.ui.LiveCobroadcastController;
import app.ui.PausedToastHolder;
import app.ui.RequestCallback;
import app.ui.SessionFactory;
import app.ui.User;
import app.ui.UserSession;

import info.greensoft.igplus.R;

/**
 * The guest's screen of a live video it joined at its host's invitation: its own camera (the stream is a device not
 * rebuilt: no video goes out) under the host's name, until the guest ends it or the host's broadcast ends (its info,
 * live/<id>/info/, polled); then the end screen shows them both, and Done goes back to the live it watched.
 */
public final class IgLiveWithGuestFragment extends BaseFragment implements BackPressable {
    public static final String ARGUMENT_BROADCAST_ID = "IgLiveWithGuestFragment.BROADCAST_ID";
    private static final String ARGUMENT_HOST = "IgLiveWithGuestFragment.HOST";
    /**
     * This is the gap between one poll's finish and the next poll, not a fixed rate, so a slow
     * request stretches the interval.
     */
    private static final long POLL_MILLIS = 2000L;

    public UserSession userSession;
    public User host;
    /**
     * Set in onViewCreated and nulled by stopCobroadcast; once it is null, no camera is opened
     * again.
     */
    public LiveCameraController cameraController;
    /**
     * open sets this on the instance directly, not through the arguments, so a fragment the system
     * recreates has it null.
     */
    public LiveCobroadcastController cobroadcastCallbacks;
    public GuestControls guestControls;
    // The host's panel; a guest drives none.
    public LiveBroadcasterController broadcasterController;
    public View switchCameraButton;
    public View[] cobroadcastViews;
    public PausedToastHolder pausedToast;
    public LazyViewStub endScreenStub;
    /**
     * Set to true only through stopCobroadcast(true). It stops further polling, keeps end from
     * posting another end runnable, and makes back close the screen.
     */
    public boolean ended;
    public CobroadcastLogger logger;
    private String broadcastId;
    private CameraFacing facing = CameraFacing.FRONT;
    /**
     * Bound to the main looper, so polls and the end runnable run on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * A single shared Runnable, so that removeCallbacks can cancel the pending poll.
     */
    private final Runnable poll = new Runnable() {
        @Override
        public void run() {
            pollBroadcast();
        }
    };

    // The viewer who accepted the host's invitation goes on air with it, over the live it watched.
    public static void open(LiveCobroadcastController controller, BroadcastState broadcast) {
        IgLiveWithGuestFragment fragment = new IgLiveWithGuestFragment();
        Bundle arguments = new Bundle();
        // The session's user id lets onCreate rebuild the session through SessionFactory.
        arguments.putString(SessionFactory.USER_ID_KEY, controller.session.userId);
        arguments.putString(ARGUMENT_BROADCAST_ID, broadcast.broadcastId);
        // The host goes in as a Parcelable, and onCreate reads it back for the panel title.
        arguments.putParcelable(ARGUMENT_HOST, broadcast.owner);
        fragment.setArguments(arguments);
        fragment.cobroadcastCallbacks = controller;
        // The guest screen replaces the fragment the controller holds, in that fragment's
        // activity.
        FragmentNavigator navigator = new FragmentNavigator(controller.fragment.getActivity());
        navigator.fragment = fragment;
        navigator.replace();
    }

    // The screen closes; an error's message goes back in the result.
    public static void close(IgLiveWithGuestFragment fragment, boolean success, Bundle bundle) {
        // Passing false releases the camera and stops polling without marking the screen ended.
        fragment.stopCobroadcast(false);
        Activity activity = fragment.getActivity();
        if (activity != null && bundle != null) {
            // The bundle's extras are merged into the activity's current intent, where later calls
            // to getIntent find them.
            activity.setIntent(activity.getIntent().putExtras(bundle));
        }
        // The back stack is popped only while the fragment is still added.
        if (fragment.isAdded()) {
            fragment.getFragmentManager().popBackStack();
        }
    }

    // Stops what keeps the guest on air: the camera and the poll of the host's broadcast; ended, the end screen is up.
    public void stopCobroadcast(boolean ended) {
        // Cancelled first, so no poll is left pending once the camera is gone.
        this.handler.removeCallbacks(this.poll);
        if (this.cameraController != null) {
            this.cameraController.stopHolder();
            this.cameraController.release();
            // Nulling the controller makes later surface callbacks and openCamera skip the camera.
            this.cameraController = null;
        }
        // The OR-assignment means a later call with false, such as the one from onDestroyView,
        // never clears an ended state.
        this.ended |= ended;
    }

    @Override
    public String getModuleName() {
        return "live_with_guest";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Rebuilt from the arguments that open wrote.
        this.userSession = SessionFactory.fromArguments(getArguments());
        this.broadcastId = getArguments().getString(ARGUMENT_BROADCAST_ID);
        this.host = getArguments().getParcelable(ARGUMENT_HOST);
        // The logger is keyed by this broadcast's id.
        this.logger = new CobroadcastLogger(this.broadcastId);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.iglive_livewith_guest, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final View buttons = view.findViewById(R.id.iglive_livewith_guest_buttons);
        // The panel title is formatted with the host's username, so the host must already have
        // been read in onCreate.
        GuestPanelContent panel = new GuestPanelContent(new LazyViewStub((ViewStub) view.findViewById(R.id.iglive_livewith_guest_panel_stub)));
        ((TextView) panel.stub.getView().findViewById(R.id.iglive_livewith_guest_title))
                .setText(getString(R.string.iglive_livewith_guest_title, this.host.getUsername()));
        // The controls show or hide the whole button row through this callback.
        this.guestControls = new GuestControls(new GuestPanel(panel), new LiveBroadcastView() {
            @Override
            public void setButtonsVisible(boolean visible) {
                buttons.setVisibility(visible ? View.VISIBLE : View.GONE);
            }
        });
        this.switchCameraButton = view.findViewById(R.id.iglive_livewith_guest_switch_camera);
        View endButton = view.findViewById(R.id.iglive_livewith_guest_end_button);
        this.cobroadcastViews = new View[] {this.switchCameraButton, endButton};
        this.pausedToast = new PausedToastHolder((ViewStub) view.findViewById(R.id.iglive_paused_toast_stub));
        this.endScreenStub = new LazyViewStub((ViewStub) view.findViewById(R.id.iglive_cobroadcast_end_stub));
        final TextureView preview = (TextureView) view.findViewById(R.id.iglive_livewith_guest_camera_preview);
        // A fresh controller for each view; the preview listener below opens it once the surface
        // exists.
        this.cameraController = new BasicCameraController();
        preview.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
                // The camera can open only now, because openCamera needs an available texture.
                openCamera(preview);
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                // The camera is let go with its preview; the surface's return opens it again.
                if (IgLiveWithGuestFragment.this.cameraController != null) {
                    IgLiveWithGuestFragment.this.cameraController.stopHolder();
                    IgLiveWithGuestFragment.this.cameraController.release();
                }
                // Returning true tells the TextureView to release the surface texture itself.
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surface) {
            }
        });
        this.switchCameraButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View clicked) {
                // Toggles between the front and back camera, then opens the camera on the same
                // preview with the new facing.
                IgLiveWithGuestFragment.this.facing = IgLiveWithGuestFragment.this.facing == CameraFacing.FRONT ? CameraFacing.BACK : CameraFacing.FRONT;
                openCamera(preview);
            }
        });
        endButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View clicked) {
                end();
            }
        });
        // The first poll waits two seconds, and each later one is chained from the previous
        // request's onFinish.
        this.handler.postDelayed(this.poll, POLL_MILLIS);
    }

    private void openCamera(TextureView preview) {
        // Skipped after stopCobroadcast or before the surface exists; the surface callback opens
        // the camera later.
        if (this.cameraController != null && preview.isAvailable()) {
            this.cameraController.open(preview.getSurfaceTexture(), this.facing, 0, preview.getWidth(), preview.getHeight(), CameraQuality.HIGH, CameraQuality.HIGH, null);
        }
    }

    // The co-broadcast ends: the end screen shows both of them (CobroadcastEndRunnable).
    public void end() {
        // This cancels only a poll still waiting on the handler; a request already in flight
        // reaches onFinish, which posts again unless ended is set or the fragment is detached.
        this.handler.removeCallbacks(this.poll);
        if (!this.ended) {
            // Posted rather than run, so the end screen is built on a later main-thread turn,
            // after the current callback returns.
            this.handler.post(new CobroadcastEndRunnable(new CobroadcastFragmentHolder(this)));
        }
    }

    private void pollBroadcast() {
        // One request per poll, for this broadcast's info.
        ApiRequest request = ApiRequestFactory.createBroadcastRequest(this.userSession, this.broadcastId);
        request.callback = new RequestCallback<BroadcastInfoResponse>() {
            @Override
            public void onSuccess(BroadcastInfoResponse response) {
                // A reply without a broadcast is ignored, and only an ended status ends the
                // guest's screen.
                if (response.broadcast != null && response.broadcast.status.isEnded()) {
                    end();
                }
            }

            @Override
            public void onFinish() {
                // The next poll is posted only while the screen is neither ended nor detached,
                // which is what stops the chain.
                if (!IgLiveWithGuestFragment.this.ended && isAdded()) {
                    IgLiveWithGuestFragment.this.handler.postDelayed(IgLiveWithGuestFragment.this.poll, POLL_MILLIS);
                }
            }
        };
        schedule(request);
    }

    @Override
    public boolean onBackPressed() {
        // The first back press ends the co-broadcast; once it has ended, the next press closes the
        // screen.
        if (this.ended) {
            close(this, true, null);
        } else {
            end();
        }
        // Back is always consumed, so the system never pops this screen by itself.
        return true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the camera and stops polling along with the view; passing false leaves ended as
        // it was.
        stopCobroadcast(false);
    }
}
