/*
 * Runs the capture screen of a camera page. The constructor wires the shutter, switch-camera,
 * flash, close, settings and MQ controls to listener objects. After that the class reacts to
 * camera lifecycle callbacks and to state-machine transitions in onStateChanged. The camera
 * session is copied from cameraState in onCameraStarted and then read by almost every method, most
 * of which treat a null session as "no camera". getCaptureMode, in which text mode overrides the
 * mode controller, decides flash availability, how the shutter starts a capture and which controls
 * show. Photo, boomerang, reverse and video captures all go through that session, and video
 * progress updates a shared clip stack that the recording timer and clip marker listen to.
 */
package app.ui;

import X.CloseButtonClickListener;
import app.RecordingController;
import app.RecordingSegment;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.TextureView;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import com.dalnera.camera.effect.mq.IgCameraControllerImpl;
import com.dalnera.camera.mpfacade.touch.TouchEventForwardingView;
import com.dalnera.common.ui.colorfilter.ColorFilterAlphaImageView;
import com.dalnera.creation.video.ui.CamcorderBlinker;
import com.dalnera.creation.video.ui.VideoCaptureTimerView;
import com.dalnera.ui.widget.countdowntimer.CountdownTimerView;
import com.dalnera.ui.widget.shutterbutton.ShutterButton;

