package app.ui;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;

import com.dalnera.model.venue.Venue;
import com.dalnera.common.ui.colorfilter.ColorFilterAlphaImageView;
import com.dalnera.common.ui.widget.imageview.IgImageView;
import com.dalnera.common.ui.widget.touchinterceptorlayout.TouchInterceptorFrameLayout;
import com.dalnera.model.direct.DirectVisualMessageReplyViewModel;
import com.dalnera.common.gallery.Medium;
import com.dalnera.ui.widget.base.TriangleSpinner;
import com.dalnera.ui.widget.interactive.InteractiveDrawableContainer;

import info.greensoft.igplus.R;

import java.util.ArrayList;
import java.util.List;

// The camera screen's controller: holds its configuration, capture state and parts, and runs its opening, closing and back steps.
public final class CameraController {
    private static final int CLOSED = 0;
    private static final int PARTIALLY_OPEN = 1;
    private static final int OPEN = 2;

    public final CameraBuilder config;
    public final String entryPoint;
    public final CameraStateProvider mediaState = new CameraStateProvider();
    public final CaptureModeState captureModeState = new CaptureModeState();
    public final EditorController editor = new EditorController();
    public final CloseFriendsSettings closeFriends;
    public final CameraTooltipController tooltipController;
    public final Activity tooltipContext;
    public CameraScrollListener scrollListener;
    public Medium selectedMedium;
    private int openState = CLOSED;
    public final Camera camera = new Camera();
    public float liveButtonAlpha;
    public float liveButtonOffset;

    /** The device camera the screen shows: its preview gives the live video's size. */
    public static final class Camera {
        public BroadcastInfo preview;
        public boolean capturing;

        public final void setCapturing(boolean capturing) {
            this.capturing = capturing;
        }
    }
    public final CameraBackend cameraView = new CameraBackend();
    public final CameraModeController modeController = new CameraModeController();
    public final ZoomController zoomController = new ZoomController();
    public final FlashController flashController = new FlashController();
    public GalleryButton galleryButton;
    public View topControls;
    public View bottomControls;
    public ThumbnailController thumbnailController;
    public FocusListener textFocus;
    public Bitmap photo;
    public ReelComposerPreview photoPreview;
    public ReelComposerPreviewController videoPreview;
    public final Shutter shutter = new Shutter();
    public final Recorder recorder = new Recorder();
    public MediaItem lastPosted;
    public boolean recording;
    public CameraViewController viewController;
    public CameraPermissionGate permissionGate;
    public CameraPermissionHelper permissionHelper;
    // The capture session the screen runs over its container: the camera's views and controls, the editor and the
    // review previews, which its capture controller moves between as the capture mode changes.
    public CaptureController2 captureSession;
    public SuperzoomEffectPickerController superzoomPicker;
    public CameraStateMachine editorState;
    public ViewGroup captureView;
    // The quick-capture gallery and its drawer, when GallerySettings.STYLE names one.
    public GalleryDrawer galleryDrawer;
    public QuickCaptureGallery quickCaptureGallery;

    public CameraController(CameraBuilder config) {
        this.config = config;
        this.entryPoint = config.entryPoint;
        this.closeFriends = new CloseFriendsSettings(config.activity, config.userSession);
        this.tooltipController = new CameraTooltipController(config.userSession);
        this.tooltipContext = config.activity;
        this.editor.rootView = config.containerView;
        if (config.activity != null && config.containerView != null && config.fragment != null) {
            buildCaptureSession(config);
            CaptureResult entry = new CaptureResult(0, 0, 0, null);
            this.captureModeState.moveTo(CaptureStage.PRE_CAPTURE, entry);
        } else {
            this.captureModeState.value = CaptureStage.PRE_CAPTURE;
        }
        // Without camera access the camera asks for it; a denial leaves the camera-access empty state in its place.
        if (config.activity != null && config.containerView != null) {
            this.permissionGate = new CameraPermissionGate(config.activity);
            if (!this.permissionGate.isGranted()) {
                this.permissionHelper = new CameraPermissionHelper(config.containerView);
                CameraAccessListener listener = new CameraAccessListener(this.permissionHelper);
                this.permissionHelper.permissionRequest = new PermissionRequest(this, listener);
                this.permissionGate.requestPermission(listener);
            }
        }
    }

