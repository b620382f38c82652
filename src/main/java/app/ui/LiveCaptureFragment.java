/*
 * Runs the host's live-broadcast capture screen. onCreate turns the arguments into a user session,
 * start time, employee flag and broadcast logger, and registers that logger on the session holder.
 * onViewCreated builds the camera, callbacks, CommentToggleHost and BroadcastController, then
 * applies any saved state. The start, stop, resume, pause and back-press methods forward to those
 * objects. onDestroyView detaches their listeners and sets controller and session back to null.
 * controller is only non-null between onViewCreated and onDestroyView, and the lifecycle methods
 * in between rely on it.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fasterxml.jackson.core.JsonGenerator;

import info.greensoft.igplus.R;

import java.io.IOException;
import java.io.StringWriter;

public final class LiveCaptureFragment extends BaseFragment implements BackPressable, BaseFragmentScheduler {
    /**
     * Created in onViewCreated and set to null in onDestroyView. onStart, onStop, onResume,
     * onPause and onDestroyView use it without a null check; only onBackPressed checks it.
     */
    public BroadcastController controller;
    private FaceEffectsController faceEffectsController;
    private LiveBroadcastLogger broadcastModel;
    /**
     * The same CommentToggleHost that is passed to the controller. onSaveInstanceState writes its
     * state only while it is non-null.
     */
    public CommentToggleHost session;
    /**
     * Whole seconds since the epoch, taken in onCreate: integer division drops the milliseconds,
     * so 12,345 ms gives 12. Passed to CommentToggleHost in onViewCreated.
     */
    private long startTimeSeconds;
    public UserSession userSession;
    private boolean employeeMode;

    /**
     * Created once per fragment instance. broadcastListener goes to the CaptureEventDispatcher,
     * and lifecycleListener is shared by the data source and the host panel.
     */
    private final BroadcastListener broadcastListener = new SessionRecorder(this);
    private final AnalyticsSession lifecycleListener = new SessionIdProvider();

    /**
     * Writes the effects set as JSON through the shared factory. An IOException is logged and the
     * method returns an empty string, so the caller gets the same value as when no effects are
     * stored.
     */
    public static String toJson(SetWrapper effects) {
        try {
            StringWriter stringWriter = new StringWriter();
            JsonGenerator createGenerator = JsonFactoryHolder.factory.createGenerator(stringWriter);
            ModelSerializer.write(createGenerator, effects, true);
            // Closing the generator flushes its buffered output into the writer; reading the
            // writer before that could return partial JSON.
            createGenerator.close();
            return stringWriter.toString();
        } catch (IOException e) {
            Logger.logError("IgLive.EndBroadcastProblem", e.toString(), e);
            return "";
        }
    }

    /**
     * Compares the device tier with two flag thresholds. With a minimum of 2 and a high-res
     * threshold of 4, tier 1 gives NOT_APPLICABLE, tier 3 gives STREAMING and tier 4 or more gives
     * HIGH_RESOLUTION. The minimum is checked first, so it wins if the thresholds overlap.
     */
    private static QualityTier getQualityTier(Context context) {
        int tier = DeviceTier.get(context);
        if (tier < ExperimentFlags.minStreamingTierFlag.getValue().intValue()) {
            return QualityTier.NOT_APPLICABLE;
        }
        if (tier < ExperimentFlags.highResTierFlag.getValue().intValue()) {
            return QualityTier.STREAMING;
        }
        return QualityTier.HIGH_RESOLUTION;
    }

    /**
     * Does nothing when the host activity is not a RootActivityHost. onStart passes View.GONE (8)
     * and onStop passes View.VISIBLE (0).
     */
    private void setHostVisibility(int visibility) {
        if (getHostActivity() instanceof RootActivityHost) {
            ((RootActivityHost) getHostActivity()).setHostVisibility(visibility);
        }
    }

    /**
     * Sets the session to STOPPED before finishing, so this needs a non-null session. A non-null
     * bundle becomes the extras of the result intent; a null bundle gives a null intent. If the
     * activity is already gone, only a warning is logged, but the state change has still happened.
     */
    public final void closeFragment(boolean cancelled, Bundle bundle) {
        boolean success = !cancelled;
        this.session.setState(HostBroadcastState.STOPPED);
        Intent intent = null;
        if (bundle != null) {
            intent = new Intent();
            intent.putExtras(bundle);
        }
        Activity activity = getActivity();
        if (activity != null) {
            // -1 and 0 are Activity.RESULT_OK and RESULT_CANCELED, chosen by whether the close was
            // cancelled.
            int resultCode = -1;
            if (!success) {
                resultCode = 0;
            }
            activity.setResult(resultCode, intent);
            activity.finish();
            return;
        }
        Logger.logWarning("IgLiveCaptureFragment.closeFragment", "Activity is null: success=" + success);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only request code 1 with RESULT_OK is handled. The work is posted to the main looper
        // rather than run inline.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            HandlerUtil.post(new Handler(Looper.getMainLooper()), new ResultRunnable(this), -42884251);
        }
    }

    @Override
    public final boolean onBackPressed() {
        BroadcastController broadcastController = this.controller;
        // Returns false, so default back handling runs, whenever no controller exists: before
        // onViewCreated or after onDestroyView.
        return broadcastController != null && broadcastController.handleBackPress();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        int token = PerfTracer.beginSection(this, -1554207969);
        super.onCreate(bundle);
        // The session is built first because the logger, the session holder and the face-effects
        // controller all take it.
        this.userSession = SessionFactory.fromArguments(this.mArguments);
        this.startTimeSeconds = System.currentTimeMillis() / 1000;
        this.employeeMode = this.mArguments.getBoolean("IgLiveCapture.ARGUMENTS_KEY_EXTRA_EMPLOYEE_MODE");
        this.broadcastModel = new LiveBroadcastLogger(getContext(), this, this.userSession, this.mArguments.getString("IgLiveBaseCaptureFragment.ARGUMENTS_KEY_EXTRA_STORY_CAMERA_WATERFALL_ID"));
        // Registers the logger on the per-session holder; onDestroy clears this entry again.
        BroadcastSessionHolder.get(this.userSession).logger = this.broadcastModel;
        AnalyticsEventBuilder.create("ig_broadcast_entry", this.broadcastModel.entryPoint).send();
        // The face-effects controller exists only when this check passes. Otherwise it stays null,
        // and onViewCreated passes a null delegate and turns off the panel's face-effects option.
        if (ExperimentHelper.isEnabled(getContext())) {
            this.faceEffectsController = new FaceEffectsController(getContext(), this.userSession, ExperimentFlags.faceEffectsEnabledFlag.getValue(), this.mArguments.getString("IgLiveCapture.ARGUMENTS_KEY_EXTRA_FACE_EFFECT_ID"), new FaceEffectsCallbacks(this));
        }
        ExperimentFlags.preloadFlag.getValue();
        PerfTracer.endSection(this, 1995955744, token);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        int token = PerfTracer.beginSection(this, -192805418);
        // attachToRoot is false because the returned view is attached by the fragment framework.
        ViewGroup inflate = (ViewGroup) layoutInflater.inflate(R.layout.layout_iglive_capture, viewGroup, false);
        PerfTracer.endSection(this, -1293475476, token);
        return inflate;
    }

    @Override
    public final void onDestroy() {
        int token = PerfTracer.beginSection(this, -441422924);
        super.onDestroy();
        // Drops both references to the logger set in onCreate, so it no longer refers to this
        // fragment.
        this.broadcastModel = null;
        BroadcastSessionHolder.get(this.userSession).logger = null;
        PerfTracer.endSection(this, -777900609, token);
    }

    @Override
    public final void onDestroyView() {
        int token = PerfTracer.beginSection(this, -1316131005);
        super.onDestroyView();
        // Tears down in order: detach the event router, start the end-screen task, cancel the
        // overlay animation, then clear every listener and callback that points back at the
        // fragment or its views. Then unregister the BroadcastEndEvent listener, release the
        // capture and stop the poller.
        BroadcastController broadcastController = this.controller;
        broadcastController.eventRouter.detach();
        LiveEndScreenViews endScreen = broadcastController.endScreen;
        new EndScreenTask(endScreen).start(new Void[0]);
        broadcastController.sessionHolder.listener = null;
        broadcastController.sessionHolder.inner.overlayView.animate().cancel();
        broadcastController.sessionHolder.callback = null;
        broadcastController.session.listeners = null;
        broadcastController.session.sessionCallback = null;
        broadcastController.session.eventHandler = null;
        broadcastController.session.liveListener = null;
        broadcastController.session.statusListener = null;
        broadcastController.toggleController.listener = null;
        broadcastController.eventRouter.lifecycle = null;
        broadcastController.eventRouter.dispatcher = null;
        broadcastController.messageHolder.listener = null;
        broadcastController.endScreen.presenter = null;
        broadcastController.capture.listener = null;
        CommentToggleHost commentToggleHost = broadcastController.session;
        // Detaches using the host's current state before its callbacks are cleared and destroyed.
        CommentToggleHost.detach(commentToggleHost, commentToggleHost.state);
        BroadcastCallbacks broadcastCallbacks = commentToggleHost.callbacks;
        ((BaseCaptureSession) broadcastCallbacks).listener = null;
        broadcastCallbacks.callback = null;
        commentToggleHost.callbacks.destroy();
        commentToggleHost.cancelSheet.listener = null;
        commentToggleHost.timerHolder.listener = null;
        EventBus.instructionBus.unregister(BroadcastEndEvent.class, commentToggleHost.eventListener);
        broadcastController.capture.release();
        broadcastController.eventRouter.poller.stop();
        LiveTooltipController liveTooltipController = broadcastController.tooltip;
        // A tooltip controller exists only for employees with the pixel guide enabled (see
        // onViewCreated), so it can be null here.
        if (liveTooltipController != null) {
            liveTooltipController.listener = null;
            liveTooltipController.host = null;
        }
        this.controller = null;
        this.session = null;
        // Passes true here, where onResume passes false, so the status bar is set back when the
        // view goes away.
        StatusBarUtil.update(getHostActivity().getWindow(), this.mView, true);
        PerfTracer.endSection(this, -1921086739, token);
    }

    @Override
    public final void onPause() {
        int token = PerfTracer.beginSection(this, 2126227960);
        super.onPause();
        BroadcastController broadcastController = this.controller;
        CommentToggleHost commentToggleHost = broadcastController.session;
        BroadcastCallbacks broadcastCallbacks = commentToggleHost.callbacks;
        // Marks the callbacks paused and unregisters the connectivity receiver that onResume
        // registers; the two calls must stay paired.
        broadcastCallbacks.logger.log("onPause");
        broadcastCallbacks.paused = true;
        ConnectivityReceiver connectivityReceiver = ConnectivityReceiver.get(((BaseCaptureSession) broadcastCallbacks).context);
        connectivityReceiver.context.unregisterReceiver(connectivityReceiver.receiver);
        // A broadcast that has not ended is ended with APP_INACTIVE, saved and its timer paused,
        // so onResume can restart or restore it.
        if (!BroadcastCallbacks.isEnded(broadcastCallbacks)) {
            BroadcastCallbacks.end(broadcastCallbacks, BroadcastEvent.APP_INACTIVE, true, null, null);
            BroadcastCallbacks.save(broadcastCallbacks);
            broadcastCallbacks.timer.pause();
        }
        ActiveSessionHolder.get().active = false;
        // Stops comment messages reaching the toggle controller while paused; onResume sets it as
        // the listener again.
        broadcastController.commentsToggle.messenger.listener = null;
        PerfTracer.endSection(this, 1770936185, token);
    }

    @Override
    public final void onResume() {
        int token = PerfTracer.beginSection(this, -318455720);
        super.onResume();
        StatusBarUtil.update(getHostActivity().getWindow(), this.mView, false);
        BroadcastController broadcastController = this.controller;
        CommentToggleHost commentToggleHost = broadcastController.session;
        BroadcastCallbacks broadcastCallbacks = commentToggleHost.callbacks;
        broadcastCallbacks.logger.log("onResume");
        broadcastCallbacks.paused = false;
        ConnectivityReceiver connectivityReceiver = ConnectivityReceiver.get(((BaseCaptureSession) broadcastCallbacks).context);
        // Registers for connectivity changes each time the fragment resumes; onPause unregisters
        // the same receiver.
        connectivityReceiver.context.registerReceiver(connectivityReceiver.receiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
        ConnectivityReceiver.start(connectivityReceiver);
        // Only a broadcast that has not ended comes back. If it needs a restart, a ResumeRunnable
        // is scheduled with the pending result and the flag is cleared. Otherwise any pending save
        // is restored. The timer resumes in both cases.
        if (!BroadcastCallbacks.isEnded(broadcastCallbacks)) {
            if (broadcastCallbacks.needsRestart) {
                BroadcastResult pendingResult = broadcastCallbacks.pendingResult;
                TaskScheduler.schedule(new ResumeRunnable(broadcastCallbacks, pendingResult));
                broadcastCallbacks.needsRestart = false;
            } else if (broadcastCallbacks.pendingSave != null) {
                BroadcastCallbacks.restore(broadcastCallbacks);
            }
            broadcastCallbacks.timer.resume();
        }
        ActiveSessionHolder.get().active = true;
        CommentsToggleController commentsToggleController = broadcastController.commentsToggle;
        commentsToggleController.messenger.listener = commentsToggleController;
        PerfTracer.endSection(this, -5285108, token);
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        if (this.session != null) {
            // The state is saved by its ordinal, so reordering HostBroadcastState breaks restoring
            // bundles saved earlier.
            bundle.putInt("state", this.session.state.ordinal());
            // Saved together with the state; onViewCreated reads all four keys back only when
            // "state" is present.
            bundle.putString("media_id", this.session.mediaId);
            bundle.putString("broadcast_id", this.session.broadcastId);
            bundle.putString("saved_video_file_path", this.session.savedVideoFilePath);
        }
        super.onSaveInstanceState(bundle);
    }

    @Override
    public final void onStart() {
        int token = PerfTracer.beginSection(this, 1196399003);
        super.onStart();
        LiveCaptureController captureController = this.controller.capture;
        // Starts the capture timer with the capture controller's current state; onStop stops it.
        captureController.timer.start(captureController.state);
        setHostVisibility(8);
        if (ExperimentFlags.warmupFlag.getValue().booleanValue()) {
            WarmupManager warmupManager = WarmupManager.get(getContext(), this.userSession);
            // Warms up only while warmedUp is false. onStop clears the flag and schedules a
            // release, so a start, stop, start sequence warms up again.
            if (!warmupManager.warmedUp) {
                warmupManager.warmedUp = true;
                warmupManager.warmUp();
            }
        }
        PerfTracer.endSection(this, 98878202, token);
    }

    @Override
    public final void onStop() {
        int token = PerfTracer.beginSection(this, -691864030);
        super.onStop();
        this.controller.capture.timer.stop();
        setHostVisibility(0);
        if (ExperimentFlags.warmupFlag.getValue().booleanValue()) {
            WarmupManager warmupManager = WarmupManager.get(getContext(), this.userSession);
            Integer.valueOf(5000);
            // Only a manager that is still warmed up is released, after a 5000 ms delay rather
            // than at once.
            if (warmupManager.warmedUp) {
                warmupManager.warmedUp = false;
                WarmupScheduler.scheduleRelease(warmupManager.connection, warmupManager.sessionProvider.get(), 5000);
            }
        }
        PerfTracer.endSection(this, -1824812313, token);
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        LiveTooltipController liveTooltipController;
        super.onViewCreated(view, bundle);
        LiveCaptureViewHolder liveCaptureViewHolder = new LiveCaptureViewHolder(view);
        LiveCaptureHost captureHost = new LiveCaptureHost(liveCaptureViewHolder);
        MediaDataSource mediaDataSource = new MediaDataSource(getContext(), getLoaderManager(), DeviceInfo.instance.getId(), this.userSession);
        LiveCameraController createCameraController = CameraFactory.createCameraController("live_base");
        // Quality toggling is on only when its flag is set and the device tier reaches the minimum
        // streaming tier. The ratio is parsed from the flag string with Float.parseFloat, which
        // throws on non-numeric text. The effects JSON is built only when the prefs contain "reel"
        // and the effect-store flag is on; otherwise it is "".
        BroadcastCallbacks broadcastCallbacks = new BroadcastCallbacks(getContext(), this.userSession, getLoaderManager(), this.broadcastModel, new CaptureConfig(ExperimentFlags.qualityToggleFlag.getValue().booleanValue() && DeviceTier.get(getContext()) >= ExperimentFlags.minStreamingTierFlag.getValue().intValue(), getQualityTier(getContext()), Float.parseFloat(ExperimentFlags.qualityRatioFlag.getValue()), this.employeeMode, ExperimentFlags.captureOptionFlag.getValue().booleanValue(), UserPrefs.get(this.userSession).contains("reel") && ((Boolean) ExperimentFlags.effectStoreFlag.isEnabled(this.userSession)).booleanValue() ? toJson(new SetWrapper(UserPrefs.get(this.userSession).getSet("reel"))) : ""), mediaDataSource, createCameraController, this.faceEffectsController != null ? this.faceEffectsController.delegate : null);
        BroadcastDataSource broadcastSessionDataSource = new BroadcastDataSource(this.userSession, mediaDataSource, this.broadcastModel, this.lifecycleListener, broadcastCallbacks);
        LiveWithViewHolder liveWithViewHolder = new LiveWithViewHolder(liveCaptureViewHolder.rootView, getContext());
        Checks.checkNotNull(liveWithViewHolder);
        broadcastSessionDataSource.viewHolder = liveWithViewHolder;
        this.broadcastModel.attached = true;
        BroadcastLogger broadcastViewer = new BroadcastLogger(getContext(), this, this.userSession.userId);
        CommentToggleHost commentToggleHost = new CommentToggleHost(this, this.userSession, broadcastSessionDataSource, this.broadcastModel, broadcastCallbacks, new LiveBroadcastTimer(), createCameraController, broadcastViewer, new CommentHandler(broadcastSessionDataSource), BroadcastSettings.get(this.userSession), PixelGuideDelegate.get(), UserPrefs.get(this.userSession), EventBus.instructionBus, this.startTimeSeconds);
        // session is assigned here because the panels built next read this.session.featureFlags.
        this.session = commentToggleHost;
        ((BaseCaptureSession) broadcastCallbacks).previewHolder.container = liveCaptureViewHolder.surfaceFrame;
        broadcastCallbacks.attach(new SurfaceAttachment(liveCaptureViewHolder.surfaceFrame));
        // The camera's preview, from the camera engine that the camera factory picks, shows in the surface frame.
        CameraFactory.createCameraPreview(getContext(), "live_base").attachPreview(liveCaptureViewHolder.surfaceFrame);
        // The face-effects option is on only when the experiment is enabled and the delegate
        // reports ready.
        LiveHostPanel liveHostPanel = new LiveHostPanel((ViewGroup) liveCaptureViewHolder.rootView, this, this.userSession, this.userSession.getUser(), ExperimentHelper.isEnabled(getContext()) && this.faceEffectsController != null && this.faceEffectsController.delegate.isReady(), this.lifecycleListener, this.session.featureFlags, this.broadcastModel);
        LiveViewersPresenter liveViewersPresenter = new LiveViewersPresenter(this.userSession, this, liveCaptureViewHolder.rootView, this.session.featureFlags);
        LiveCaptureController captureController = new LiveCaptureController(getActivity(), (ViewGroup) liveCaptureViewHolder.rootView, liveCaptureViewHolder.surfaceFrame, createCameraController, liveHostPanel, broadcastCallbacks, liveViewersPresenter, this.broadcastModel, this.faceEffectsController, this.mArguments.getBoolean("IgLiveCapture.ARGUMENTS_KEY_EXTRA_EMPLOYEE_MODE"));
        if (EmployeeCheck.isEmployee(this.userSession) && PixelGuideDelegate.get().isEnabled()) {
            liveTooltipController = new LiveTooltipController(liveCaptureViewHolder.rootView, this.session, this.broadcastModel);
        } else {
            liveTooltipController = null;
        }
        this.controller = new BroadcastController(this.userSession, captureHost, this.session, this, broadcastSessionDataSource, new CaptureEventSink(new CaptureEventDispatcher(getActivity(), this.broadcastListener)), new CommentsToggleController(new LiveMenuHost(getContext()), liveHostPanel, this.session), liveHostPanel, captureController, new LiveEndScreenViews(this, this.userSession, liveCaptureViewHolder.rootView), liveViewersPresenter, liveTooltipController);
        // The state defaults to the session's current one; a saved bundle replaces it by ordinal,
        // so a saved 2 becomes values()[2]. setState runs in both cases, and only after the
        // controller exists.
        HostBroadcastState state = this.session.state;
        if (bundle != null && bundle.containsKey("state")) {
            state = HostBroadcastState.values()[bundle.getInt("state")];
            this.session.broadcastId = bundle.getString("broadcast_id");
            this.session.mediaId = bundle.getString("media_id");
            this.session.savedVideoFilePath = bundle.getString("saved_video_file_path");
        }
        this.session.setState(state);
    }

    @Override
    public final String getModuleName() {
        return "live_broadcast";
    }
}