import info.greensoft.igplus.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class CameraViewController implements AnalyticsModule, CameraPreviewListener, ShutterListener, RecordingListener, ZoomListener, EffectListener, CaptureListener, KeyboardHeightListener {
    /**
     * Tension 40 and friction 7. The constructor gives this spring config to the camera cover
     * spring.
     */
    public static final SpringConfig SPRING_CONFIG = SpringConfig.fromTensionAndFriction(40.0, 7.0);
    /**
     * Set on the first progress callback of a boomerang or reverse capture and cleared by
     * resetForMode, so it is true only between those two points.
     */
    private boolean boomerangArmed;
    /**
     * The 400 ms long-press task posted on a shutter key down. While it is non-null no second task
     * is queued, and key up removes it and sets it back to null.
     */
    private LongPressRunnable longPressRunnable;
    /**
     * Set when takePhoto starts the selfie flash fade. While it is true, takePhoto refuses a new
     * shot and reports a soft error instead.
     */
    public boolean awaitingFakeSelfieFlash;
    /**
     * Set by tryStartCapture when a camera switch is issued. Once it is true, shouldShowSwipeHint
     * always returns false.
     */
    public boolean captureStarted;
    public Drawable placeholderDrawable;
    public boolean previewShown;
    /**
     * Null until onCameraStarted copies it from cameraState. Helpers such as getCameraFacing,
     * isCameraReady and getCameraFacingName check for null, but several others dereference it
     * directly and so expect a started camera.
     */
    public BroadcastInfo cameraSession;
    /**
     * Removed from the session and set to null by clearPendingCapture, so a second clear skips the
     * removal.
     */
    public PendingCallback pendingCallback;
    public QuickCaptureSession quickCaptureSession;
    /**
     * Created and shown by finishProcessing when processing starts. onVideoProcessed dismisses it
     * and sets it to null before it handles the result.
     */
    public LoadingDialog processingDialog;
    /**
     * Filled lazily on the first shutter drag with the shutter button's global visible rectangle
     * and then kept. Drags that end inside this rectangle never change the zoom.
     */
    public Rect previewBounds;
    public int captureCount;
    /**
     * Set by singleTapCapture for recording modes. startBoomerangCapture and startReverseCapture
     * log its negation as isHoldCapture and then clear it. While recording in boomerang, reverse
     * or superzoom mode it also gates whether the flash button shows.
     */
    public boolean captureRequested;
    public CountdownTimerView countdownTimerView;
    // Held while the hands-free countdown runs; the orientation the capture started in.
    public boolean isPaused;
    public int displayOrientation;
    public VideoCaptureTimerView recordingTimer;
    /**
     * Clip stack shared with the recording timer and the clip marker, which the constructor
     * registers as its listeners. startVideoRecording clears it, and onRecordingProgress resizes
     * its current segment.
     */
    public final RecordingController recordedClips = new RecordingController();
    public CamcorderBlinker clipMarker;
    public CameraHost cameraHost;
    public boolean active;
    /**
     * Set when CAPTURE is entered from HIDDEN or MEDIA_EDIT. onCaptureResumed consumes it, so the
     * return-to-capture event is posted once per such entry.
     */
    public boolean needsReset;
    /**
     * Destination for boomerang, reverse and video output. startReverseCapture reads its parent
     * directory, so it must be non-null before a reverse capture starts.
     */
    public File outputFile;
    public CaptureResult captureResult;
    /**
     * Makes the face-effect prewarm task run at most once per controller, on the first resume that
     * has badges enabled.
     */
    private boolean effectsPrewarmed;
    /**
     * Required, together with a front camera lacking an "on" flash mode, for isSelfieFlashActive
     * to report the screen-flash path.
     */
    public boolean isShutterHeld;
    /**
     * Built by updateBlurOverlay on the first call where the preview texture has a size, and
     * reused after that.
     */
    private BlurDrawable blurOverlayDrawable;
    /**
     * Boomerang controller cache filled by getBoomerangController. It keeps the session it was
     * created with.
     */
    private CaptureController captureController;
    /**
     * Holds the slide offset clamped to [0, 1] by onSlide, not a camera zoom. shouldShowSwipeHint
     * needs it below 0.01, and isCaptureActive treats any value above 0 as active.
     */
    public float zoomLevel;
    /**
     * Makes attachCameraSession call cameraState.start() only once until resetCameraSession clears
     * the flag. tryStartCapture also requires it before it switches cameras.
     */
    public boolean cameraStarted;
    public boolean startCameraRequested;
    /**
     * Makes only one gesture-detector touch listener get installed. resetCameraSession does not
     * clear it, so the listener set on the first attach is the one that stays.
     */
    public boolean gestureListenerAttached;
    /**
     * True while the MQ button is meant to be shown. setButtonsVisible acts only when it is false
     * and setGalleryButtonVisible only when it is true, so repeated show or hide calls do nothing.
     */
    private boolean isAnimatingButton;
    /**
     * Gates onReelComposerResumed, the control hiding in onSlide, one branch of isCaptureActive
     * and the fade skip in onTransitionProgress.
     */
    public boolean isReelComposerVisible;
    public final boolean hasCameraPermission;
    /**
     * Cache for getReverseController. It stays null while REVERSE is not among the available
     * modes.
     */
    private ReverseCaptureController reverseCaptureController;
    /**
     * Tracks a capture started from the shutter key. The next key up resets the shutter instead of
     * starting another capture, and cancelCapture clears it.
     */
    public boolean isRecordingToggled;
    /**
     * The three effect event listeners are removed from EventBus.instance when the state machine
     * enters HIDDEN.
     */
    public final EventListener effectChangeListener = new EffectChangedEventListener(this);
    public final EventListener effectStateListener = new EffectStateEventListener(this);
    public final EventListener effectEventListener = new EffectActionEventListener(this);
    public final FlashCallback flashCallback = new FlashModeChangeCallback(this);
    /**
     * Runs on mainHandler. clearPendingCapture removes any queued run of it.
     */
    public final Runnable postCaptureRunnable = new PostCaptureRunnable(this);
    public final TextureListener surfaceTextureListener = new PreviewTextureListener(this);
    /**
     * Runs photo save tasks and the MQ badge and face-effect tasks off the calling thread.
     */
    public final ActionScheduler executorService = Schedulers.create();
    /**
     * Flash mode strings the camera offers. "on" enables photo flash, "torch" enables flash in the
     * video-style modes, and a front camera without "on" uses the screen flash.
     */
    public final List<String> activeFlashModes = new ArrayList<>();
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public long timeoutMs = 2000L;
    public String statusText;
    /**
     * Base for the zoom applied when the shutter is dragged in the negative direction. Starts at 0
     * in the constructor.
     */
    public float baseZoomLevel;
    private final CameraStateProvider cameraStateProvider;
    public final CameraStateMachine eventBus;
    public final Activity activity;
    public final UserSession userSession;
    public final ViewGroup rootView;
    private final PreCaptureButtons toolbarProvider;
    public final QuickCaptureController quickCaptureController;
    public final LiveModeSource modeController;
    private final TextToCamOverlay textModeGate;
    public final ComposerDelegate effectsManager;
    public final PreviewCallback previewCallback;
    /**
     * Distance in pixels used by onTransitionProgress to slide the close, settings, send and
     * control views.
     */
    private final float slideDistance;
    public final boolean hasFaceEffects;
    public final boolean liveCaptureEnabled;
    public final boolean hasSettingsGear;
    private final boolean useHomeIcon;
    public final boolean allowRecordingOnText;
    private final boolean hideCameraButton;
    public final boolean liveFaceFiltersEnabled;
    public final boolean swipeHintEnabled;
    public final ViewStub handsFreeCountdownStub;
    public final CameraHelper cameraHelper;
    public final CameraController cameraController;
    public CaptureEntryPoint entryPoint;
    public FaceEffectPickerController effectsTracker;
    private CameraFacing initialCameraFacing;
    public final boolean fastTtiExperiment;
    /**
     * Raw tray height in pixels from resources. thumbnailTrayHeightPx is this value scaled by the
     * display aspect ratio.
     */
    public final int thumbnailTrayHeight;
    public final int thumbnailTrayHeightPx;
    public CameraState cameraState;
    /**
     * Decides between the new and legacy boomerang controller, whether effect metadata is added to
     * captured videos, whether switch camera stays visible while recording and whether
     * tryStartCapture may switch during an effect capture.
     */
    public boolean useNewCaptureFlow;
    public final ImageView previewBlurOverlay;
    public final View selfieFlashOverlay;
    public final SelfieFlashHelper selfieFlashHelper;
    public final Runnable timeoutRunnable;
    private final Runnable selfieFlashRunnable;
    public final Runnable takePhotoRunnable;
    public final View leftLayout;
    public final View galleryContainer;
    public final View controlsContainer;
    public final ShutterButton shutterButton;
    /**
     * Given to the shutter button as its zoom listener. onShutterDrag also calls it directly with
     * the eased drag value.
     */
    private final ShutterZoomListener zoomListener;
    public final TouchEventForwardingView touchForwardingView;
    public final TouchEventHandler touchEventHandler;
    // The pinch zoom over the preview, set back when the camera is left.
    public final ZoomController captureOverlay;
    public final View settingsGear;
    public final View mqButton;
    public final MqBadgeController mqBadgeController;
    public final FaceEffectController faceEffectController;
    public final ColorFilterAlphaImageView closeButton;
    public final CameraFlashButton flashButtonView;
    public final ColorFilterAlphaImageView switchCameraButton;
    public final ColorFilterAlphaImageView switchCameraPreliveButton;
    public final TooltipController tooltipController;
    private final View sendButtonContainer;
    public final View cameraCover;
    /**
     * Clamped cover spring. onCameraPaused and resetState jump it to 1.0 when face effects are
     * enabled.
     */
    public final Spring cameraSpring;
    private final SpringUpdateListener springListener;
    /**
     * Exists only when no gallery container was given. When it is null, the MQ button is shown and
     * hidden directly through ViewAnimator instead.
     */
    private final Spring galleryButtonSpring;
    public final View galleryPreviewButton;
    public final boolean lowEndDevice;
    public final boolean faceEffectBadgesEnabled;
    public final boolean cameraSessionFlagEnabled;
    public final boolean superZoomV3Enabled;
    // Whether the camera offers the superzoom format, whose cover spring follows the camera page's paging.
    public final boolean hasSuperZoom;

    public CameraViewController(CameraStateProvider cameraStateProvider, CameraStateMachine eventBus, Activity activity, UserSession userSession,
            ViewGroup rootView, PreCaptureButtons toolbarProvider, ViewGroup galleryContainer, ViewGroup controlsContainer,
            QuickCaptureController quickCaptureController, TooltipController tooltipController, LiveModeSource modeController,
            TextToCamOverlay textModeGate, ComposerDelegate effectsManager, PreviewCallback previewCallback, int slideDistance,
            boolean liveFaceFiltersEnabled, boolean hideCameraButton, CameraHelper cameraHelper, CameraController cameraController,
            FaceEffectPickerController effectsTracker, CameraConfig config, CameraState cameraState, boolean fastTtiExperiment) {
        // Stays null unless galleryContainer is null, so galleryButtonSpring is null whenever a
        // gallery container exists.
        Spring mqSpring = null;
        this.statusText = null;
        this.baseZoomLevel = 0.0F;
        this.cameraStateProvider = cameraStateProvider;
        this.eventBus = eventBus;
        // Registers for onStateChanged, so transitions are seen from here on.
        eventBus.addListener(this);
        this.activity = activity;
        // Whether the camera may be opened without asking; read when the capture controller shows the camera.
        this.hasCameraPermission = activity.checkSelfPermission("android.permission.CAMERA") == 0;
        this.userSession = userSession;
        this.rootView = rootView;
        this.toolbarProvider = toolbarProvider;
        this.quickCaptureController = quickCaptureController;
        this.modeController = modeController;
        this.textModeGate = textModeGate;
        this.effectsManager = effectsManager;
        this.previewCallback = previewCallback;
        this.slideDistance = slideDistance;
        this.hasFaceEffects = config.faceEffectsEnabled;
        this.liveCaptureEnabled = config.liveCaptureEnabled;
        this.hasSettingsGear = config.showSettingsGear;
        this.useHomeIcon = config.useHomeIcon;
        // Read in updateViewsForAvailableCamera: in text mode, a ready back camera is switched
        // through tryStartCapture when this is true.
        this.allowRecordingOnText = config.textModeConfig.switchToFrontCamera;
        this.hideCameraButton = hideCameraButton;
        this.liveFaceFiltersEnabled = liveFaceFiltersEnabled;
        this.swipeHintEnabled = config.swipeHintEnabled;
        this.handsFreeCountdownStub = (ViewStub) rootView.findViewById(R.id.hands_free_countdown_stub);
        this.cameraHelper = cameraHelper;
        this.cameraController = cameraController;
        this.entryPoint = config.entryPoint;
        this.effectsTracker = effectsTracker;
        this.initialCameraFacing = config.initialCameraFacing;
        this.fastTtiExperiment = fastTtiExperiment;
        Resources resources = rootView.getResources();
        this.thumbnailTrayHeight = resources.getDimensionPixelSize(R.dimen.multi_capture_thumbnail_tray_height);
        // Truncated product of the tray height and the display aspect ratio. For example, 100 px
        // with a ratio of 1.5 gives 150.
        this.thumbnailTrayHeightPx = (int) (this.thumbnailTrayHeight * DisplayUtil.getAspectRatio(resources.getDisplayMetrics()));
        this.cameraState = cameraState;
        this.useNewCaptureFlow = CaptureFlowConfig.isNewFlowEnabled(this.activity);
        ViewStub cameraStub = (ViewStub) rootView.findViewById(R.id.camera_stub);
        this.previewBlurOverlay = (ImageView) rootView.findViewById(R.id.camera_preview_blur_overlay);
        this.previewBlurOverlay.setOnClickListener(new BlurOverlayClickListener(this));
        this.selfieFlashOverlay = rootView.findViewById(R.id.selfie_flash_overlay);
        this.selfieFlashHelper = new SelfieFlashHelper();
        this.timeoutRunnable = new CaptureTimeoutRunnable(this);
        this.selfieFlashRunnable = new SelfieFlashRunnable(this);
        this.takePhotoRunnable = new TakePhotoRunnable(this);
        this.leftLayout = rootView.findViewById(R.id.camera_left_layout);
        this.galleryContainer = galleryContainer;
        this.controlsContainer = controlsContainer;
        this.shutterButton = (ShutterButton) rootView.findViewById(R.id.camera_shutter_button);
        // Recording limit of 15 s. onRecordingProgress multiplies its progress fraction by this,
        // so 0.5 becomes a 7500 ms clip.
        this.shutterButton.maxRecordingDurationMs = 15000L;
        // Starts disabled. updateViewsForAvailableCamera enables it once the camera views are set
        // up.
        this.shutterButton.setEnabled(false);
        this.shutterButton.clickListener = new ShutterClickListener(this);
        this.shutterButton.longPressListener = new ShutterLongPressListener(this);
        this.zoomListener = new ShutterZoomListener(this);
        this.shutterButton.zoomListener = this.zoomListener;
        this.shutterButton.recordingListener = new ShutterRecordingListener(this);
        this.recordingTimer = (VideoCaptureTimerView) rootView.findViewById(R.id.video_capture_timer_view);
        // The timer both reads the clip stack and listens to it, so every clip update reaches it.
        this.recordingTimer.setClipStackManager(this.recordedClips);
        this.recordedClips.listeners.add(this.recordingTimer);
        // The clip marker blinks where the recorded clips end, across the screen's width.
        this.clipMarker = (CamcorderBlinker) rootView.findViewById(R.id.camcorder_blinker);
        this.clipMarker.setClipStackManager(this.recordedClips);
        this.recordedClips.listeners.add(this.clipMarker);
        this.cameraHost = new CameraHost(activity, userSession);
        this.shutterButton.handsFreeListener = new ShutterHandsFreeListener(this);
        this.shutterButton.dragZoomEnabled = true;
        this.touchForwardingView = (TouchEventForwardingView) rootView.findViewById(R.id.touch_event_forwarding_view);
        this.touchEventHandler = new TouchEventHandler(this);
        this.captureOverlay = cameraController.zoomController;
        // The gear is inflated only with hasSettingsGear and is null otherwise. Code that touches
        // it, setSettingsGearEnabled included, must check hasSettingsGear first.
        if (!this.hasSettingsGear) {
            this.settingsGear = null;
        } else {
            this.settingsGear = ((ViewStub) rootView.findViewById(R.id.camera_settings_gear_stub)).inflate();
            PressHandler settingsGearPressHandler = new PressHandler(this.settingsGear);
            settingsGearPressHandler.listener = new SettingsGearClickListener(this);
            settingsGearPressHandler.attach();
        }
        this.mqButton = rootView.findViewById(R.id.camera_mq_button);
        this.mqBadgeController = new MqBadgeController(this.mqButton, this.executorService);
        // Queues the badge-show task on the executor as soon as the button exists.
        this.mqBadgeController.scheduler.schedule(new BadgeShowTask(this.mqBadgeController));
        PressHandler mqButtonPressHandler = new PressHandler(this.mqButton);
        mqButtonPressHandler.listener = new MqButtonClickListener(this);
        mqButtonPressHandler.attach();
        this.faceEffectController = new FaceEffectController(this.activity, this.userSession, this.effectsManager, this.mqBadgeController,
                this.quickCaptureController, this.executorService);
        // The close button also depends on hasSettingsGear. useHomeIcon only chooses its image,
        // and without it the button gets the X image and a white normal filter.
        if (!this.hasSettingsGear) {
            this.closeButton = null;
        } else {
            this.closeButton = (ColorFilterAlphaImageView) ((ViewStub) rootView.findViewById(R.id.camera_home_button_stub)).inflate();
            if (!this.useHomeIcon) {
                this.closeButton.setImageResource(R.drawable.instagram_x_outline_24);
                ColorFilterAlphaImageView closeButtonView = this.closeButton;
                closeButtonView.setNormalColorFilter(ColorResources.getColor(closeButtonView.getContext(), R.color.white));
            }
            PressHandler closeButtonPressHandler = new PressHandler(this.closeButton);
            closeButtonPressHandler.listener = new CloseButtonClickListener(this);
            closeButtonPressHandler.attach();
        }
        this.flashButtonView = this.toolbarProvider.getFlashButton();
        this.flashButtonView.clickListener = new FlashButtonClickListener(this);
        SwitchCameraClickListener switchCameraClickListener = new SwitchCameraClickListener(this);
        this.switchCameraButton = (ColorFilterAlphaImageView) rootView.findViewById(R.id.camera_switch_button);
        PressHandler switchCameraPressHandler = new PressHandler(this.switchCameraButton);
        // The switch-camera press has no press animation. The prelive button below shares the same
        // click listener, so both switch the camera the same way.
        switchCameraPressHandler.animatePress = false;
        switchCameraPressHandler.listener = switchCameraClickListener;
        switchCameraPressHandler.attach();
        this.switchCameraPreliveButton = (ColorFilterAlphaImageView) rootView.findViewById(R.id.camera_switch_button_prelive);
        // With live face filters the prelive switch button must exist, which the assertion
        // enforces. Otherwise it is hidden if present.
        if (this.liveFaceFiltersEnabled) {
            Assertions.assertNotNull(this.switchCameraPreliveButton, "Live face filters enable, but no camera switch button available");
            PressHandler preliveSwitchPressHandler = new PressHandler(this.switchCameraPreliveButton);
            preliveSwitchPressHandler.listener = switchCameraClickListener;
            preliveSwitchPressHandler.attach();
        } else {
            ColorFilterAlphaImageView preliveButton = this.switchCameraPreliveButton;
            if (preliveButton != null) {
                setViewsVisible(false, preliveButton);
            }
        }
        this.tooltipController = tooltipController;
        this.sendButtonContainer = this.rootView.findViewById(R.id.capture_controls_send_button_container);
        this.cameraCover = rootView.findViewById(R.id.camera_cover);
        SpringFactory springFactory = SpringFactory.getInstance();
        Spring coverSpring = springFactory.createSpring().setConfig(SPRING_CONFIG);
        coverSpring.clampingEnabled = true;
        // Clamped so the spring never overshoots its end value. The listener reacts to every
        // update of the cover spring.
        this.cameraSpring = coverSpring.addListener(new CameraCoverSpringListener(this));
        this.springListener = new MqButtonSpringListener(this);
        // Only without a gallery container does the MQ button get a clamped spring driven by
        // springListener.
        if (galleryContainer == null) {
            Spring buttonSpring = springFactory.createSpring();
            buttonSpring.clampingEnabled = true;
            mqSpring = buttonSpring.addListener(this.springListener);
        }
        this.galleryButtonSpring = mqSpring;
        this.galleryPreviewButton = rootView.findViewById(R.id.gallery_preview_button);
        this.lowEndDevice = DeviceInfo.isLowEnd(rootView.getContext());
        this.faceEffectBadgesEnabled = ExperimentFlags.faceEffectBadges.get();
        this.cameraSessionFlagEnabled = ExperimentFlags.cameraSessionFlag.get(this.userSession);
        this.superZoomV3Enabled = ExperimentFlags.superZoomV3Tagging.get();
        this.hasSuperZoom = modeController.availableModes.contains(CaptureMode.SUPERZOOMV3);
    }

    /**
     * Null when no session has been adopted yet.
     */
    public final CameraFacing getCameraFacing() {
        BroadcastInfo cameraSession = this.cameraSession;
        return cameraSession == null ? null : cameraSession.getFacing();
    }

    /**
     * Does nothing unless the session is open, and expects the session to be set. The button is
     * activated when the flash mode is neither null nor "off", or when the selfie flash is active.
     * Its description says disabled when flash is unavailable, otherwise on or off.
     */
    public static void updateFlashButtonState(CameraViewController cameraViewController) {
        if (cameraViewController.cameraSession.isOpen()) {
            String flashMode = cameraViewController.cameraSession.getFlashMode();
            boolean isFlashAvailable = isFlashAvailable(cameraViewController);
            boolean flashOn = (flashMode != null && !flashMode.equals("off")) || isSelfieFlashActive(cameraViewController);
            cameraViewController.flashButtonView.button.setEnabled(isFlashAvailable);
            cameraViewController.flashButtonView.button.setActivated(flashOn);
            if (!isFlashAvailable) {
                cameraViewController.flashButtonView.button.setContentDescription(cameraViewController.activity.getString(R.string.flash_disabled_description));
            } else {
                cameraViewController.flashButtonView.button.setContentDescription(flashOn ? cameraViewController.activity.getString(R.string.flash_on) : cameraViewController.activity.getString(R.string.flash_off));
            }
        }
    }

    public final boolean isCameraReady() {
        BroadcastInfo cameraSession = this.cameraSession;
        return cameraSession != null && cameraSession.isPreviewActive();
    }

    /**
     * Posts selfieFlashRunnable to the main thread only when the selfie flash conditions hold.
     */
    public static void maybeShowSelfieFlash(CameraViewController cameraViewController) {
        if (isSelfieFlashActive(cameraViewController)) {
            HandlerUtil.post(cameraViewController.mainHandler, cameraViewController.selfieFlashRunnable, -1655539097);
        }
    }

    public final boolean isFrontCamera() {
        BroadcastInfo cameraSession = this.cameraSession;
        return cameraSession != null && cameraSession.getFacing() == CameraFacing.FRONT;
    }

    @Override
    public final void onCaptureResumed() {
        // Needs a pending reset, an active effect, the CAPTURE state and a supported format.
        // needsReset is cleared before posting, so the event goes out only once per reset.
        if (this.needsReset && this.effectsManager.hasActiveEffect() && this.eventBus.state == CameraEvent.CAPTURE && FormatSupport.isSupported(this.activity, getCaptureMode(this))) {
            this.needsReset = false;
            this.eventBus.post(new ReturnToCaptureEvent());
        }
    }

    @Override
    public final void onCameraStarted() {
        // The first call adopts the session, attaches listeners and applies the initial facing
        // once. Later calls only re-enable the preview and the ready callback.
        if (this.cameraSession == null) {
            this.cameraSession = this.cameraState.cameraSession;
            attachCameraSession(this);
            CameraFacing initialCameraFacing = this.initialCameraFacing;
            if (initialCameraFacing != null && this.cameraSession != null) {
                // FRONT is chosen only if the initial facing is not BACK, the preview is active,
                // and the user prefers the front camera or text mode is on. For example, an
                // initial FRONT with the preview still inactive gives BACK.
                switchCamera(this, (initialCameraFacing != CameraFacing.BACK && isCameraReady()
                        && (UserPreferences.get(this.userSession).prefersFrontCamera() || getCaptureMode(this) == CaptureMode.TEXT))
                        ? CameraFacing.FRONT : CameraFacing.BACK);
                this.initialCameraFacing = null;
            }
        }
        // Dereferences the session, so cameraState must have supplied one by the first call.
        this.cameraSession.setPreviewEnabled(true);
        this.cameraSession.setCameraReadyCallback(new CameraReadyCallback(this));
        CaptureMode captureMode = getCaptureMode(this);
        // The camera tooltip is skipped in live and text modes, and when the theme attribute is
        // false. The attribute defaults to true.
        if (captureMode != CaptureMode.LIVE && captureMode != CaptureMode.TEXT
                && ThemeUtil.getBoolean(this.activity, R.attr.quickCaptureControllerAllowCameraTooltip, true)) {
            this.tooltipController.show(this.rootView, this.shutterButton, CameraTooltipType.CAMERA);
        }
    }

    /**
     * Logs the preview as failed, ends the perf marker with the failure action and forwards the
     * exception to the error logger.
     */
    public static void logCameraError(CameraViewController cameraViewController, Exception exception) {
        CameraPerfLogger.logEvent("preview", getCameraFacingName(cameraViewController), false);
        PerfLogger.instance.markerEnd(11272227, CameraPerfLogger.getAction(false));
        ErrorLogger.logException("CameraViewController", exception.getMessage(), exception);
    }

    /**
     * Returns true, consuming back, when a boomerang is recording. Returns false when the shutter
     * is not recording and the reverse controller is absent or idle. Otherwise it cancels the
     * capture and consumes back.
     */
    public final boolean handleBack() {
        CaptureController boomerangController = getBoomerangController(this);
        if (boomerangController != null && boomerangController.isRecording()) {
            return true;
        }
        // getReverseController can create the reverse controller here if a session exists and
        // REVERSE is available.
        if (!this.shutterButton.isRecording && (getReverseController(this) == null || getReverseController(this).isIdle)) {
            return false;
        }
        cancelCapture(this);
        return true;
    }

    @Override
    public final void onStateChanged(Object fromState, Object toState, Object event) {
        // Works in two passes: first it handles leaving the previous state, then entering the next
        // one.
        CameraEvent previous = (CameraEvent) fromState;
        CameraEvent next = (CameraEvent) toState;
        switch (previous) {
            case CAPTURE:
                // Moving from CAPTURE to the face-effect picker on an EffectPickerDismissEvent
                // keeps any pending capture. Every other exit from CAPTURE clears it.
                if (next == CameraEvent.SELECT_FACE_EFFECT && event instanceof EffectPickerDismissEvent) {
                    break;
                }
                clearPendingCapture(this);
                break;
            case SELECT_FACE_EFFECT:
                // Leaving the picker clears a pending capture unless the return is to CAPTURE. It
                // always deactivates the MQ button and shows the effects tracker again.
                if (next != CameraEvent.CAPTURE) {
                    clearPendingCapture(this);
                }
                this.mqButton.setActivated(false);
                if (this.faceEffectBadgesEnabled) {
                    this.faceEffectController.refresh();
                }
                this.effectsTracker.setVisible(true);
                break;
            case VIDEO_RECORDING:
                // When recording ends in SUPERZOOMV3, sends a reset_effect action to the platform
                // events controller. A JSON failure goes to a soft error report instead.
                if (this.modeController.currentMode == CaptureMode.SUPERZOOMV3) {
                    PlatformEventsController platformEventsController = this.effectsManager.platformEventsController;
                    if (platformEventsController != null) {
                        JSONObject object = new JSONObject();
                        try {
                            object.put("action", "reset_effect");
                            PlatformEventsController.sendEvent(platformEventsController, object);
                        } catch (JSONException e) {
                            SoftErrorReporter.report("PlatformEventsController::fireResetEffectEvent", e.getMessage());
                        }
                    }
                }
                break;
            default:
                break;
        }
        switch (next) {
            case CAPTURE:
                // Coming back from HIDDEN or MEDIA_EDIT marks a reset for onCaptureResumed.
                // Returning from recording re-runs the full view update.
                if (previous == CameraEvent.HIDDEN || previous == CameraEvent.MEDIA_EDIT) {
                    this.needsReset = true;
                }
                if (previous == CameraEvent.VIDEO_RECORDING) {
                    updateViewsForAvailableCamera(this);
                }
                break;
            case SELECT_FACE_EFFECT:
                {
                    // Entering the picker activates the MQ button and queues its badge hide.
                    this.mqButton.setActivated(true);
                    MqBadgeController mqBadgeController = this.mqBadgeController;
                    mqBadgeController.scheduler.schedule(new BadgeHideTask(mqBadgeController));
                    if (this.faceEffectBadgesEnabled) {
                        FaceEffectController faceEffectController = this.faceEffectController;
                        boolean badgeUpdated = false;
                        // Every non-dismissed, non-empty effect whose badge count is exactly 0 is
                        // raised to 1, and the badges are marked dirty so the refresh redraws
                        // them. A null count is left alone.
                        for (Effect effect : (List<Effect>) faceEffectController.effectsSource.getEffects()) {
                            if (!effect.badgeDismissed && !effect.isEmpty()) {
                                Integer badgeCount = effect.badgeCount;
                                if (badgeCount != null && badgeCount.intValue() == 0) {
                                    effect.badgeCount = 1;
                                    faceEffectController.badgesDirty = true;
                                    badgeUpdated = true;
                                }
                            }
                        }
                        if (badgeUpdated) {
                            faceEffectController.badgesDirty = true;
                        }
                        this.faceEffectController.refresh();
                    }
                    ExperimentFlags.effectPickerExposure.get(this.userSession);
                    break;
                }
            case VIDEO_RECORDING:
                {
                    if (GalleryPreviewExperiment.isEnabled()) {
                        ViewAnimator.setViewsHidden(false, this.galleryPreviewButton);
                    }
                    // Switch camera stays visible only in the new capture flow, and only in
                    // SUPERZOOMV3 or when the switch-while-recording flag is set. In every other
                    // case it is hidden without animation.
                    CaptureMode currentMode = this.modeController.currentMode;
                    if (!this.useNewCaptureFlow || currentMode != CaptureMode.SUPERZOOMV3 && !ExperimentFlags.switchCameraWhileRecording.get(this.userSession)) {
                        ViewAnimator.setViewsHidden(false, this.switchCameraButton);
                    }
                    if (this.hasSettingsGear) {
                        setViewsVisible(false, this.settingsGear, this.closeButton);
                    }
                    if (this.galleryContainer != null) {
                        setGalleryButtonVisible(this, false);
                    }
                    // Each case returns, so entering VIDEO_RECORDING never reaches the cases after
                    // it. Boomerang, reverse and superzoom show flash only for a tap-started
                    // capture with an enabled button. Hands-free and SUPERZOOMV3 need only an
                    // enabled button. Normal and portrait hide it.
                    switch (getCaptureMode(this)) {
                        case BOOMERANG:
                        case REVERSE:
                        case SUPERZOOM:
                            {
                                CameraFlashButton flashButton = this.flashButtonView;
                                flashButton.setVisible(this.captureRequested && flashButton.button.isEnabled());
                                return;
                            }
                        case HANDSFREE:
                        case SUPERZOOMV3:
                            {
                                CameraFlashButton flashButton = this.flashButtonView;
                                flashButton.setVisible(flashButton.button.isEnabled());
                                return;
                            }
                        case NORMAL:
                        case PORTRAIT:
                            this.flashButtonView.setVisible(false);
                            return;
                        default:
                            SoftErrorReporter.reportWarning("ig_camera", "updateCameraRecordingViewState() unsupported format=" + getCaptureMode(this));
                            return;
                    }
                }
            case HIDDEN:
                {
                    // Entering HIDDEN unregisters all three effect listeners and drops the effects
                    // tracker's pending effects.
                    EventBus.instance.removeListener(EffectChangedEvent.class, this.effectChangeListener);
                    EventBus.instance.removeListener(EffectActionEvent.class, this.effectEventListener);
                    EventBus.instance.removeListener(EffectStateEvent.class, this.effectStateListener);
                    canStartRecording(this);
                    this.effectsTracker.pendingEffects.clear();
                    break;
                }
            default:
                break;
        }
    }

    /**
     * Expects the gear to exist. A disabled gear is drawn at half alpha.
     */
    public static void setSettingsGearEnabled(CameraViewController cameraViewController, boolean enabled) {
        cameraViewController.settingsGear.setEnabled(enabled);
        cameraViewController.settingsGear.setAlpha(enabled ? 1.0F : 0.5F);
    }

    /**
     * Turns off flash, resets the shutter and hides the selfie flash overlay before branching.
     * When z is true it shows a processing dialog, which onVideoProcessed later dismisses; when
     * false it ends the capture with the boomerang error toast.
     */
    public final void finishProcessing(boolean z, int i) {
        turnOffFlash(this);
        this.shutterButton.reset();
        this.selfieFlashOverlay.animate().cancel();
        this.selfieFlashOverlay.setVisibility(View.GONE);
        if (z) {
            (this.processingDialog = new LoadingDialog(this.activity)).setMessage(this.activity.getString(R.string.processing));
            this.processingDialog.show();
        } else {
            showBoomerangError();
        }
    }

    @Override
    public final void onKeyboardSlide(float progress, int trayHeight) {
        // Moves the controls up by the progress share of the tray height. For example, progress
        // 0.5 with a 200 px tray gives -100.
        this.controlsContainer.setTranslationY(progress * -trayHeight);
    }

    /**
     * f is the progress fraction of the current capture.
     */
    public final void onRecordingProgress(float f) {
        CaptureMode captureMode = getCaptureMode(this);
        if (!this.boomerangArmed && (captureMode == CaptureMode.BOOMERANG || captureMode == CaptureMode.REVERSE)) {
            this.boomerangArmed = true;
        }
        switch (captureMode) {
            // Each boomerang progress callback flashes the overlay at 0.25 alpha and fades it to 0
            // over 71 ms, cancelling the previous fade first.
            case BOOMERANG:
                this.shutterButton.setVideoRecordingProgress(f);
                this.selfieFlashOverlay.setVisibility(View.VISIBLE);
                this.selfieFlashOverlay.animate().cancel();
                this.selfieFlashOverlay.setAlpha(0.25F);
                this.selfieFlashOverlay.animate().alpha(0.0F).setDuration(71L).start();
                break;
            default:
                // A video's clip grows with the recording: the timer shows its share of the limit.
                if (!this.recordedClips.isEmpty()) {
                    RecordingSegment clip = this.recordedClips.segment;
                    clip.durationMs = (long) (f * this.shutterButton.maxRecordingDurationMs);
                    this.recordedClips.onClipUpdated(clip);
                }
                break;
        }
    }

    /**
     * Clears cameraStarted so the next attach starts cameraState again. It then detaches the
     * texture and preview-state listeners, stops the preview and drops any pending capture.
     */
    public static void resetCameraSession(CameraViewController cameraViewController) {
        cameraViewController.cameraStarted = false;
        BroadcastInfo cameraSession = cameraViewController.cameraSession;
        if (cameraSession != null) {
            cameraSession.setTextureListener(null);
            cameraViewController.cameraSession.stopPreview();
            cameraViewController.cameraSession.setPreviewStateListener(null);
            clearPendingCapture(cameraViewController);
        }
    }

    /**
     * May run before a session exists, as from startCamera. In that case it only starts
     * cameraState, and the session listeners are attached on a later call once onCameraStarted has
     * set the session.
     */
    public static void attachCameraSession(CameraViewController cameraViewController) {
        if (!cameraViewController.cameraStarted) {
            cameraViewController.cameraStarted = true;
            cameraViewController.cameraState.start();
        }
        if (cameraViewController.cameraSession != null) {
            if (!cameraViewController.gestureListenerAttached) {
                cameraViewController.gestureListenerAttached = true;
                CameraGestureListener gestureListener = new CameraGestureListener(cameraViewController);
                GestureDetector gestureDetector = new GestureDetector(cameraViewController.activity, gestureListener);
                gestureDetector.setOnDoubleTapListener(gestureListener);
                cameraViewController.cameraSession.setTouchListener(new PreviewTouchListener(cameraViewController, gestureDetector));
            }
            // Touches on the forwarding view are sent to the session's texture view through
            // touchEventHandler.
            TouchEventForwardingView touchEventForwardingView = cameraViewController.touchForwardingView;
            TextureView textureView = cameraViewController.cameraSession.getTextureView();
            TouchEventHandler touchEventHandler = cameraViewController.touchEventHandler;
            touchEventForwardingView.targetView = textureView;
            touchEventForwardingView.touchHandler = touchEventHandler;
            cameraViewController.cameraSession.setTextureListener(cameraViewController.surfaceTextureListener);
            cameraViewController.cameraSession.setPreviewStateListener(new PreviewStateListener(cameraViewController));
        }
    }

    /**
     * The processing dialog is dismissed first on both success and failure. On failure the
     * boomerang error toast is shown.
     */
    public final void onVideoProcessed(boolean success, CaptureResult captureResult, boolean audioEnabled) {
        LoadingDialog processingDialog = this.processingDialog;
        if (processingDialog != null) {
            processingDialog.dismiss();
            this.processingDialog = null;
        }
        if (success) {
            this.captureResult = captureResult;
            this.modeController.onCaptureComplete();
            // Reads the session's facing without a null check, so a session must still be set when
            // processing finishes.
            String facing = CameraFacing.FRONT.equals(this.cameraSession.getFacing()) ? "front" : "back";
            getCameraLogger(this).captureSource = MediaSource.CAMERA;
            // One timestamp is used for both time arguments, so they are always equal.
            long currentTimeMillis = System.currentTimeMillis();
            QuestionResponse questionResponse = new QuestionResponse(this.captureResult.width, this.captureResult.height,
                    this.captureResult.rotation, facing, false, new File(captureResult.filePath), false, currentTimeMillis,
                    currentTimeMillis, audioEnabled);
            // Boomerang and reverse results are flagged on the response. Every other mode leaves
            // both flags false.
            switch (getCaptureMode(this)) {
                case BOOMERANG:
                    questionResponse.isBoomerang = true;
                    break;
                case REVERSE:
                    questionResponse.isReverse = true;
                    break;
                default:
                    break;
            }
            questionResponse.metadata = captureResult.metadata;
            if (this.useNewCaptureFlow) {
                addEffectsMetadata(this, questionResponse);
            }
            if (MediaInfoExperiment.isEnabled()) {
                questionResponse.mediaInfo = MediaInfoReader.read(questionResponse.getFilePath());
            }
            this.quickCaptureController.onMediaCaptured(questionResponse);
        } else {
            showBoomerangError();
        }
    }

    /**
     * Returns the cached controller if one exists. Otherwise it returns null without a session, or
     * builds the new-flow or legacy controller and caches it.
     */
    public static CaptureController getBoomerangController(CameraViewController cameraViewController) {
        CaptureController captureController = cameraViewController.captureController;
        if (captureController != null) {
            return captureController;
        }
        BroadcastInfo cameraSession = cameraViewController.cameraSession;
        if (cameraSession == null) {
            return null;
        }
        if (cameraViewController.useNewCaptureFlow) {
            cameraViewController.captureController = new NewBoomerangCaptureController(cameraViewController, cameraSession, cameraViewController.effectsManager);
        } else {
            cameraViewController.captureController = new LegacyBoomerangCaptureController(cameraViewController.activity, cameraViewController, cameraSession, cameraViewController.effectsManager);
        }
        return cameraViewController.captureController;
    }

    /**
     * Nothing happens while the effects manager locks zoom.
     */
    public final void onShutterDrag(MotionEvent event, float x, float y) {
        if (!this.effectsManager.isZoomLocked()) {
            if (this.previewBounds == null) {
                this.previewBounds = new Rect();
                this.shutterButton.getGlobalVisibleRect(this.previewBounds);
            }
            if (!this.previewBounds.contains((int) x, (int) y)) {
                // Drag distance past the touch slop, as a share of the shutter's zoom drag height,
                // clamped to [-1, 1]. For example, y 500, event y 100, slop 20 and height 1000
                // give 0.38.
                float max = Math.max(Math.min((y - event.getY()
                        - ViewConfiguration.get(this.activity.getBaseContext()).getScaledTouchSlop())
                        / this.shutterButton.getZoomDragAvailableHeight(), 1.0F), -1.0F);
                // Smoothstep easing of the drag distance, keeping its sign.
                float eased = Math.abs(max) * max * (3.0F - 2.0F * Math.abs(max));
                // Only a negative eased value is added to baseZoomLevel and then clamped to [0,
                // 100]. A positive one goes to onZoom unchanged. For example, max 0.3 eases to
                // 0.216 and is passed as is. Max -0.3 eases to -0.216, which with baseZoomLevel 0
                // becomes max(-0.216, 0) = 0.
                float zoom = eased < 0.0F ? Math.min(100.0F, Math.max(this.baseZoomLevel + eased, 0.0F)) : eased;
                this.zoomListener.onZoom(zoom);
            }
        }
    }

    /**
     * Returns "unknown" without a session. Any facing other than FRONT reports "back".
     */
    public static String getCameraFacingName(CameraViewController cameraViewController) {
        BroadcastInfo cameraSession = cameraViewController.cameraSession;
        if (cameraSession == null) {
            return "unknown";
        }
        return cameraSession.getFacing() == CameraFacing.FRONT ? "front" : "back";
    }

    public final boolean onShutterKey(View view, int keyCode, KeyEvent event) {
        // Key handling applies only while captureState is 3 and text mode is off. Other states
        // return false so the key falls through.
        if (this.quickCaptureController.captureState == 3 && !this.textModeGate.isActive()) {
            // Key down queues the long-press task unless one is queued or tap-to-record is on. Any
            // action other than down or up returns false.
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                if (this.longPressRunnable == null && !this.shutterButton.tapToRecord) {
                    view.postDelayed(this.longPressRunnable = new LongPressRunnable(this), 400L);
                }
            } else {
                if (event.getAction() != KeyEvent.ACTION_UP) {
                    return false;
                }
                LongPressRunnable longPressRunnable = this.longPressRunnable;
                if (longPressRunnable != null) {
                    view.removeCallbacks(longPressRunnable);
                    this.longPressRunnable = null;
                }
                // After a key-started capture (outside tap-to-record), or while recording, key up
                // resets the shutter. Otherwise it marks the toggle and starts a single-tap
                // capture.
                if (this.isRecordingToggled && !this.shutterButton.tapToRecord || this.shutterButton.isRecording) {
                    this.shutterButton.reset();
                    this.isRecordingToggled = false;
                } else {
                    this.isRecordingToggled = true;
                    singleTapCapture();
                }
            }
            return true;
        }
        return false;
    }

    // The superzoom format plays its effect's sound, so while it is on the volume keys set the volume rather than shoot.
    public final boolean isZoomAvailable() {
        CaptureMode captureMode = getCaptureMode(this);
        return captureMode == CaptureMode.SUPERZOOM || captureMode == CaptureMode.SUPERZOOMV3;
    }

    // The hands-free recording is the shutter's: it holds whether a countdown comes first.
    public static ShutterButton getHandsFreeController(CameraViewController cameraViewController) {
        return cameraViewController.shutterButton;
    }

    /**
     * An active text overlay always wins over the mode controller's current mode.
     */
    public static CaptureMode getCaptureMode(CameraViewController cameraViewController) {
        if (cameraViewController.textModeGate.isActive()) {
            return CaptureMode.TEXT;
        }
        return cameraViewController.modeController.currentMode;
    }

    public final void stopEffects() {
        this.effectsManager.clearEffect();
    }

    /**
     * The capture session log comes from the camera state provider. The counters and flags set
     * throughout this class are written into it.
     */
    public static CaptureSessionLog getCameraLogger(CameraViewController cameraViewController) {
        return cameraViewController.cameraStateProvider.getSessionLog();
    }

    /**
     * Any ordinal outside the listed four clears tapToRecord. Reordering the enum therefore
     * changes which modes record on tap.
     */
    public final void updateShutterForMode(CaptureMode captureMode) {
        boolean tapToRecord;
        // Modes are matched by their position in the enum.
        switch (captureMode.ordinal()) {
            case 4:
            case 5:
            case 8:
            case 9:
                tapToRecord = true;
                break;
            default:
                tapToRecord = false;
                break;
        }
        this.shutterButton.tapToRecord = tapToRecord;
    }

    /**
     * Integer division happens before the float cast. A 1085 px container and a 200 px shutter
     * give 885 / 8 = 110, not 110.625.
     */
    public static float getShutterSlideDistance(CameraViewController cameraViewController) {
        return (float) ((cameraViewController.controlsContainer.getWidth() - cameraViewController.shutterButton.getWidth()) / 8);
    }

    /**
     * False unless captureState is 3. With the reel composer visible, the preview flag set, no
     * slide, no control-hiding effect and a mode other than SUPERZOOMV3, it is also false.
     */
    public final boolean isCaptureActive() {
        boolean captureActive = false;
        if (this.quickCaptureController.captureState == 3) {
            boolean hidesControls = this.effectsManager.getSelectedEffect() != null && this.effectsManager.getSelectedEffect().hidesControls;
            if (!this.isReelComposerVisible || !Flags.isSet(this.cameraState.flags, CameraState.FLAG_PREVIEW) || this.zoomLevel > 0.0F
                    || hidesControls || this.modeController.currentMode == CaptureMode.SUPERZOOMV3) {
                captureActive = true;
            }
        }
        return captureActive;
    }

    /**
     * REVERSE is named "rewind". Every mode other than boomerang and reverse is named "normal".
     */
    public static String getModeName(CaptureMode captureMode) {
        switch (captureMode) {
            case BOOMERANG:
                return "boomerang";
            case REVERSE:
                return "rewind";
            default:
                return "normal";
        }
    }

    /**
     * A boomerang capture with no controller, meaning no session, stops here with a soft error
     * before any UI changes.
     */
    public final void singleTapCapture() {
        if (getCaptureMode(this) == CaptureMode.BOOMERANG && getBoomerangController(this) == null) {
            SoftErrorReporter.report("ig_camera", "startBoomerangCapture() returned null during singleTapCapture()");
            return;
        }
        // The format picker is disabled and StartCaptureEvent is posted before the per-mode start.
        this.modeController.formatPickerView.setEnabled(false);
        this.eventBus.post(new StartCaptureEvent());
        setShutterEnabledForCapture(this, false);
        switch (getCaptureMode(this)) {
            // Boomerang marks a tap capture, puts the controller in single-tap mode and disables
            // the shutter before recording starts.
            case BOOMERANG:
                this.captureRequested = true;
                getBoomerangController(this).setSingleTapMode(true);
                this.shutterButton.setEnabled(false);
                this.shutterButton.startRecording();
                break;
            case REVERSE:
            case HANDSFREE:
            case SUPERZOOM:
            case SUPERZOOMV3:
                this.captureRequested = true;
                this.shutterButton.startRecording();
                break;
            // Live mode counts the capture, cancels the go-live button's pending hide and clicks
            // the button.
            case LIVE:
                {
                    QuickCaptureController quickCaptureController = this.quickCaptureController;
                    QuickCaptureController.getSessionLog(quickCaptureController).liveCaptureCount++;
                    LiveButtonController liveButtonController = quickCaptureController.liveButtonController;
                    if (liveButtonController != null) {
                        HandlerUtil.removeCallbacks(liveButtonController.handler, liveButtonController.hideRunnable, -1327733412);
                        liveButtonController.goLiveButton.callOnClick();
                    }
                    break;
                }
            default:
                takePhoto();
                break;
        }
        // Every path that gets past the boomerang check dismisses the tooltip.
        this.tooltipController.dismiss();
    }

    /**
     * Returns null without a session, or when REVERSE is not an available mode. In that case the
     * check runs again on each call.
     */
    public static ReverseCaptureController getReverseController(CameraViewController cameraViewController) {
        ReverseCaptureController reverseCaptureController = cameraViewController.reverseCaptureController;
        if (reverseCaptureController != null) {
            return reverseCaptureController;
        }
        if (cameraViewController.cameraSession == null) {
            return null;
        }
        if (cameraViewController.modeController.availableModes.contains(CaptureMode.REVERSE)) {
            cameraViewController.reverseCaptureController = new ReverseCaptureController(cameraViewController, cameraViewController.cameraSession,
                    cameraViewController.effectsManager, cameraViewController.cameraHelper);
        }
        return cameraViewController.reverseCaptureController;
    }

    /**
     * Forbidden under the fast TTI experiment, where it throws.
     */
    public final void startCamera() {
        if (this.fastTtiExperiment) {
            throw new IllegalStateException("startCamera() should not be called from the fast TTI experiment");
        }
        this.startCameraRequested = true;
        attachCameraSession(this);
    }

    /**
     * Acts only while the MQ button is VISIBLE. True with no gallery container shows the
     * buttons. Any other combination disables the MQ button.
     */
    public static void setShutterEnabledForCapture(CameraViewController cameraViewController, boolean enabled) {
        if (cameraViewController.mqButton.getVisibility() == 0) {
            if (cameraViewController.galleryContainer == null && enabled) {
                setGalleryButtonVisible(cameraViewController, true);
            } else {
                cameraViewController.mqButton.setEnabled(false);
            }
        }
    }

    /**
     * Switches cameras, not capture. It needs the new flow or no effect capture in progress, plus
     * an open switchable session, a started camera, an enabled switch button and at least two
     * cameras.
     */
    public final boolean tryStartCapture() {
        if (!this.effectsManager.isCapturing() || this.useNewCaptureFlow) {
            BroadcastInfo cameraSession = this.cameraSession;
            if (cameraSession != null && cameraSession.isOpen() && this.cameraSession.canSwitchCamera() && this.cameraStarted
                    && this.switchCameraButton.isEnabled() && hasFrontAndBackCamera()) {
                String facingName = getCameraFacingName(this);
                if (!facingName.equals("unknown")) {
                    facingName.equals("back");
                }
                if (CaptureMode.LIVE.equals(getCaptureMode(this))) {
                    getCameraLogger(this).switchedCameraInLive = true;
                }
                // Counts the switch and sets captureStarted before the asynchronous switch, so the
                // swipe hint stops at once.
                getCameraLogger(this).cameraSwitchCount++;
                this.captureStarted = true;
                this.cameraSession.switchCamera(new CameraSwitchCallback(this));
                return true;
            }
        }
        return false;
    }

    /**
     * Refused while the session is already taking a photo or a selfie flash is pending. Portrait
     * photos are counted apart from the rest.
     */
    public final void takePhoto() {
        if (!this.cameraSession.isTakingPhoto() && !this.awaitingFakeSelfieFlash) {
            switch (getCaptureMode(this)) {
                case PORTRAIT:
                    getCameraLogger(this).portraitPhotoCount++;
                    break;
                default:
                    getCameraLogger(this).photoCount++;
                    break;
            }
            // The selfie flash path raises the window brightness to full and fades the overlay
            // from 0 to 0.9 over 500 ms. The shot is left to the completion callback.
            if (this.flashButtonView.button.isActivated() && isSelfieFlashActive(this)) {
                this.awaitingFakeSelfieFlash = true;
                SelfieFlashHelper selfieFlashHelper = this.selfieFlashHelper;
                View flashOverlay = this.selfieFlashOverlay;
                SelfieFlashCompleteCallback onFlashComplete = new SelfieFlashCompleteCallback(this);
                Window window = SelfieFlashHelper.getWindow(flashOverlay);
                WindowManager.LayoutParams attributes = window.getAttributes();
                attributes.screenBrightness = 1.0F;
                window.setAttributes(attributes);
                selfieFlashHelper.reset(flashOverlay);
                (selfieFlashHelper.animator = ObjectAnimator.ofFloat(flashOverlay, "alpha", new float[]{0.0F, 0.9F})).setDuration(500);
                selfieFlashHelper.animator.addListener(new SelfieFlashAnimatorListener(selfieFlashHelper, flashOverlay, onFlashComplete));
                selfieFlashHelper.animator.start();
            } else {
                // Without the selfie flash the photo task runs at once on the current thread.
                this.takePhotoRunnable.run();
            }
            return;
        }
        SoftErrorReporter.report("ig_camera",
                String.format("takePhoto() isTakingPhoto=%s mAwaitingFakeSelfieFlash=%s", Boolean.valueOf(this.cameraSession.isTakingPhoto()),
                Boolean.valueOf(this.awaitingFakeSelfieFlash)));
    }

    /**
     * Uses the legacy Camera count: true for two or more cameras.
     */
    public static final boolean hasFrontAndBackCamera() {
        return Camera.getNumberOfCameras() > 1;
    }

    /**
     * Hides the MQ button, and acts only while isAnimatingButton is true. Without a spring,
     * animate is passed to ViewAnimator. With one, animate moves the spring to 0; otherwise the
     * spring jumps to 0 and the listener is called by hand, because a jump alone may not notify
     * it.
     */
    public static void setGalleryButtonVisible(CameraViewController cameraViewController, boolean animate) {
        if (cameraViewController.isAnimatingButton) {
            cameraViewController.isAnimatingButton = false;
            Spring galleryButtonSpring = cameraViewController.galleryButtonSpring;
            if (galleryButtonSpring == null) {
                ViewAnimator.setViewsHidden(animate, cameraViewController.mqButton);
            } else if (animate) {
                galleryButtonSpring.setEndValue(0.0);
            } else {
                galleryButtonSpring.setCurrentValue(0.0);
                cameraViewController.springListener.onSpringUpdate(cameraViewController.galleryButtonSpring);
            }
        }
    }

    @Override
    public final void onShakePreview(String message, int offset) {
        BroadcastInfo cameraSession = this.cameraSession;
        if (cameraSession != null) {
            // Shakes the preview texture view by offset, starting from a reset animation.
            ViewAnimator.of(cameraSession.getTextureView()).reset().setAnimated(true).shake(offset).start();
        }
    }

    /**
     * Front camera with no "on" flash mode, the case where isFlashAvailable offers a screen flash.
     */
    public static boolean isFrontCameraWithoutFlash(CameraViewController cameraViewController) {
        return cameraViewController.isFrontCamera() && !cameraViewController.activeFlashModes.contains("on");
    }

    @Override
    public final void onSlide(float slideOffset, float velocity) {
        // zoomLevel is always updated. Negative velocity stops before the blur and control
        // updates.
        double progress = slideOffset;
        this.zoomLevel = (float) MathUtil.clamp(progress, 0.0, 1.0);
        if (velocity < 0.0F) {
            return;
        }
        // Maps the offset to a blur alpha. For example, 0.5 becomes 127.5, truncated to 127.
        updateBlurOverlay(this, (int) MathUtil.mapRange(progress, 0.0, 1.0, 0.0, 255.0));
        if (this.isReelComposerVisible) {
            // In the reel composer the controls are hidden only at a full slide of 1.0, and any
            // pending capture is cleared.
            this.controlsContainer.setVisibility(slideOffset < 1.0F ? View.VISIBLE : View.INVISIBLE);
            clearPendingCapture(this);
        }
    }

    /**
     * Needs a front camera without an "on" flash mode and a held shutter.
     */
    public static boolean isSelfieFlashActive(CameraViewController cameraViewController) {
        return isFrontCameraWithoutFlash(cameraViewController) && cameraViewController.isShutterHeld;
    }

    /**
     * The video-style modes need "torch". Live and text never offer flash. Other modes need "on",
     * or a front camera without it for the screen flash.
     */
    public static boolean isFlashAvailable(CameraViewController cameraViewController) {
        switch (getCaptureMode(cameraViewController)) {
            case BOOMERANG:
            case REVERSE:
            case HANDSFREE:
            case SUPERZOOM:
            case SUPERZOOMV3:
                return cameraViewController.activeFlashModes.contains("torch");
            case LIVE:
            case TEXT:
                return false;
            default:
                return cameraViewController.activeFlashModes.contains("on") || isFrontCameraWithoutFlash(cameraViewController);
        }
    }

    /**
     * True only with a preview callback, an open back camera, no camera switch yet, no active
     * effect, NORMAL mode and a slide below 0.01.
     */
    public static boolean shouldShowSwipeHint(CameraViewController cameraViewController) {
        if (cameraViewController.previewCallback != null) {
            BroadcastInfo cameraSession = cameraViewController.cameraSession;
            if (cameraSession != null && cameraSession.isOpen() && !cameraViewController.captureStarted && !cameraViewController.isFrontCamera()
                    && !cameraViewController.effectsManager.hasActiveEffect() && getCaptureMode(cameraViewController) == CaptureMode.NORMAL
                    && cameraViewController.zoomLevel < 0.01) {
                return true;
            }
        }
        return false;
    }

    /**
     * In live mode, switching depends on live face filters. Other modes use the mode's own
     * supportsCameraSwitch.
     */
    public static boolean isSwitchCameraAllowed(CameraViewController cameraViewController) {
        CaptureMode captureMode = getCaptureMode(cameraViewController);
        switch (captureMode) {
            case LIVE:
                return cameraViewController.liveFaceFiltersEnabled;
            default:
                return captureMode.supportsCameraSwitch;
        }
    }

    public static void resetForMode(CameraViewController cameraViewController, CaptureMode captureMode) {
        getCameraFacingName(cameraViewController);
        getModeName(captureMode);
        // Clearing this lets the next boomerang or reverse progress callback set it again.
        cameraViewController.boomerangArmed = false;
    }

    /**
     * Acts only on an open session whose flash mode is not already "off". It also records that
     * flash was not used.
     */
    public static void turnOffFlash(CameraViewController cameraViewController) {
        BroadcastInfo cameraSession = cameraViewController.cameraSession;
        if (cameraSession != null && cameraSession.isOpen() && !"off".equals(cameraViewController.cameraSession.getFlashMode())) {
            cameraViewController.cameraSession.setFlashMode("off", cameraViewController.flashCallback);
            getCameraLogger(cameraViewController).flashUsed = false;
        }
    }

    /**
     * Always removes the queued post-capture task. Hint and pending-callback cleanup happen only
     * with a preview callback, and the callback is removed from the session only when both exist.
     */
    public static void clearPendingCapture(CameraViewController cameraViewController) {
        HandlerUtil.removeCallbacks(cameraViewController.mainHandler, cameraViewController.postCaptureRunnable, 80292285);
        if (cameraViewController.previewCallback != null) {
            BroadcastInfo cameraSession = cameraViewController.cameraSession;
            if (cameraSession != null) {
                PendingCallback pendingCallback = cameraViewController.pendingCallback;
                if (pendingCallback != null) {
                    cameraSession.removePendingCallback(pendingCallback);
                    cameraViewController.pendingCallback = null;
                }
            }
            HintView hintView = cameraViewController.previewCallback.hintView;
            if (hintView != null) {
                hintView.setState(false, 0, 0);
            }
            cameraViewController.previewCallback.dismiss();
        }
    }

    /**
     * Releases the photo and restarts the preview before scheduling the save, so the preview runs
     * again while the save task works off this thread.
     */
    public static void onPhotoCaptured(CameraViewController cameraViewController, CapturedPhoto photo, Bitmap bitmap) {
        PerfLogger.instance.markerEnd(11272227, CameraPerfLogger.getAction(true));
        PerfLogger.instance.markerPoint(17629195, "image_received");
        BroadcastInfo cameraSession = cameraViewController.cameraSession;
        if (cameraSession != null) {
            cameraSession.releasePhoto(photo);
            cameraViewController.cameraSession.restartPreview();
        }
        PhotoSaveTask processingTask = new PhotoSaveTask(cameraViewController, bitmap, null, false,
                cameraViewController.effectsManager.getSelectedEffect(), null, true, getCameraFacingName(cameraViewController));
        cameraViewController.executorService.schedule(processingTask);
    }

    @Override
    public final void onNewEffectsAvailable() {
        // Only marks the badges dirty. The next refresh of the face effect controller picks up the
        // change.
        this.faceEffectController.badgesDirty = true;
    }

    /**
     * i is the overlay alpha from 0 to 255. Nothing happens until the preview texture has a
     * non-zero size.
     */
    public static void updateBlurOverlay(CameraViewController cameraViewController, int i) {
        BroadcastInfo cameraSession = cameraViewController.cameraSession;
        if (cameraSession != null) {
            TextureView textureView = cameraSession.getTextureView();
            if (textureView != null && textureView.getWidth() > 0 && textureView.getHeight() > 0) {
                if (cameraViewController.blurOverlayDrawable == null) {
                    // A downsample of 6 under the reduced-blur flag, 15 otherwise, with a blur
                    // radius of 15 and a 30% white overlay color.
                    int downsampleFactor = ExperimentFlags.reducedBlur.get().booleanValue() ? 6 : 15;
                    RoundedBackgroundBuilder roundedBackgroundBuilder = new RoundedBackgroundBuilder(cameraViewController.previewBlurOverlay, cameraViewController.cameraSession.getTextureView());
                    roundedBackgroundBuilder.blurRadius = 15;
                    roundedBackgroundBuilder.downsampleFactor = downsampleFactor;
                    roundedBackgroundBuilder.overlayColor = cameraViewController.rootView.getResources().getColor(R.color.white_30_transparent);
                    cameraViewController.blurOverlayDrawable = roundedBackgroundBuilder.build();
                }
                cameraViewController.blurOverlayDrawable.invalidateBlur();
                // The blur follows the live preview only while partly visible. At 255 it is
                // frozen, and only then is the overlay clickable.
                cameraViewController.blurOverlayDrawable.liveUpdate = i < 255;
                cameraViewController.blurOverlayDrawable.setVisible(i > 0, false);
                cameraViewController.previewBlurOverlay.setVisibility(i > 0 ? View.VISIBLE : View.INVISIBLE);
                cameraViewController.previewBlurOverlay.setEnabled(i >= 255);
                cameraViewController.previewBlurOverlay.setImageDrawable(cameraViewController.blurOverlayDrawable);
                cameraViewController.previewBlurOverlay.setImageAlpha(i);
            }
        }
    }

    @Override
    public final void onEffectSelected(Effect effect) {
        clearPendingCapture(this);
        applyColorEnhancements(this);
        // Flash handling applies only with an activated flash button, a back camera, NORMAL mode
        // and an open session.
        if (this.flashButtonView.button.isActivated() && !isFrontCamera() && getCaptureMode(this) == CaptureMode.NORMAL) {
            BroadcastInfo cameraSession = this.cameraSession;
            if (cameraSession != null && cameraSession.isOpen()) {
                boolean hasTorch = this.activeFlashModes.contains("torch");
                // A selected effect turns the torch on when offered and logs whether it was used.
                // Clearing the effect turns off a torch that is on.
                if (effect != null) {
                    if (hasTorch) {
                        this.cameraSession.setFlashMode("torch", this.flashCallback);
                    }
                    getCameraLogger(this).flashUsed = hasTorch;
                } else if ("torch".equals(this.cameraSession.getFlashMode())) {
                    this.cameraSession.setFlashMode("off", new FlashOffCallback(this));
                }
            }
        }
    }

    /**
     * Expects a session. The description set on both switch buttons names the opposite facing, the
     * one a tap would switch to.
     */
    public static void switchCamera(CameraViewController cameraViewController, CameraFacing cameraFacing) {
        cameraViewController.cameraSession.setFacing(cameraFacing);
        String switchDescription = cameraFacing == CameraFacing.FRONT ? cameraViewController.activity.getString(R.string.switch_back_camera) : cameraViewController.activity.getString(R.string.switch_front_camera);
        cameraViewController.switchCameraButton.setContentDescription(switchDescription);
        ColorFilterAlphaImageView colorFilterAlphaImageView = cameraViewController.switchCameraPreliveButton;
        if (colorFilterAlphaImageView != null) {
            colorFilterAlphaImageView.setContentDescription(switchDescription);
        }
    }

    /**
     * Always marks the response as carrying effect info. It adds the selected effect, an
     * internal-only tag for such effects, and the SUPERZOOMV3 tag when that mode is on and its
     * flag is set.
     */
    public static void addEffectsMetadata(CameraViewController cameraViewController, QuestionResponse questionResponse) {
        questionResponse.hasEffectInfo = true;
        Effect effect = cameraViewController.effectsManager.getSelectedEffect();
        if (effect != null) {
            questionResponse.effect = effect;
            if (effect.internalOnly) {
                questionResponse.tags.add(CaptureTag.MQ_EFFECT_INTERNAL_ONLY.toString());
            }
        }
        if (cameraViewController.modeController.currentMode == CaptureMode.SUPERZOOMV3 && cameraViewController.superZoomV3Enabled) {
            questionResponse.tags.add(CaptureTag.SUPERZOOMV3.toString());
        }
    }

    /**
     * Shows or hides the given views, never with animation.
     */
    public static void setViewsVisible(boolean visible, View... viewArr) {
        if (visible) {
            ViewAnimator.setViewsVisible(false, viewArr);
        } else {
            ViewAnimator.setViewsHidden(false, viewArr);
        }
    }

    public static void applyColorEnhancements(CameraViewController cameraViewController) {
        ColorEnhanceConfig config = ColorEnhanceConfig.getInstance();
        // Stops unless color enhance, smoothing or sharpening is enabled. Nothing is applied over
        // a non-empty active effect.
        if (!(config.colorEnhance || config.isSmoothingEnabled() || config.isSharpeningEnabled())) {
            return;
        }
        Effect activeEffect = cameraViewController.effectsManager.getActiveEffect();
        if (activeEffect == null || activeEffect.isEmpty()) {
            boolean applied = false;
            if (ColorEnhanceConfig.getInstance().colorEnhance && cameraViewController.effectsManager.hasEffect(EffectType.COLOR_ENHANCE)) {
                cameraViewController.effectsManager.applyEffect(EffectType.COLOR_ENHANCE);
                applied = true;
            }
            // Smoothing and sharpening are applied by camera side: the front flags apply only on a
            // front camera and the back flags only on a back one.
            if (ColorEnhanceConfig.getInstance().frontSmoothing && cameraViewController.isFrontCamera() && cameraViewController.effectsManager.hasEffect(EffectType.COLOR_ENHANCE_SMOOTHING)) {
                cameraViewController.effectsManager.applyEffect(EffectType.COLOR_ENHANCE_SMOOTHING);
                applied = true;
            }
            if (ColorEnhanceConfig.getInstance().frontSharpening && cameraViewController.isFrontCamera() && cameraViewController.effectsManager.hasEffect(EffectType.COLOR_ENHANCE_SHARPENING)) {
                cameraViewController.effectsManager.applyEffect(EffectType.COLOR_ENHANCE_SHARPENING);
                applied = true;
            }
            if (ColorEnhanceConfig.getInstance().backSmoothing && !cameraViewController.isFrontCamera() && cameraViewController.effectsManager.hasEffect(EffectType.COLOR_ENHANCE_SMOOTHING)) {
                cameraViewController.effectsManager.applyEffect(EffectType.COLOR_ENHANCE_SMOOTHING);
                applied = true;
            }
            if (ColorEnhanceConfig.getInstance().backSharpening && !cameraViewController.isFrontCamera() && cameraViewController.effectsManager.hasEffect(EffectType.COLOR_ENHANCE_SHARPENING)) {
                cameraViewController.effectsManager.applyEffect(EffectType.COLOR_ENHANCE_SHARPENING);
                applied = true;
            }
            // With no enhancement applied, any current effect is cleared.
            if (!applied) {
                cameraViewController.stopEffects();
            }
        }
    }

    public static void updatePortraitMode(CameraViewController cameraViewController) {
        CameraCapabilities capabilities = IgCameraControllerImpl.capabilities;
        // Does nothing unless the capabilities exist and support portrait. Portrait is offered
        // only with a composer camera controller, a ready portrait effect and a PORTRAIT effect.
        if (capabilities != null ? capabilities.supportsPortrait() : false) {
            ComposerDelegate composerDelegate = cameraViewController.effectsManager;
            boolean portraitAvailable;
            if (composerDelegate.cameraController != null) {
                CameraCapabilities currentCapabilities = IgCameraControllerImpl.capabilities;
                portraitAvailable = currentCapabilities != null && currentCapabilities.isPortraitEffectReady() && composerDelegate.hasEffect(EffectType.PORTRAIT);
            } else {
                portraitAvailable = false;
            }
            if (portraitAvailable) {
                cameraViewController.modeController.setPortraitAvailable(true, cameraViewController.effectsManager.getEffect(EffectType.PORTRAIT));
            } else {
                cameraViewController.modeController.setPortraitAvailable(false, null);
            }
        }
    }

    /**
     * Needs camera switching allowed in the current mode and effects enabled. It gates the MQ
     * button's enabled state.
     */
    public static boolean canStartRecording(CameraViewController cameraViewController) {
        return isSwitchCameraAllowed(cameraViewController) && cameraViewController.effectsManager.areEffectsEnabled();
    }

    @Override
    public final void setShutterEnabled(boolean enabled) {
        this.shutterButton.setEnabled(enabled);
    }

    /**
     * Shows the MQ button and marks it seen, acting only while isAnimatingButton is false. animate
     * moves the spring to 1; otherwise it jumps there and the listener is called by hand.
     */
    public static void setButtonsVisible(CameraViewController cameraViewController, boolean animate) {
        if (!cameraViewController.isAnimatingButton) {
            cameraViewController.isAnimatingButton = true;
            CameraNuxStore.get(cameraViewController.userSession).markMqButtonSeen();
            Spring galleryButtonSpring = cameraViewController.galleryButtonSpring;
            if (galleryButtonSpring == null) {
                ViewAnimator.setViewsVisible(animate, cameraViewController.mqButton);
            } else if (animate) {
                galleryButtonSpring.setEndValue(1.0);
            } else {
                galleryButtonSpring.setCurrentValue(1.0);
                cameraViewController.springListener.onSpringUpdate(cameraViewController.galleryButtonSpring);
            }
        }
    }

    /**
     * Logs the hold or tap kind before clearing captureRequested, so the log reflects how this
     * capture began.
     */
    public static void startBoomerangCapture(CameraViewController cameraViewController) {
        CaptureController boomerangController = getBoomerangController(cameraViewController);
        if (boomerangController == null) {
            SoftErrorReporter.report("ig_camera", "getBoomerangCaptureController() returned null during startBoomerangCapture()");
            return;
        }
        getCameraLogger(cameraViewController).boomerangCount++;
        getCameraLogger(cameraViewController).isHoldCapture = !cameraViewController.captureRequested;
        cameraViewController.shutterButton.startProgress(ProgressMode.CUSTOM);
        boomerangController.start(cameraViewController.outputFile);
        cameraViewController.captureRequested = false;
    }

    public static void startReverseCapture(CameraViewController cameraViewController) {
        ReverseCaptureController reverseController = getReverseController(cameraViewController);
        if (reverseController == null) {
            SoftErrorReporter.report("ig_camera", "getReverseCaptureController() returned null during startReverseCapture()");
            return;
        }
        getCameraLogger(cameraViewController).reverseCount++;
        getCameraLogger(cameraViewController).isHoldCapture = !cameraViewController.captureRequested;
        cameraViewController.shutterButton.startProgress(ProgressMode.TIME_BASED);
        // Reversed clips are written to a reversed_clips directory created beside outputFile.
        reverseController.outputFile = cameraViewController.outputFile;
        (reverseController.clipsDirectory = new File(reverseController.outputFile.getParentFile().getAbsolutePath(), "reversed_clips")).mkdir();
        reverseController.cameraSession.startClipRecording(new ReverseClipCallback(reverseController));
        cameraViewController.cameraController.logRecordingStarted(getCaptureMode(cameraViewController));
        cameraViewController.captureRequested = false;
    }

    public static void startVideoRecording(CameraViewController cameraViewController) {
        CaptureMode captureMode = getCaptureMode(cameraViewController);
        // Each mode bumps its own counter. SUPERZOOMV3 instead sends a play_effect action and
        // counts nothing.
        switch (getCaptureMode(cameraViewController)) {
            case HANDSFREE:
                getCameraLogger(cameraViewController).handsFreeCount++;
                break;
            case SUPERZOOM:
                getCameraLogger(cameraViewController).superZoomCount++;
                break;
            case PORTRAIT:
                getCameraLogger(cameraViewController).portraitVideoCount++;
                break;
            case SUPERZOOMV3:
                {
                    PlatformEventsController platformEventsController = cameraViewController.effectsManager.platformEventsController;
                    if (platformEventsController != null) {
                        JSONObject object = new JSONObject();
                        try {
                            object.put("action", "play_effect");
                            PlatformEventsController.sendEvent(platformEventsController, object);
                        } catch (JSONException e) {
                            SoftErrorReporter.report("PlatformEventsController::firePlayEffectEvent", e.getMessage());
                        }
                    }
                    break;
                }
            default:
                getCameraLogger(cameraViewController).videoCount++;
                break;
        }
        cameraViewController.cameraController.logRecordingStarted(captureMode);
        // Each recording is one clip, which the camera's report of its start adds (RecordingStartListener): the recording
        // timer counts it and the clip marker follows its end.
        cameraViewController.recordedClips.clear();
        // The start time is taken just before recording is requested, and the session is handed to
        // cameraHost.
        RecordingSession recording = new RecordingSession(cameraViewController.activity, cameraViewController.recordedClips, new Handler(Looper.getMainLooper()));
        recording.prepareStartTime = SystemClock.elapsedRealtime();
        cameraViewController.cameraHost.recordingSession = recording;
        // Photo mode is turned off before recording starts on the session.
        cameraViewController.cameraSession.setPhotoMode(false);
        cameraViewController.cameraSession.startRecording(new VideoRecordingCallback(cameraViewController), cameraViewController.outputFile);
    }

    @Override
    public final void onCameraResumed() {
        ComposerDelegate composerDelegate = this.effectsManager;
        // In the new flow a camera warmup task runs on the main executor at each resume.
        if (CaptureFlowConfig.isNewFlowEnabled(composerDelegate.context)) {
            IgCameraControllerImpl cameraController = composerDelegate.cameraController;
            ExecutorUtil.execute(MainExecutor.get(), new CameraWarmupTask(cameraController), 1108936349);
        }
        if (!this.effectsPrewarmed && this.faceEffectBadgesEnabled) {
            this.effectsPrewarmed = true;
            FaceEffectController faceEffectController = this.faceEffectController;
            faceEffectController.scheduler.schedule(new PrewarmTask(faceEffectController));
        }
        // Set after the warmup and prewarm are queued. resetState clears it.
        this.cameraState.isResumed = true;
    }

    /**
     * Resets the camera helper and stops the session's recording with StopRecordingCallback. It
     * expects a session.
     */
    public static void stopCameraPreview(CameraViewController cameraViewController) {
        cameraViewController.cameraHelper.reset();
        cameraViewController.cameraSession.stopRecording(new StopRecordingCallback(cameraViewController));
    }

    /**
     * No-op without a session. Otherwise it starts the perf marker and requests a photo with
     * PhotoCaptureCallback.
     */
    public static void takePicture(CameraViewController cameraViewController) {
        if (cameraViewController.cameraSession == null) {
            return;
        }
        CameraPerfLogger.startMarker(11272228);
        cameraViewController.cameraSession.takePhoto(new PhotoCaptureCallback(cameraViewController));
    }

    @Override
    public final void onCameraPaused() {
        // Cancels the pending perf marker and zeroes the active marker before any teardown.
        PerfLogger.instance.markerCancel(17629194);
        CameraPerfLogger.activeMarker = 0;
        if (this.hasFaceEffects) {
            this.cameraSpring.setCurrentValue(1.0);
        }
        // Teardown order: stop a recording boomerang, cancel a busy reverse, cancel any shutter or
        // effect capture, reset the selfie flash, then detach the session. The getters may create
        // controllers here when a session exists.
        CaptureController boomerangController = getBoomerangController(this);
        if (boomerangController != null && boomerangController.isRecording()) {
            boomerangController.stop(false);
        }
        ReverseCaptureController reverseController = getReverseController(this);
        if (reverseController != null && !reverseController.isIdle) {
            reverseController.cancel();
        }
        if (this.shutterButton.isRecording || this.effectsManager.isCapturing()) {
            cancelCapture(this);
        }
        this.selfieFlashHelper.reset(this.selfieFlashOverlay);
        resetCameraSession(this);
        // The picker's badges are refreshed if the pause happens while the picker is open.
        if (this.faceEffectBadgesEnabled && this.eventBus.state == CameraEvent.SELECT_FACE_EFFECT) {
            this.faceEffectController.refresh();
        }
    }

    public static void updateViewsForAvailableCamera(CameraViewController cameraViewController) {
        CaptureMode captureMode = getCaptureMode(cameraViewController);
        boolean isText = captureMode == CaptureMode.TEXT;
        if (isText) {
            // In text mode with the config flag set, a ready back camera is switched to front
            // through tryStartCapture.
            if (cameraViewController.allowRecordingOnText && !cameraViewController.isFrontCamera() && cameraViewController.isCameraReady()) {
                cameraViewController.tryStartCapture();
            }
            // Text mode hides the gallery container, or the gallery preview button under its
            // experiment. Other modes show it. Without a container the flash button is hidden
            // first either way.
            View galleryContainer = cameraViewController.galleryContainer;
            if (galleryContainer != null) {
                ViewAnimator.setViewsHidden(false, galleryContainer);
            } else {
                if (GalleryPreviewExperiment.isEnabled()) {
                    ViewAnimator.setViewsHidden(false, cameraViewController.galleryPreviewButton);
                }
                cameraViewController.flashButtonView.setVisible(false);
            }
        } else {
            View galleryContainer = cameraViewController.galleryContainer;
            if (galleryContainer != null) {
                ViewAnimator.setViewsVisible(false, galleryContainer);
            } else {
                if (GalleryPreviewExperiment.isEnabled()) {
                    ViewAnimator.setViewsVisible(false, cameraViewController.galleryPreviewButton);
                }
                cameraViewController.flashButtonView.setVisible(false);
            }
        }
        // Enhancements and layout refresh run before the buttons are enabled, so they see the
        // final mode.
        applyColorEnhancements(cameraViewController);
        updateCameraLayout(cameraViewController);
        CameraFlashButton flashButton = cameraViewController.flashButtonView;
        boolean flashAvailable = isFlashAvailable(cameraViewController);
        flashButton.button.setEnabled(flashAvailable);
        cameraViewController.switchCameraButton.setEnabled(true);
        cameraViewController.shutterButton.setEnabled(true);
        cameraViewController.mqButton.setEnabled(canStartRecording(cameraViewController));
        if (GalleryPreviewExperiment.isEnabled()) {
            cameraViewController.galleryPreviewButton.setEnabled(true);
        }
        BroadcastInfo cameraSession = cameraViewController.cameraSession;
        if (cameraSession != null) {
            cameraSession.setPreviewEnabled(true);
        }
        if (cameraViewController.hasSettingsGear) {
            cameraViewController.closeButton.setEnabled(true);
            cameraViewController.settingsGear.setEnabled(true);
        }
        cameraViewController.selfieFlashHelper.reset(cameraViewController.selfieFlashOverlay);
        // Live mode keeps its shutter as it is. Every other mode resets shutter progress and shows
        // it.
        boolean isLive = captureMode == CaptureMode.LIVE;
        if (!isLive) {
            cameraViewController.shutterButton.resetProgress();
            setViewsVisible(true, cameraViewController.shutterButton);
        }
        setViewsVisible(hasFrontAndBackCamera(), cameraViewController.switchCameraButton);
        if (GalleryPreviewExperiment.isEnabled()) {
            setViewsVisible(!isText, cameraViewController.galleryPreviewButton);
        }
        // The prelive switch replaces the flash button only in live mode with face filters. Text
        // mode also hides flash.
        boolean showPreliveSwitch = isLive && cameraViewController.liveFaceFiltersEnabled;
        cameraViewController.flashButtonView.setVisible(!isText && !showPreliveSwitch);
        ColorFilterAlphaImageView preliveButton = cameraViewController.switchCameraPreliveButton;
        if (preliveButton != null) {
            setViewsVisible(showPreliveSwitch, preliveButton);
        }
        if (cameraViewController.hasSettingsGear) {
            // Text mode hides the close and settings buttons with animation. Other modes show them
            // animated.
            if (getCaptureMode(cameraViewController) == CaptureMode.TEXT) {
                ViewAnimator.setViewsHidden(true, cameraViewController.closeButton, cameraViewController.settingsGear);
            } else {
                ViewAnimator.setViewsVisible(true, cameraViewController.closeButton, cameraViewController.settingsGear);
            }
        }
    }

    @Override
    public final void onReelComposerResumed() {
        // Resumes and re-attaches only while the reel composer is visible.
        if (!this.isReelComposerVisible) {
            return;
        }
        onCameraResumed();
        attachCameraSession(this);
    }

    public static void updateCameraLayout(CameraViewController cameraViewController) {
        if (cameraViewController.hideCameraButton && !cameraViewController.mqButton.isEnabled()
                || !cameraViewController.hideCameraButton && cameraViewController.mqButton.getVisibility() == 8) {
            canStartRecording(cameraViewController);
        }
        // Order matters: the MQ button is updated first, then superzoom, portrait and
        // format-effect availability, each of which reads the effects manager.
        cameraViewController.updateCameraButtons();
        cameraViewController.updateSuperZoom();
        updatePortraitMode(cameraViewController);
        cameraViewController.updateZoomUi();
    }

    /**
     * f is transition progress from 0 to 1.
     */
    @Override
    public final void onTransitionProgress(float f) {
        if (this.hasSettingsGear) {
            ColorFilterAlphaImageView closeButton = this.closeButton;
            // Fades and lifts the close and settings buttons. For example, f 0.25 gives alpha 191
            // and -0.25 × slideDistance. Both hide at f 1.0 or in text mode.
            int alpha = (int) ((1.0F - f) * 255.0F);
            closeButton.setImageAlpha(alpha);
            float offset = -f;
            this.closeButton.setTranslationY(this.slideDistance * offset);
            this.settingsGear.setAlpha(1.0F - f);
            this.settingsGear.setTranslationY(offset * this.slideDistance);
            setViewsVisible(f != 1.0F && getCaptureMode(this) != CaptureMode.TEXT, this.closeButton, this.settingsGear);
        }
        View sendButtonContainer = this.sendButtonContainer;
        int height;
        // A visible send container slides down as f falls, and its height shortens the control
        // slide.
        if (sendButtonContainer != null && sendButtonContainer.getVisibility() == 0) {
            height = this.sendButtonContainer.getHeight();
            this.sendButtonContainer.setTranslationY(this.slideDistance * (1.0F - f));
        } else {
            height = 0;
        }
        // When the composer is not visible and the containers have already faded out, their
        // translation and alpha are left alone.
        boolean controlsHidden = !this.isReelComposerVisible
                && (this.galleryContainer == null || this.galleryContainer.getAlpha() == 0.0F)
                && this.controlsContainer.getAlpha() == 0.0F;
        if (!controlsHidden) {
            // For example, slideDistance 300, height 100 and f 0.5 move the gallery container up
            // 100 and the controls down 100, shrink the shutter to 0.875 and set alpha to 0.5.
            float translation = f * (this.slideDistance - height);
            float alpha = 1.0F - f;
            if (this.galleryContainer != null) {
                this.galleryContainer.setTranslationY(-translation);
                this.galleryContainer.setAlpha(alpha);
                float scale = (float) MathUtil.mapRange(f, 0.0, 1.0, 1.0, 0.75);
                this.shutterButton.setScaleX(scale);
                this.shutterButton.setScaleY(scale);
            }
            this.controlsContainer.setTranslationY(translation);
            this.controlsContainer.setAlpha(alpha);
        }
        View galleryContainer = this.galleryContainer;
        if (galleryContainer != null) {
            // INVISIBLE, so a faded container keeps its layout space.
            galleryContainer.setVisibility(galleryContainer.getAlpha() == 0.0F ? View.INVISIBLE : View.VISIBLE);
        }
        View controlsContainer = this.controlsContainer;
        // The controls become INVISIBLE at zero alpha, keeping their layout space.
        controlsContainer.setVisibility(controlsContainer.getAlpha() != 0.0F ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Posts CancelCaptureEvent first, then restores the switch and shutter, stops effect recording
     * and resets the helper.
     */
    private static void cancelCapture(CameraViewController cameraViewController) {
        cameraViewController.eventBus.post(new CancelCaptureEvent());
        setViewsVisible(hasFrontAndBackCamera(), cameraViewController.switchCameraButton);
        cameraViewController.shutterButton.setEnabled(true);
        cameraViewController.shutterButton.cancelRecording();
        cameraViewController.effectsManager.setRecording(false);
        cameraViewController.cameraHelper.reset();
        CaptureMode captureMode = getCaptureMode(cameraViewController);
        switch (captureMode) {
            case REVERSE:
            case HANDSFREE:
            case SUPERZOOM:
                {
                    // A reverse cancel requires its controller and throws without one. Reverse,
                    // hands-free and superzoom also stop hands-free mode, re-enable the gear,
                    // cancel any countdown and show the MQ button.
                    if (captureMode == CaptureMode.REVERSE) {
                        ReverseCaptureController reverseController = getReverseController(cameraViewController);
                        if (reverseController == null) {
                            throw new IllegalStateException("getReverseCaptureController() returns null when trying to cancel reverse record");
                        }
                        reverseController.cancel();
                    }
                    cameraViewController.shutterButton.setHandsFreeRecordingInProgress(false);
                    if (cameraViewController.hasSettingsGear) {
                        setSettingsGearEnabled(cameraViewController, true);
                    }
                    cameraViewController.isRecordingToggled = false;
                    CountdownTimerView countdownTimerView = cameraViewController.countdownTimerView;
                    if (countdownTimerView != null) {
                        countdownTimerView.countdownView.cancelAnimation();
                        countdownTimerView.countdownView.setVisibility(View.GONE);
                        CountdownTimer timer = countdownTimerView.timer;
                        if (timer != null) {
                            timer.handler.removeCallbacksAndMessages(null);
                            countdownTimerView.timer = null;
                        }
                    }
                    if (cameraViewController.effectsManager.areEffectsEnabled()) {
                        setButtonsVisible(cameraViewController, true);
                    }
                    break;
                }
            default:
                break;
        }
        // Every mode ends the capture in the mode controller and stops the session's recording
        // with CancelRecordingCallback.
        cameraViewController.modeController.onCaptureEnded();
        cameraViewController.cameraSession.stopRecording(new CancelRecordingCallback(cameraViewController));
    }

    /**
     * Ends the capture in the mode controller before showing the boomerang error toast.
     */
    private void showBoomerangError() {
        this.modeController.onCaptureEnded();
        Toast.makeText(this.activity, R.string.boomerang_capture_error, Toast.LENGTH_SHORT).show();
    }

    private void updateCameraButtons() {
        // The MQ button is hidden in text mode, and when the button is not set to hide while
        // effects are disabled.
        if (!this.hideCameraButton && !this.effectsManager.areEffectsEnabled() || getCaptureMode(this) == CaptureMode.TEXT) {
            setGalleryButtonVisible(this, false);
            return;
        }
        this.mqButton.setEnabled(canStartRecording(this));
        // The first reveal is logged, and live mode hides the button only
        // when there is no gallery container.
        if (this.mqButton.getVisibility() == 8) {
            getCameraLogger(this).mqButtonLog.shown = true;
            if (getCaptureMode(this) != CaptureMode.LIVE) {
                setButtonsVisible(this, true);
            } else if (this.galleryContainer == null) {
                setButtonsVisible(this, false);
            }
        }
    }

    /**
     * Runs only with the superzoom format flag on, the holdout off and effects enabled. The
     * superzoom mode is offered when that effect exists.
     */
    private void updateSuperZoom() {
        if (ExperimentFlags.superZoomFormat.get() && !ExperimentFlags.superZoomHoldout.get() && this.effectsManager.areEffectsEnabled()) {
            if (this.effectsManager.hasEffect(EffectType.SUPERZOOM)) {
                this.modeController.setSuperZoomAvailable(true, this.effectsManager.getEffect(EffectType.SUPERZOOM));
                this.effectsTracker.refresh();
            } else {
                this.modeController.setSuperZoomAvailable(false, null);
            }
        }
    }

    /**
     * Runs only when capabilities support format effects. The available list goes to the mode
     * controller, flagged by whether effects are enabled.
     */
    private void updateZoomUi() {
        CameraCapabilities capabilities = IgCameraControllerImpl.capabilities;
        if (capabilities != null ? capabilities.supportsFormatEffects() : false) {
            List formatEffects = this.effectsManager.getAvailableFormatEffects();
            if (this.effectsManager.areEffectsEnabled()) {
                this.modeController.setFormatEffectsAvailable(true, formatEffects);
                this.effectsTracker.refresh();
            } else {
                this.modeController.setFormatEffectsAvailable(false, formatEffects);
            }
        }
    }

    @Override
    public final void resetState() {
        CameraState cameraState = this.cameraState;
        cameraState.isResumed = false;
        cameraState.isActive = false;
        cameraState.isOpen = false;
        if (this.hasFaceEffects) {
            this.cameraSpring.setCurrentValue(1.0);
        }
    }

    @Override
    public final void onPreviewDetached() {}

    @Override
    public final String getModuleName() {
        return "reel_composer_camera";
    }
}
