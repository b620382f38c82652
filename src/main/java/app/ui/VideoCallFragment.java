/*
 * Builds the screen for the call held in LastSharedTarget. onCreate reads the session, answers a
 * call named in the arguments and clears its notification, and copies the call's audience,
 * listener and thread id from the shared target. onCreateView lays out the others' cell (only when
 * there is an audience) above the user's camera cell, wires the controls, and with an audience
 * adds an end controller that can finish the activity or call again. The static setters use views
 * made in onCreateView, so they work only after it has run.
 */
package app.ui;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalnera.model.videocall.VideoCallAudience;
import com.dalnera.video.videocall.analytics.VideoCallWaterfall;
import com.dalnera.video.videocall.intf.VideoCallSource;

import info.greensoft.igplus.R;

/**
 * The call screen of the call the user is on: a cell for the user's own camera and one for the others, the call's
 * controls over them and, once the user leaves, the call's end screen. Opened by the call engine as a call starts.
 */
public final class VideoCallFragment extends ListViewFragment {
    // An incoming call's notification opens this screen to answer the call it names, and takes the notification away.
    public static final String ARGUMENT_ANSWER_CALL_ID = "VideoCallFragment.ARGUMENT_ANSWER_CALL_ID";
    public UserSession session;
    public VideoCallManager callManager;
    public VideoCallCameraController cameraController;
    public View switchCameraButton;
    public VideoCallController controller;
    public VideoCallCellView selfCell;
    private View selfPreview;
    /**
     * Made in onCreate from the call's id, or with null when there is no call; the end controller
     * reads it through a provider.
     */
    private VideoCallWaterfall waterfall;
    private VideoCallAudience audience;
    private ThreadVideoCallListener callListener;
    private String threadId;

    @Override
    public final String getModuleName() {
        return "video_call";
    }

    public final VideoCallWaterfall getEventLogger() {
        return this.waterfall;
    }

    public static void setAudioEnabled(VideoCallFragment fragment, boolean enabled) {
        fragment.selfCell.muteIndicator.setVisibility(enabled ? View.GONE : View.VISIBLE);
    }

    public static void setVideoEnabled(VideoCallFragment fragment, boolean enabled) {
        // INVISIBLE rather than GONE keeps the preview's space, so the cell does not change layout
        // when the camera is turned off.
        fragment.selfPreview.setVisibility(enabled ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.session = SessionFactory.fromArguments(this.mArguments);
        LastSharedTarget target = LastSharedTarget.instance;
        String answered = this.mArguments.getString(ARGUMENT_ANSWER_CALL_ID);
        // The key returned by answering the call, if any, names the incoming-call notification to
        // clear.
        String notificationKey = answered == null ? null : target.answer(this.session, answered);
        if (notificationKey != null) {
            PushDispatcher.getInstance().getDelegate("video_call_incoming").clear(getContext(), notificationKey);
        }
        // finish() does not end this method: the fields below are still set, and the waterfall is
        // then given a null call id.
        if (target.call == null) {
            // The call rang out, or ended before this screen opened.
            getActivity().finish();
        }
        this.audience = target.audience;
        this.callListener = target.callListener;
        this.threadId = target.callThreadId;
        this.waterfall = new VideoCallWaterfall(target.call == null ? null : target.call.callId);
        this.callManager = new VideoCallManager(new CallSession(true));
        this.cameraController = new VideoCallCameraController(getContext());
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.videocall_fragment, container, false);
        LinearLayout grid = (LinearLayout) root.findViewById(R.id.videocall_grid);
        // The user's cell shows the call camera's preview.
        this.selfPreview = new FrameLayout(getContext());
        this.selfPreview.setBackgroundColor(0xFF3A3A3A);
        this.cameraController.camera.attachPreview((ViewGroup) this.selfPreview);
        this.selfCell = new VideoCallCellView(getContext()).attachView(this.selfPreview);
        // The others' cell is added first, so it sits above the user's. Both get zero height and
        // weight 1, so they split the grid's height equally; without an audience the user's cell
        // fills it alone.
        if (this.audience != null) {
            TextView others = new TextView(getContext());
            others.setText(this.audience.name);
            others.setTextColor(0xFFFFFFFF);
            others.setGravity(android.view.Gravity.CENTER);
            grid.addView(new VideoCallCellView(getContext()).attachView(others), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        }
        grid.addView(this.selfCell, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        this.switchCameraButton = root.findViewById(R.id.videocall_switch_camera_button);
        // The controls are given the bars, buttons and on/off icons found in the layout. The
        // switch button passed here is the same view the camera-switch callback rotates.
        VideoCallControls controls = new VideoCallControls(getResources(), (ViewGroup) root, root.findViewById(R.id.videocall_top_bar),
                root.findViewById(R.id.videocall_leave_button), root.findViewById(R.id.videocall_options_button),
                root.findViewById(R.id.videocall_bottom_bar), (ImageView) root.findViewById(R.id.videocall_camera_button),
                (ImageView) root.findViewById(R.id.videocall_audio_button), this.switchCameraButton,
                root.findViewById(R.id.videocall_chat_button), new FeedbackListener(), new DecelerateInterpolator(),
                getResources().getDrawable(R.drawable.videocall_audio_on), getResources().getDrawable(R.drawable.videocall_audio_off),
                getResources().getDrawable(R.drawable.videocall_camera_on), getResources().getDrawable(R.drawable.videocall_camera_off), 200);
        // Stays null when there is no audience, and the controller is then built without an end
        // controller.
        CallEndController endController = null;
        if (this.audience != null) {
            CallEndScreen endScreen = new CallEndScreen(getContext(), root, new LazyViewStub((ViewStub) root.findViewById(R.id.videocall_minimized_end_stub)),
                    new LazyViewStub((ViewStub) root.findViewById(R.id.videocall_end_screen_stub)), new FeedbackListener(), new CallEndTouchListener(),
                    this.session.getUser());
            // The engine gives no video frame to blur behind the end screen: it covers the call in a plain dark shade.
            endScreen.background = new ColorDrawable(0xFF262626);
            // The anonymous provider reads the waterfall field each time it is asked, rather than
            // a value captured now.
            endController = new CallEndController(this.audience, endScreen, new CallWaterfallProvider() {
                @Override
                public VideoCallWaterfall getWaterfall() {
                    return waterfall;
                }
            }, new CallEvents(new CallNavigator() {
                @Override
                public void navigate(Object target) {
                    callAgain((String) target);
                }
            }, this.threadId), new Runnable() {
                @Override
                public void run() {
                    // The end screen can finish after the activity is gone, so the activity is
                    // checked for null first.
                    if (getActivity() != null) {
                        getActivity().finish();
                    }
                }
            }, new Handler(Looper.getMainLooper()));
            // The end controller is handed the session object the manager holds now; a later
            // leave() clears only the manager's own field.
            endController.session = this.callManager.session;
        }
        this.controller = new VideoCallController(this, controls, endController);
        return root;
    }

    // A new call with the same people on the same thread; it opens its own call screen, so this one closes.
    private void callAgain(String threadId) {
        // Starts a fresh call with the same audience, building new listeners from the current
        // listener's session and thread key, with a direct-thread source; this screen then
        // finishes.
        LastSharedTarget.instance.startCall(getContext(), this.session.userId, this.audience,
                new ThreadCallCreatedListener(this.callListener.userSession, this.callListener.threadKey, threadId),
                new ThreadVideoCallListener(this.callListener.userSession, this.callListener.threadKey),
                new VideoCallSource(VideoCallSurface.DIRECT, VideoCallEntryPoint.THREAD, threadId));
        getActivity().finish();
    }
}