    private void buildCaptureSession(CameraBuilder config) {
        Activity activity = config.activity;
        BaseFragment fragment = config.fragment;
        UserSession session = config.userSession;
        ViewGroup root = (ViewGroup) LayoutInflater.from(activity).inflate(R.layout.quick_capture_camera, config.containerView, false);
        config.containerView.addView(root, 0);
        this.captureView = root;
        this.editorState = new CameraStateMachine(CameraEvent.CAPTURE);
        OverlayCallbacks overlays = new OverlayCallbacks();
        ComposerDelegate effects = new FaceEffectSource(activity);
        EffectInstructionController instructions = new EffectInstructionController(root);
        HintController hints = new HintController(root);
        CameraHelper cameraHelper = new CameraHelper(CaptureMode.NORMAL);
        InteractiveDrawableContainer textContainer = (InteractiveDrawableContainer) root.findViewById(R.id.camera_text_drawable_container);
        InteractiveDrawableContainer stickerContainer = (InteractiveDrawableContainer) root.findViewById(R.id.post_capture_drawable_container);
        ViewStub buttonsStub = (ViewStub) root.findViewById(R.id.pre_capture_buttons_stub);
        // A camera given a direct inbox source is the direct app's main camera, with the inbox badge.
        final PreCaptureButtons buttons = config.cameraPreset == CameraPreset.DIRECT_APP_REPLY_SPEED_CAM
                ? new DirectReplySpeedCamPreCaptureButtons(buttonsStub, true)
                : config.inboxSource != null ? new DirectAppMainPreCaptureButtons(session, buttonsStub, config.inboxSource, this.editorState)
                : new DefaultPreCaptureButtons(buttonsStub, config.multiCaptureEnabled);
        // The text format's overlay hides these two and keeps the format picker's row, where another format is picked.
        this.topControls = root.findViewById(R.id.camera_left_layout);
        this.bottomControls = root.findViewById(R.id.camera_shutter_row);
        this.galleryButton = (GalleryButton) root.findViewById(R.id.gallery_preview_button);
        LiveModeSource modes = new LiveModeSource(buttons.getFormatPickerContainer());
        modes.availableModes.addAll(config.captureModes);
        // A reply to a story shows the story over the camera as a movable thumbnail, drawn into the reply.
        Media replyMedia = config.replyMedia;
        PhotoUrls replyPhoto = null;
        if (replyMedia != null) {
            replyPhoto = new PhotoUrls();
            replyPhoto.images = java.util.Collections.singletonList(replyMedia.getImageCandidate());
        }
        final TextToCamOverlay textOverlay = new TextToCamOverlay(false, new CameraButton(activity), root, buttons.getBottomContainer(), textContainer,
                this, new FocusCallbacks(), session, new TextToCamConfig(), config.replyTarget, replyPhoto, 0);
        FaceEffectPickerController effectPicker = new FaceEffectPickerController(overlays, root, effects, EffectFilter.FRONT_CAMERA, instructions,
                hints, false);
        CameraConfig cameraConfig = new CameraConfig();
        cameraConfig.faceEffectsEnabled = config.effectTrayEnabled;
        cameraConfig.liveCaptureEnabled = true;
        cameraConfig.showSettingsGear = config.closeButtonEnabled;
        cameraConfig.initialCameraFacing = config.cameraFacing != null ? config.cameraFacing : CameraFacing.BACK;
        QuickCaptureController quickCapture = new QuickCaptureController();
        quickCapture.camera = this;
        this.viewController = new CameraViewController(this.mediaState, this.editorState, activity, session, root, buttons, null,
                (ViewGroup) root.findViewById(R.id.camera_controls_container), quickCapture, this.tooltipController, modes, textOverlay,
                effects, null, 0, false, false, cameraHelper, this, effectPicker, cameraConfig, new CameraState(), false);
        this.viewController.cameraState.cameraSession = new CameraDeviceStandIn((ViewStub) root.findViewById(R.id.camera_stub));
        // The volume keys reach the camera through its screen, which takes focus as the story viewer's does.
        VolumeKeyListener volumeKeys = new VolumeKeyListener(activity, root);
        volumeKeys.listeners.add(this.viewController);
        root.requestFocus();
        root.setOnKeyListener(volumeKeys);
        // The device camera starts and resumes with the screen, and pauses with it.
        if (config.lifecycleListener != null) {
            final CameraViewController camera = this.viewController;
            config.lifecycleListener.addListener(new BaseController() {
                @Override
                public void onResume() {
                    camera.onCameraStarted();
                    camera.onCameraResumed();
                    buttons.onResume();
                }

                @Override
                public void onPause() {
                    camera.onCameraPaused();
                }
            });
        }
        TagUpsellDialog tagUpsell = new TagUpsellDialog();
        // The eyedropper samples the drawing canvas that the drawing tools draw on.
        LazyViewStub drawingCanvas = LazyViewStub.create(root, R.id.drawing_view_stub);
        EyedropperController eyedropper = new EyedropperController(root, stickerContainer, drawingCanvas);
        // A reply camera's editor runs in reply mode (1, the scrolling view mode picker) under the reply's header and avatar.
        DirectVisualMessageReplyViewModel reply = config.replyTarget;
        DirectReplyViews replyViews = reply == null ? null
                : new DirectReplyViews(reply.doubleAvatar, root.findViewById(R.id.direct_reply_top_bar), root.findViewById(R.id.direct_reply_bottom_bar));
        if (replyViews != null) {
            replyViews.cameraButton = (ColorFilterAlphaImageView) root.findViewById(R.id.direct_reply_view_mode_button);
            replyViews.thumbnailView = (ImageView) root.findViewById(R.id.direct_reply_view_mode_icon);
            replyViews.iconView = (ImageView) root.findViewById(R.id.direct_reply_view_mode_next_icon);
        }
        DirectVisualReplyPresenter replyPresenter = reply == null ? null : new DirectVisualReplyPresenter(this.editorState, this, reply, replyViews, true);
        if (replyPresenter != null && replyPhoto != null) {
            this.thumbnailController = new ThumbnailController(activity, this.mediaState, root, this.topControls, buttons.getBottomContainer(),
                    (TouchInterceptorFrameLayout) root, textContainer, stickerContainer, replyPhoto, replyPresenter, textOverlay, replyMedia.getId(),
                    session, replyPhoto.getAspectRatio() > 1.0f, this);
        }
        DrawingEditorController editor = new DrawingEditorController(activity, reply != null, this.mediaState, new ShareRegistry(), this.editorState,
                session, fragment.getLoaderManager(), root, new ShareStateHolder(new ShareTargetState(new ArrayList<ShareSettings>())),
                stickerContainer, drawingCanvas, new LifecycleRegistry(), this.tooltipController, tagUpsell, new ShareSettings(),
                reply, replyViews, this.thumbnailController, reply != null ? 1 : 0, config.entryPoint, root, fragment, cameraHelper, true, false, reply != null, false,
                eyedropper, null, reply != null ? reply.target : null, null, fragment, this);
        if (reply != null) {
            View avatar = replyViews.avatarStub.getView().findViewById(R.id.reply_button_single_avatar);
            if (avatar instanceof IgImageView) {
                ((IgImageView) avatar).setUrl(reply.profilePicUrl);
            }
        }
        this.editor.editorContainer = editor.editorContainer;
        // The camera's editor offers its more options button (the story's linked-network sharing), as its flags allow.
        editor.showMoreOptions = true;
        PinchZoomNuxController pinchZoomNux = new PinchZoomNuxController(overlays, root, session);
        // The editor's drawing, stickers and text drawn over the capture when it is shared.
        ReplyBitmapRenderer replyRenderer = new ReplyBitmapRenderer(editor, textOverlay, this.thumbnailController, root);
        this.photoPreview = new ReelComposerPreview(this.mediaState, this.editorState, activity, root, this, editor, textOverlay, this.thumbnailController,
                this.tooltipController,
                new OverlayController(), session, pinchZoomNux, replyRenderer, new TargetResolver(), instructions, hints, false, new LayoutListener(root));
        this.videoPreview = new ReelComposerPreviewController(this.mediaState, this.editorState, activity, root, this, editor, this.thumbnailController,
                this.tooltipController,
                this.zoomController, session, pinchZoomNux, replyRenderer, new TargetResolver(), instructions, new EffectSession(), hints, false,
                new LayoutListener(root));
        // The editor's sound button (shown for a video with sound) mutes or unmutes the video under review.
        final ReelComposerPreviewController videoUnderReview = this.videoPreview;
        editor.listeners.add(new DrawingListener() {
            @Override
            public void onSoundChanged(boolean muted) {
                videoUnderReview.setAudioMuted(muted);
            }
        });
        ViewGroup galleryPanel = (ViewGroup) root.findViewById(R.id.gallery_container);
        // A photo or video picked in the gallery opens in review, as one just taken does.
        CaptureHost captureHost = new CaptureHost(fragment);
        captureHost.callback = new CaptureCallback() {
            @Override
            public void onSelected(String path) {
                long now = System.currentTimeMillis();
                reviewCapture(new QuestionResponse(0, 0, 0, null, false, new java.io.File(path), true, now, now, false));
            }
        };
        GalleryPickerController galleryPicker = new GalleryPickerController(activity, fragment.getLoaderManager(), galleryPanel,
                (ImageView) root.findViewById(R.id.gallery_preview_button), (TriangleSpinner) root.findViewById(R.id.gallery_folder_spinner),
                captureHost);
        // The tray shows the gallery's picks, and its button hands them on to the gallery.
        TouchInterceptorFrameLayout trayLayout = (TouchInterceptorFrameLayout) root.findViewById(R.id.media_thumbnail_tray_container);
        ThumbnailTray tray = new ThumbnailTray(activity, trayLayout, galleryPicker.selection, galleryPicker, true);
        PreviewHost previewHost = new PreviewHost(this.mediaState, this.photoPreview, this.videoPreview, tray,
                LazyViewStub.create(root, R.id.multi_capture_image_stub), LazyViewStub.create(root, R.id.multi_capture_background_stub),
                new ColorDrawable(0xFF000000));
        GallerySheetController gallerySheet = new GallerySheetController(root, buttons.getBottomContainer(), galleryPicker, modes, textOverlay,
                config.galleryEnabled);
        // The sheet's slide opens and loads the gallery, and the gallery button pulls the sheet up.
        final GallerySheetController sheet = gallerySheet;
        final GalleryPickerController picker = galleryPicker;
        gallerySheet.addListener(new CaptureListener() {
            @Override
            public void onSlide(float offset, float position) {
                picker.onSheetSlide(offset, offset);
            }
        });
        galleryPicker.onAttached();
        galleryPicker.previewImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sheet.snapToEdge(true);
            }
        });
        // The quick-capture galleries (GallerySettings.STYLE): the folder grid or the recent strip, in their own pull-up
        // drawer, which their gallery button (showing the newest medium) pulls up.
        String galleryStyle = GallerySettings.STYLE.get();
        if (GallerySettings.isEnabled() && !"sheet".equals(galleryStyle)) {
            ViewGroup drawerView = (ViewGroup) activity.getLayoutInflater().inflate(R.layout.quick_capture_gallery_drawer, root, false);
            root.addView(drawerView);
            ViewGroup galleryView = (ViewGroup) drawerView.findViewById(R.id.gallery_container);
            ImageView galleryButton = (ImageView) drawerView.findViewById(R.id.quick_capture_gallery_button);
            ImageView galleryPreview = (ImageView) drawerView.findViewById(R.id.quick_capture_gallery_preview);
            this.galleryDrawer = new GalleryDrawer(drawerView, buttons.getBottomContainer(), galleryPicker);
            this.galleryDrawer.spring.addListener(this.galleryDrawer);
            if ("grid".equals(galleryStyle)) {
                this.quickCaptureGallery = new QuickCaptureMultiSelectGallery(this.mediaState, this.editorState, activity, session, fragment.getLoaderManager(),
                        galleryView, galleryButton, galleryPreview, (ViewGroup) drawerView.findViewById(R.id.quick_capture_gallery_header), this, true);
            } else {
                this.quickCaptureGallery = new QuickCaptureRecentGallery(this.editorState, activity, fragment.getLoaderManager(), galleryView, galleryButton,
                        galleryPreview, this);
            }
            galleryPicker.previewImage.setVisibility(View.GONE);
            this.galleryDrawer.listeners.add(new GalleryScrollListener(this.quickCaptureGallery));
            this.quickCaptureGallery.activate();
            this.quickCaptureGallery.reloadGallery();
        }
        // The superzoom format's effect picker, shown with that format's effects while it is on.
        if (config.captureModes.contains(CaptureMode.SUPERZOOMV3)) {
            this.superzoomPicker = new SuperzoomEffectPickerController(this.editorState, root, effects);
            this.superzoomPicker.listener = this.viewController;
        }
        final SuperzoomEffectPickerController superzoomPicker = this.superzoomPicker;
        final ComposerDelegate effectSource = effects;
        final LiveComposerBar liveBar = new LiveComposerBar(this.mediaState, fragment,
                activity instanceof ComposerSession ? (ComposerSession) activity : null, root, this, session, 0, fragment, effects);
        // The format picker offers live beside the normal capture; turning a format on updates the controls and the live bar.
        if (cameraConfig.liveCaptureEnabled) {
            modes.availableModes.add(CaptureMode.LIVE);
        }
        final PreCaptureButtons modeButtons = buttons;
        modes.listeners.add(new LiveModeSource.Listener() {
            @Override
            public void onCaptureModeChanged(CaptureMode mode, CaptureMode previous) {
                modeButtons.onCaptureModeChanged(mode, previous);
                if (superzoomPicker != null && mode == CaptureMode.SUPERZOOMV3) {
                    List<Effect> superzoomEffects = new ArrayList<>();
                    for (Object effect : effectSource.getEffects()) {
                        if (((Effect) effect).getEffectType() == EffectType.SUPERZOOM) {
                            superzoomEffects.add((Effect) effect);
                        }
                    }
                    superzoomPicker.adapter.setEffects(superzoomEffects);
                    superzoomPicker.showPicker(true);
                } else if (superzoomPicker != null) {
                    ViewAnimator.setViewsHidden(true, superzoomPicker.pickerView);
                }
                // Only the text format shows the text overlay, as on entering the camera.
                textOverlay.setActive(mode == CaptureMode.TEXT);
                CameraViewController.updateViewsForAvailableCamera(CameraController.this.viewController);
                liveBar.updateForTransition(1.0f, previous, mode, false, CameraController.this.captureModeState.value);
                LiveComposerBar.loadLiveData(liveBar);
                LiveComposerBar.scheduleRefresh(liveBar);
            }
        });
        modes.bindLabels();
        this.captureSession = new CaptureController2(this.mediaState, new CaptureStateHolder(), this.editorState, session, root, this, editor,
                previewHost, this.photoPreview, this.videoPreview, textOverlay, galleryPicker, gallerySheet, modes, this.viewController,
                effectPicker, null, liveBar, new FormatNuxController(session, root), tagUpsell, this.thumbnailController, replyPresenter, textContainer, stickerContainer,
                config.transitionAnimationsEnabled, false, 0);
        // The capture spring's progress (0 camera, 1 review) fades the camera's controls out and the editor's in.
        this.captureSession.listeners.add(this.viewController);
        this.captureSession.listeners.add(editor);
        this.captureModeState.listeners.add(this.captureSession);
        if (this.thumbnailController != null) {
            ThumbnailController.setup(this.thumbnailController);
        }
    }

    public static String entryName(String entry) {
        return entry != null ? entry : "unknown";
    }

    public final void onFullyOpened(String entryName) {
        if (this.openState == OPEN) {
            return;
        }
        this.openState = OPEN;
        CreationLogger.instance.setEntryPoint(this.config.fragment, entryName);
        if (this.scrollListener != null) {
            this.scrollListener.onCameraOpened(entryName);
        }
    }

    public final void onPartiallyOpened(String entryName) {
        this.openState = PARTIALLY_OPEN;
    }

    public static void close(CameraController controller, CameraTransitionSource source) {
        if (controller.openState == CLOSED) {
            return;
        }
        controller.openState = CLOSED;
        controller.stopMusic();
        controller.captureModeState.value = CaptureStage.PRE_CAPTURE;
        controller.selectedMedium = null;
        if (controller.config.callbacks != null) {
            controller.config.callbacks.onCameraClosed();
        }
        if (controller.config.lifecycleCallbacks != null) {
            controller.config.lifecycleCallbacks.onHidden();
        }
        if (controller.scrollListener != null) {
            controller.scrollListener.onCameraClosed(source);
        }
    }

    public final boolean isAtRest() {
        return this.openState != PARTIALLY_OPEN;
    }

    public final boolean handleBackPressed() {
        if (this.captureModeState.value == CaptureStage.POST_CAPTURE) {
            // The editor consumes back first (an open tool, a discard prompt); else the session goes back to the camera.
            if (this.captureSession != null && this.captureSession.cameraModeController.onBackPressed()) {
                return true;
            }
            leaveReview();
            return true;
        }
        // An open quick-capture drawer closes, once its gallery has nothing of its own open (a thumbnail's menu).
        if (this.galleryDrawer != null && this.galleryDrawer.progress > 0.0f) {
            if (!this.quickCaptureGallery.onBackPressed()) {
                this.galleryDrawer.spring.setEndValue(0.0d);
            }
            return true;
        }
        return false;
    }

    // Leaves the post-capture editor for the camera, dropping what was captured.
    public final void leaveReview() {
        stopMusic();
        this.selectedMedium = null;
        this.mediaState.mediaSelected = false;
        // The dropped recording's clip goes with it, and its marker.
        if (this.viewController != null) {
            this.viewController.recordedClips.clear();
        }
        if (this.captureSession != null) {
            CaptureResult back = new CaptureResult(0, 0, 0, null);
            back.isBackNavigation = true;
            this.captureModeState.moveTo(CaptureStage.PRE_CAPTURE, back);
        } else {
            this.captureModeState.value = CaptureStage.PRE_CAPTURE;
        }
    }

    // The story editor's music (a music sticker's song) stops with the review.
    private void stopMusic() {
        if (this.captureSession != null && this.captureSession.cameraModeController.composeContext.musicPlayer != null) {
            this.captureSession.cameraModeController.composeContext.musicPlayer.release();
        }
    }

    public static CaptureSessionLog getState(CameraController controller) {
        return controller.mediaState.getSessionLog();
    }

    public final CaptureMode getCaptureMode() {
        // With its capture session the camera's format is the one its format picker has on.
        if (this.viewController != null) {
            return CameraViewController.getCaptureMode(this.viewController);
        }
        return this.mediaState.getCameraMode();
    }

    public final void onLiveButtonAlphaChanged(float alpha, float offset) {
        this.liveButtonAlpha = alpha;
        this.liveButtonOffset = offset;
    }

    public final void logRecordingStarted(CaptureMode captureMode) {
        CreationLogger.instance.logEvent(this.config.fragment, "camera_recording_started", captureMode.name(), this.config.activity);
        this.recording = true;
    }

    public final void handlePhoto(Object gallery, Medium medium) {
        selectMedium(medium);
    }

    public final void handleVideo(Object gallery, Medium medium) {
        selectMedium(medium);
    }

    // A photo the camera took and saved goes to the quick capture screen, as a recorded video does.
    public static void onMediaCaptured(CameraController controller, QuestionResponse media) {
        controller.viewController.quickCaptureController.onMediaCaptured(media);
    }

    // A photo or video just captured opens in the post-capture editor: the capture session moves into review with it.
    public final void reviewCapture(QuestionResponse media) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(media.filePath, bounds);
        if (bounds.outWidth > 0) {
            CaptureDraft photo = new CaptureDraft();
            photo.path = media.filePath;
            this.mediaState.photo = photo;
            this.mediaState.video = null;
        } else {
            this.mediaState.photo = null;
            this.mediaState.video = media;
            // The video preview reads the clip's size and length from the capture's response.
            this.mediaState.response = new CaptureResponse();
            this.mediaState.response.mediaInfo = MediaInfoReader.read(media.filePath);
        }
        this.mediaState.capturedMedia.clear();
        this.mediaState.capturedMedia.add(media);
        this.mediaState.mediaSelected = true;
        this.captureModeState.moveTo(CaptureStage.POST_CAPTURE, new CaptureOutcome(true));
        // A reply's first capture explains the view modes, once.
        if (this.captureSession != null) {
            this.captureSession.cameraModeController.showReplayNux();
        }
    }

    // A medium picked in a quick-capture gallery opens in review, as one picked in the gallery sheet does; its drawer closes.
    private void selectMedium(Medium medium) {
        this.recording = false;
        this.selectedMedium = medium;
        if (this.galleryDrawer != null) {
            this.galleryDrawer.spring.setEndValue(0.0d);
        }
        long now = System.currentTimeMillis();
        reviewCapture(new QuestionResponse(0, 0, 0, null, false, new java.io.File(medium.path), true, now, now, false));
    }

    public final float getZoomLevel() {
        return this.cameraView.cameraSession.zoomLevel;
    }

    public static FocusListener getTextFocus(CameraController controller) {
        return controller.textFocus;
    }

    public static void refreshCameraControls(CameraController controller) {
        if (controller.galleryButton != null) {
            controller.galleryButton.setEnabled(controller.galleryButton.interactive);
        }
        controller.flashController.setEnabled(controller.flashController.enabled);
        controller.modeController.setControlsVisible(controller.modeController.controlsVisible);
    }

    // The shutter row (bottomControls) fades with the camera's other controls when review opens, and shows again on return.
    public static void hide(CameraController controller) {
        if (controller.topControls != null) {
            controller.topControls.setVisibility(View.GONE);
        }
    }

    public final void undo() {
        handleBackPressed();
        this.photo = null;
    }

    // The review's save button: a photo, with what the editor put over it, is saved to the device behind a progress dialog;
    // a video's recording is copied there from its preview's draft, which holds the running save until VideoSaveTask ends it.
    public final void commit() {
        final Activity activity = this.config.activity;
        LoadingDialog progressDialog = new LoadingDialog(activity);
        if (this.mediaState.photo == null) {
            final MediaItem draft = this.videoPreview.mediaDraft;
            if (draft == null || draft.filePath == null) {
                return;
            }
            RequestWrapper export = new RequestWrapper(() -> {
                java.io.File file = new java.io.File(FileNamer.create(activity, System.currentTimeMillis(), "mp4", true));
                try (java.io.InputStream in = new java.io.FileInputStream(draft.filePath)) {
                    FileUtils.copy(in, file);
                }
                MediaStoreHelper.scanFile(activity, file);
                return file;
            });
            VideoSaveTask saveTask = new VideoSaveTask(this.videoPreview, progressDialog);
            export.callback = saveTask;
            draft.exportTask = export;
            draft.exportListener = saveTask;
            draft.setExportDialog(progressDialog);
            export.execute();
            return;
        }
        progressDialog.setMessage(activity.getString(R.string.processing));
        progressDialog.show();
        Bitmap image = this.photoPreview.captureScreenshot(this.photoPreview.bitmapSource.captureBitmap());
        TaskScheduler.schedule(new SaveCallback(new SaveSession(progressDialog, ContextScope.of(activity), this.mediaState.getMedia()), image));
    }

    public static boolean isRecording(CameraController controller) {
        return controller.recording;
    }

    public static final int RECIPIENT_PICKER_REQUEST = 1040;

    // The review's "Send to" button: the story audience picker opens over the camera; its answer comes to onRecipientPickerResult.
    public final void openRecipientPicker() {
        android.os.Bundle arguments = new android.os.Bundle();
        arguments.putSerializable(com.dalnera.direct.fragment.recipientpicker.controller.DirectPrivateStoryRecipientController.USER_STORY_TARGET, MediaAudience.NONE);
        arguments.putString(com.dalnera.direct.fragment.recipientpicker.controller.DirectPrivateStoryRecipientController.STORY_MEDIA_KEY, storyForSharing());
        new ModalLauncher(com.dalnera.modal.ModalActivity.class, DirectStoryAudiencePicker.class.getName(), arguments, this.config.activity,
                this.config.userSession.getUserId()).launch(this.config.fragment, RECIPIENT_PICKER_REQUEST);
    }

    // The story under review, kept by key for the picker's share to an outside app: a photo's picture is drawn now, with
    // what the editor put over it; a video is rendered from its recorded clip when it is shared.
    private String storyForSharing() {
        MediaItem story = new MediaItem();
        story.isStory = true;
        story.pendingId = String.valueOf(System.nanoTime());
        story.videoMedia = this.mediaState.photo == null;
        if (!story.videoMedia) {
            java.io.File picture = BitmapSaver.save(this.config.activity, this.photoPreview.captureScreenshot(this.photoPreview.bitmapSource.captureBitmap()));
            story.imagePath = picture != null ? picture.getPath() : null;
        } else if (this.mediaState.video != null) {
            story.filePath = this.mediaState.video.filePath;
        }
        com.dalnera.pendingmedia.store.PendingMediaStore.getInstance().put(story.pendingId, story);
        return story.pendingId;
    }

    // The picker's answer goes to the previews as the recipient picker's result: the one of the capture under review shares it.
    public final void onRecipientPickerResult(int resultCode, android.content.Intent data) {
        ShareResult result = new ShareResult(resultCode, data);
        this.photoPreview.onShareTargetResult(CameraEvent.RECIPIENT_PICKER, CameraEvent.MEDIA_EDIT, result);
        this.videoPreview.onShareTargetResult(CameraEvent.RECIPIENT_PICKER, CameraEvent.MEDIA_EDIT, result);
    }

    // ProductTagHandler.openProductSearch's request code: the product sticker's product search answers with the product picked.
    public static final int PRODUCT_SEARCH_REQUEST = 3;
    public static final int PLACE_SEARCH_REQUEST = 4;

    // The place picked for the location sticker goes on the capture under review.
    public final void onPlaceSearchResult(int resultCode, android.content.Intent data) {
        if (resultCode == android.app.Activity.RESULT_OK && data != null && data.getParcelableExtra(SearchCallbacks.RESULT_VENUE) != null) {
            this.captureSession.cameraModeController.composeContext.addLocationSticker((Venue) data.getParcelableExtra(SearchCallbacks.RESULT_VENUE));
        }
    }

    // The product picked for the product sticker opens its editor over the capture under review.
    public final void onProductSearchResult(int resultCode, android.content.Intent data) {
        if (resultCode == android.app.Activity.RESULT_OK && data != null) {
            this.editorState.post(new StickerStateEvent((com.dalnera.model.shopping.Product) data.getParcelableExtra("product")));
        }
    }

    public final void publish(MediaItem item, Bitmap frame, List targets, MediaAudience audience, PostSource source, Object preview, int step, boolean finish) {
        this.lastPosted = item;
        // The shared capture is uploaded to the destinations the share gave it.
        if (item != null && this.config.activity != null && this.config.userSession != null) {
            // A story goes to its audience with the stickers placed on it.
            if (audience == MediaAudience.FAVORITES) {
                item.audience = FavoritesGroup.FAVORITES;
            }
            if (this.captureSession != null) {
                item.overlays.addAll(this.captureSession.cameraModeController.collectStickerTags());
            }
            // A photo with text, stickers or a drawing on it goes up as the frame handed in, with them drawn in it.
            boolean edited = !item.findLayers(StickerLayer.class).isEmpty() || this.captureSession != null
                    && DrawingToolsPanel.getDrawingController(this.captureSession.cameraModeController.drawingView).view.hasDrawing();
            java.io.File picture = frame != null && !item.videoMedia && edited ? BitmapSaver.save(this.config.activity, frame) : null;
            if (picture != null) {
                item.filePath = picture.getPath();
            }
            MediaUploadManager.getInstance(this.config.activity, this.config.userSession).enqueue(item,
                    preview instanceof AnalyticsModule ? (AnalyticsModule) preview : null);
        }
        if (this.config.resultListener != null) {
            this.config.resultListener.onPublished(item);
        }
        if (finish) {
            // Posted, the capture leaves review for the camera, whatever the editor holds.
            leaveReview();
            this.photo = null;
        }
    }

    // The camera's shutter button: enabled or not.
    public static final class Shutter {
        public View button;
        public boolean enabled = true;

        public final void setEnabled(boolean enabled) {
            this.enabled = enabled;
            if (this.button != null) {
                this.button.setEnabled(enabled);
            }
        }
    }

    // Starts the camera's video recording.
    public final class Recorder {
        public final void start() {
            recording = true;
        }
    }
}
