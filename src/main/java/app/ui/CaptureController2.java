/*
 * Moves the capture screen between its stages (UNINITIALIZED, PRE_CAPTURE and POST_CAPTURE) as a
 * state listener: onStateChanged first tears down the stage being left, then sets up the stage
 * being entered, and finally drives one spring toward 0 for the camera or 1 for review. Spring
 * updates are passed to every entry of listeners as a progress value. On entering review with a
 * single capture, savePendingCaptureIntent stores the capture mode, media type and reply flag in
 * user preferences, and leaving review removes them. Most collaborators are injected through the
 * constructor and shared with other code, so this class changes their fields directly rather than
 * owning them. getSnackBar builds its snackbar lazily on first use.
 */
package app.ui;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalnera.camera.mpfacade.touch.TouchEventForwardingView;
import com.dalnera.common.ui.colorfilter.ColorFilterAlphaImageView;
import com.dalnera.common.ui.widget.reboundhorizontalscrollview.ReboundHorizontalScrollView;
import com.dalnera.ui.widget.interactive.InteractiveDrawableContainer;

import info.greensoft.igplus.R;

import java.util.ArrayList;
import java.util.List;

public final class CaptureController2 implements SpringListener, KeyboardHeightListener {
    /**
     * Spring configuration for captureAnimator, built from a tension of 40 and a friction of 7;
     * onStateChanged animates toward 0 or 1 with it.
     */
    public static final SpringConfig INITIAL_STATE = SpringConfig.fromOrigamiTensionAndFriction(40.0d, 7.0d);
    public final CaptureEventBusListener eventBusListener;
    /**
     * Created in the constructor and bound to this controller; leaving PRE_CAPTURE removes it from
     * LocationProvider.instance's updates.
     */
    public final LocationCallback locationListener;
    public final View rootView;
    public final PreviewHost previewHost;
    /**
     * May be null; every use in this class checks for null first, and the overlay drawable moves
     * between its container and rightContainer as the stage changes.
     */
    public final ThumbnailController recordingController;
    public final GallerySheetController gallerySheet;
    public final ReelComposerPreview reelPreview;
    public final ReelComposerPreviewController reelPreviewController;
    public final LiveComposerBar gridController;
    public final CaptureStateHolder captureStateHolder;
    public final CameraStateProvider captureSession;
    public final LiveModeSource modeState;
    public final CameraViewController cameraConfig;
    public final CameraController shutterHolder;
    public final EventListener captureEventListener;
    /**
     * Its value is 0 while the camera is shown and 1 while a capture is under review;
     * onSpringUpdate forwards each value to listeners.
     */
    public final Spring captureAnimator;
    public final UserSession context;
    public final DrawingEditorController cameraModeController;
    /**
     * When false, stage changes set the spring's value at once instead of animating to it,
     * whatever CaptureOutcome.animate says.
     */
    public final boolean animateOnCapture;
    public final FaceEffectPickerController flashController;
    public final FormatNuxController filterController;
    public final TagUpsellDialog orientationController;
    /**
     * Read only when entering PRE_CAPTURE without a pending return from review: true snaps the
     * gallery sheet to its edge, false puts it at its rest position.
     */
    public final boolean returnToCameraFlag;
    public final InteractiveDrawableContainer topDrawableContainer;
    /**
     * Receives CameraEvent.CAPTURE when PRE_CAPTURE is entered and CameraEvent.MEDIA_EDIT when
     * POST_CAPTURE is entered.
     */
    public final CameraStateMachine fileLocation;
    /**
     * Null until the first getSnackBar call; after that the same queue is always returned.
     */
    private SnackbarQueue snackBarHolder;
    /**
     * May be null; savePendingCaptureIntent treats a non-null presenter as a reply, and its avatar
     * view is enabled only while a capture is under review.
     */
    public final DirectVisualReplyPresenter moreOptionsController;
    public final TextToCamOverlay textOverlay;
    /**
     * Base for navigation logging: entering review logs captureRequestCode + 1, and backing out of
     * review logs captureRequestCode + 2.
     */
    public final int captureRequestCode;
    public final SheetGestureTarget sheetTarget;
    public final InteractiveDrawableContainer bottomDrawableContainer;
    /**
     * Raw list whose entries onSpringUpdate casts to ZoomListener, so any other kind of element
     * causes a ClassCastException at the next spring update.
     */
    public final List listeners = new ArrayList();
    /**
     * May be null; it is used only to prefetch a captured photo's path when entering review.
     */
    public final PreviewCallback focusController;

    /**
     * Saves what is being reviewed so it can be found in preferences later: the capture mode
     * (IMPORT for imports, otherwise mapped from the live mode), the media type's key, and whether
     * a reply presenter exists. For example, a non-imported video shot in BOOMERANG mode inside a
     * reply stores BOOMERANG's key, VIDEO's key and true. mediaType must be non-null because its
     * key is read. Only the single-capture branch of POST_CAPTURE calls this, and leaving
     * POST_CAPTURE removes all three keys.
     */
    public static void savePendingCaptureIntent(CaptureController2 controller, boolean isImport, CapturedMediaType mediaType) {
        SavedCaptureMode savedCaptureMode;
        // An import is recorded as IMPORT whatever mode the camera switcher is in.
        if (isImport) {
            savedCaptureMode = SavedCaptureMode.IMPORT;
        } else {
            // Only the five listed modes have their own saved value; any other mode is saved as
            // UNKNOWN.
            switch (controller.modeState.currentMode) {
                case NORMAL:
                    savedCaptureMode = SavedCaptureMode.NORMAL;
                    break;
                case BOOMERANG:
                    savedCaptureMode = SavedCaptureMode.BOOMERANG;
                    break;
                case HANDSFREE:
                    savedCaptureMode = SavedCaptureMode.HANDSFREE;
                    break;
                case REVERSE:
                    savedCaptureMode = SavedCaptureMode.REVERSE;
                    break;
                case TEXT:
                    savedCaptureMode = SavedCaptureMode.TEXT;
                    break;
                default:
                    savedCaptureMode = SavedCaptureMode.UNKNOWN;
                    break;
            }
        }
        UserSession userSession = controller.context;
        // Whether this counts as a reply depends only on whether the constructor received a
        // DirectVisualReplyPresenter.
        boolean isReply = controller.moreOptionsController != null;
        UserPrefs userPrefs = UserPrefs.getInstance(userSession);
        String captureModeValue = savedCaptureMode.getKey();
        String mediaTypeValue = mediaType.getKey();
        // All three keys are written in one edit, so they are set together.
        userPrefs.preferences.edit().putString("pending_capture_intent_capture_mode", captureModeValue)
                .putString("pending_capture_intent_media_type", mediaTypeValue)
                .putBoolean("pending_capture_intent_is_reply", isReply)
                .apply();
    }

    /**
     * Creates the snackbar queue on the first call by finding the camera_snack_bar ViewStub and
     * pointing it at the snackbar layout; the view itself is wrapped in a LazyViewStub rather than
     * inflated here. Because the holder is cached, the lookup and setLayoutResource run only once.
     */
    public final SnackbarQueue getSnackBar() {
        if (this.snackBarHolder == null) {
            this.snackBarHolder = new SnackbarQueue();
            ViewStub viewStub = (ViewStub) this.rootView.findViewById(R.id.camera_snack_bar);
            viewStub.setLayoutResource(R.layout.snackbar);
            this.snackBarHolder.snackbarView = new LazyViewStub(viewStub);
        }
        return this.snackBarHolder;
    }

    @Override
    public final void onSpringUpdate(Spring spring) {
        // The spring's double value is narrowed to float. Iterating by index instead of with an
        // iterator means a listener added during a callback does not cause a
        // ConcurrentModificationException and is called in the same pass.
        float value = (float) spring.getCurrentValue();
        for (int i = 0; i < this.listeners.size(); i++) {
            ((ZoomListener) this.listeners.get(i)).onTransitionProgress(value);
        }
    }

    /**
     * Only value updates matter to this controller, so the other spring callbacks do nothing.
     */
    @Override
    public final void onSpringAtRest(Spring spring) {
    }

    @Override
    public final void onSpringActivate(Spring spring) {
    }

    @Override
    public final void onSpringEndStateChange(Spring spring) {
    }

    /**
     * Handles a stage change in three steps: undo the previous stage, set up the next, then move
     * captureAnimator. Both states must be CaptureStage. extra must be a CaptureResult when
     * entering PRE_CAPTURE and a CaptureOutcome when entering POST_CAPTURE, otherwise the cast
     * throws. The setup code in the second switch mirrors the teardown in the first, so a change
     * to one side usually needs the matching change on the other.
     */
    @Override
    public final void onStateChanged(Object fromState, Object toState, Object extra) {
        CaptureStage previousMode = (CaptureStage) fromState;
        CaptureStage nextMode = (CaptureStage) toState;
        // First switch: release what the stage being left set up; a previous stage of
        // UNINITIALIZED needs no teardown.
        switch (previousMode) {
            case PRE_CAPTURE: {
                // Capture is reported as started on every exit from PRE_CAPTURE except a shutdown
                // to UNINITIALIZED.
                if (nextMode != CaptureStage.UNINITIALIZED) {
                    this.modeState.onCaptureStarted(true);
                }
                // Undoes the listener wiring that entering PRE_CAPTURE adds to the thumbnail
                // controller, so it stops getting container and touch events outside the camera.
                this.flashController.resetSelection();
                ThumbnailController thumbnailController = this.recordingController;
                if (thumbnailController != null) {
                    thumbnailController.container.removeListener(thumbnailController);
                    thumbnailController.touchLayer.setListener(null);
                    thumbnailController.isRightSide = false;
                }
                CameraViewController cameraViewController = this.cameraConfig;
                // Resets the camera session and clears the touch forwarding target and listener,
                // so touches are no longer passed to camera views while the camera is not shown.
                CameraViewController.resetCameraSession(cameraViewController);
                TouchEventForwardingView touchForwardingView = cameraViewController.touchForwardingView;
                touchForwardingView.targetView = null;
                touchForwardingView.touchListener = null;
                cameraViewController.captureOverlay.reset();
                cameraViewController.isReelComposerVisible = false;
                this.topDrawableContainer.interactionEnabled = false;
                // The text format's overlay goes with the camera; entering PRE_CAPTURE in that format turns it on again.
                this.textOverlay.setActive(false);
                // Stops location updates for this controller's callback once the camera is left.
                LocationProvider.instance.removeLocationUpdates(this.locationListener);
                break;
            }
            case POST_CAPTURE: {
                // Removes the three keys written by savePendingCaptureIntent, so preferences hold
                // a pending capture only while one is under review.
                UserPrefs.getInstance(this.context).preferences.edit().remove("pending_capture_intent_capture_mode")
                        .remove("pending_capture_intent_media_type").remove("pending_capture_intent_is_reply")
                        .apply();
                UserPrefs.getInstance(this.context).setPendingCaptureData("");
                this.bottomDrawableContainer.interactionEnabled = false;
                DirectVisualReplyPresenter directVisualReplyPresenter = this.moreOptionsController;
                // The isInflated check keeps the avatar stub from being inflated just to disable
                // it.
                if (directVisualReplyPresenter != null && directVisualReplyPresenter.views.avatarStub.isInflated()) {
                    directVisualReplyPresenter.views.avatarStub.getView().setEnabled(false);
                }
                ThumbnailController thumbnailController2 = this.recordingController;
                if (thumbnailController2 != null) {
                    thumbnailController2.isLeftSide = false;
                }
                this.orientationController.shown = false;
                CaptureStore.clear(CaptureStore.getInstance(this.context));
                ReelComposerPreview.teardown(this.reelPreview);
                ReelComposerPreviewController.stopPreview(this.reelPreviewController);
                // Stops preview playback and removes any pending advanceRunnable, so no queued
                // step runs on a preview that is being cleared.
                PreviewHost previewHost2 = this.previewHost;
                previewHost2.multiCaptureShown = false;
                previewHost2.playing = false;
                previewHost2.handler.removeCallbacks(previewHost2.advanceRunnable);
                PreviewHost.stopPlayback(previewHost2);
                // The image view's drawable is cleared before currentBitmap is recycled, so the
                // view holds no drawable when the bitmap is freed; Android throws if a recycled
                // Bitmap is drawn.
                if (previewHost2.imageStub.isInflated()) {
                    ((ImageView) previewHost2.imageStub.getView()).setImageDrawable(null);
                }
                previewHost2.imageStub.setVisibility(View.GONE);
                Bitmap bitmap = previewHost2.currentBitmap;
                if (bitmap != null) {
                    bitmap.recycle();
                    previewHost2.currentBitmap = null;
                }
                previewHost2.thumbnailTray.setVisible(false);
                TrayState trayState = previewHost2.trayState;
                // The tray is emptied first and its listeners are told afterwards, so they see an
                // empty tray with index 0.
                trayState.selectedIndex = 0;
                trayState.items.clear();
                for (TrayItemListener trayItemListener : trayState.listeners) {
                    trayItemListener.onTrayCleared();
                }
                // Every pooled bitmap is recycled and the pool is then cleared, so no recycled
                // bitmap can be taken from it again.
                for (Bitmap pooledBitmap : previewHost2.bitmapPool) {
                    pooledBitmap.recycle();
                }
                previewHost2.bitmapPool.clear();
                previewHost2.pendingThumbnails.clear();
                previewHost2.capturedItems.clear();
                previewHost2.backgroundStub.setVisibility(View.GONE);
                previewHost2.selectionObserver.setListener(null);
                // A fresh default capture state replaces the old one, and its observers are
                // notified of the change.
                CaptureStateHolder captureStateHolder2 = this.captureStateHolder;
                captureStateHolder2.state = new CaptureStateDefault();
                CaptureStateHolder.notifyChanged(captureStateHolder2);
                break;
            }
            default:
                break;
        }
        // Only entering POST_CAPTURE can turn this off, by taking it from CaptureOutcome.animate.
        boolean animate = true;
        // Second switch: set up the stage being entered.
        switch (nextMode) {
            case PRE_CAPTURE: {
                CaptureResult captureResult = (CaptureResult) extra;
                boolean isBackNavigation = captureResult.isBackNavigation;
                boolean skipGallerySnap = captureResult.skipGallerySnap;
                // Toast events are handled only while the camera is up; entering UNINITIALIZED
                // unregisters this listener.
                EventBus.instructionBus.register(ToastEvent.class, this.captureEventListener);
                // As the camera opens, and back from review, the camera's state machine enters capture, so its listeners
                // (the inbox badge among them) know the camera's state before a format is picked.
                this.fileLocation.post(CameraEvent.CAPTURE);
                // Backing out of review logs navigation with captureRequestCode + 2 from the
                // module that was showing: the preview host for multi-media flows, otherwise the
                // photo preview for a photo and the video preview controller for anything else.
                // The camera module is then started.
                if (isBackNavigation) {
                    this.captureSession.getTextLayerState().textActive = false;
                    if (this.captureSession.captureFlow == CaptureFlow.MULTI_MEDIA) {
                        CreationLogger creationLogger = CreationLogger.instance;
                        creationLogger.logNavigation(this.previewHost, this.captureRequestCode + 2, "back");
                        creationLogger.setEntryPoint(this.previewHost, this.shutterHolder.entryPoint);
                    } else {
                        AnalyticsModule module = (AnalyticsModule) (this.captureSession.getMediaType() == CapturedMediaType.PHOTO
                                ? this.reelPreview : this.reelPreviewController);
                        CreationLogger creationLogger = CreationLogger.instance;
                        creationLogger.logNavigation(module, this.captureRequestCode + 2, "back");
                        creationLogger.setEntryPoint(module, this.shutterHolder.entryPoint);
                    }
                    CreationLogger.instance.startModule(this.cameraConfig);
                }
                // Takes the drawing editor out of review: hides its drawing panel and compose
                // state, shows the reply header and picker again, and hides the reply panel's
                // controls.
                DrawingEditorController drawingEditorController = this.cameraModeController;
                drawingEditorController.isPostCapture = false;
                drawingEditorController.drawingView.setState(PanelState.HIDDEN);
                drawingEditorController.composeContext.setState(ComposeStateValue.HIDDEN);
                DirectReplyViews directReplyViews = drawingEditorController.directReplyViews;
                if (directReplyViews != null) {
                    View view = directReplyViews.replyHeader;
                    if (view != null) {
                        view.setVisibility(View.VISIBLE);
                    }
                    ViewAnimator.setViewsHidden(false, drawingEditorController.directReplyViews.pickerContainer);
                }
                ViewModeController viewModeController = drawingEditorController.replyPanel;
                if (viewModeController != null) {
                    viewModeController.setControlsVisible(false);
                }
                ShareSheet shareSheet = drawingEditorController.shareSheet;
                // The share sheet is reset only if its more-options button was inflated, which
                // happens on entering review.
                if (shareSheet.moreOptionsButton != null) {
                    shareSheet.update(null, null, null);
                }
                // Both previews are marked as not prepared and refreshed, so the next capture
                // prepares them again.
                ReelComposerPreview reelComposerPreview = this.reelPreview;
                reelComposerPreview.shareRequest = null;
                // The next capture shares through the preview afresh: its share of the last capture is over.
                reelComposerPreview.sharing = false;
                reelComposerPreview.prepared = false;
                ReelComposerPreview.refresh(reelComposerPreview);
                ReelComposerPreviewController reelComposerPreviewController = this.reelPreviewController;
                reelComposerPreviewController.prepared = false;
                ReelComposerPreviewController.refresh(reelComposerPreviewController);
                // In TEXT mode, the color bar is detached and its panel hidden unless the panel is
                // DISABLED, and then the text overlay is turned on. In any other mode it is turned
                // off.
                if (this.modeState.currentMode == CaptureMode.TEXT) {
                    TextToCamOverlay textToCamOverlay = this.textOverlay;
                    if (textToCamOverlay.panelState != PanelState.DISABLED) {
                        textToCamOverlay.panelExpander.remove(textToCamOverlay.colorBar);
                        textToCamOverlay.colorBar = null;
                        TextToCamOverlay.updateLayout(textToCamOverlay);
                        ViewAnimator.setViewsVisible(false, textToCamOverlay.colorPanel);
                    }
                    this.textOverlay.setActive(true);
                } else {
                    this.textOverlay.setActive(false);
                }
                this.sheetTarget.onPreCapture();
                // The mode switcher is unlocked again once the camera is back.
                this.modeState.setSwitcherLocked(false);
                CameraViewController cameraViewController = this.cameraConfig;
                // The three effect listeners are registered with the instruction bus on each entry
                // into PRE_CAPTURE.
                cameraViewController.isReelComposerVisible = true;
                EventBus.instructionBus.register(EffectChangedEvent.class, cameraViewController.effectChangeListener);
                EventBus.instructionBus.register(EffectActionEvent.class, cameraViewController.effectEventListener);
                EventBus.instructionBus.register(EffectStateEvent.class, cameraViewController.effectStateListener);
                CameraViewController.updateViewsForAvailableCamera(cameraViewController);
                UiLogger.logEvent("ui_ready_to_interact", true);
                // The camera session is attached only if one exists and either camera permission
                // was granted or the camera state is resumed.
                if (cameraViewController.cameraSession != null
                        && (cameraViewController.hasCameraPermission || cameraViewController.cameraState.isResumed)) {
                    CameraViewController.attachCameraSession(cameraViewController);
                }
                ThumbnailController thumbnailController3 = this.recordingController;
                // The top container takes touches when the thumbnail controller has an overlay or
                // is expanded, or when the text overlay is showing. This runs after setActive
                // above, so isShowing reflects the overlay state chosen on this entry.
                boolean thumbnailActive = thumbnailController3 != null
                        && (thumbnailController3.hasOverlay() || !this.recordingController.isCollapsed);
                this.topDrawableContainer.interactionEnabled = thumbnailActive || this.textOverlay.isShowing();
                ViewAnimator.setViewsVisible(false, this.topDrawableContainer);
                ThumbnailController thumbnailController4 = this.recordingController;
                if (thumbnailController4 != null) {
                    // If the overlay drawable sits in rightContainer from review, it is moved back
                    // to the main container under a new id. Its saved state is captured first and
                    // restored after, so its placement carries over. Entering POST_CAPTURE does
                    // the reverse.
                    if (thumbnailController4.rightContainer.contains(thumbnailController4.drawableId)) {
                        ContainerState containerState = thumbnailController4.rightContainer.getState(thumbnailController4.drawableId);
                        thumbnailController4.rightContainer.removeDrawable(thumbnailController4.overlayDrawable);
                        ShareRequest shareRequest = ThumbnailController.buildRequest(false);
                        thumbnailController4.drawableId = thumbnailController4.container.addDrawable(thumbnailController4.overlayDrawable, shareRequest);
                        thumbnailController4.container.restoreState(thumbnailController4.drawableId, containerState);
                    }
                    // Listener wiring that leaving PRE_CAPTURE removes again.
                    thumbnailController4.container.addListener(thumbnailController4);
                    thumbnailController4.touchLayer.setListener(thumbnailController4);
                    thumbnailController4.isRightSide = true;
                }
                this.sheetTarget.setExpanded(false);
                // pendingReturn is read and cleared at once, so it affects only this one entry.
                CameraStateProvider cameraStateProvider = this.captureSession;
                boolean pendingReturn = cameraStateProvider.pendingReturn;
                cameraStateProvider.pendingReturn = false;
                // Example: coming from POST_CAPTURE with pendingReturn true and skipGallerySnap
                // false gives snapToEdge(false). Any other case uses returnToCameraFlag, so a
                // first entry from UNINITIALIZED with the flag false calls setRestPosition(false).
                // Each branch breaks out of the switch itself.
                if (previousMode != CaptureStage.POST_CAPTURE || !pendingReturn || skipGallerySnap) {
                    if (this.returnToCameraFlag) {
                        this.gallerySheet.snapToEdge(true);
                        break;
                    } else {
                        this.gallerySheet.setRestPosition(false);
                        break;
                    }
                } else {
                    this.gallerySheet.snapToEdge(false);
                    break;
                }
            }
            case POST_CAPTURE: {
                // The capture under review is the camera's state machine's media editing.
                this.fileLocation.post(CameraEvent.MEDIA_EDIT);
                // The live start button is reset when it exists; the bar and its drawable may both
                // be null.
                LiveComposerBar liveComposerBar = this.gridController;
                if (liveComposerBar != null) {
                    LiveButtonDrawable liveButtonDrawable = liveComposerBar.startDrawable;
                    if (liveButtonDrawable != null) {
                        liveButtonDrawable.setState(false, false);
                    }
                }
                // The format nux is hidden, and the camera module logs navigation with
                // captureRequestCode + 1.
                this.filterController.hide();
                CreationLogger creationLogger = CreationLogger.instance;
                creationLogger.logNavigation(this.cameraConfig, this.captureRequestCode + 1, null);
                // More than one captured item goes to the multi-capture preview host. Otherwise
                // the single photo or video preview is used. Only the single-capture branch resets
                // the text layer state and saves the pending capture intent.
                if (this.captureSession.capturedMedia.size() > 1) {
                    creationLogger.markModule(this.previewHost);
                    creationLogger.startModule(this.previewHost);
                    PreviewHost previewHost3 = this.previewHost;
                    previewHost3.multiCaptureShown = true;
                    ThumbnailTray thumbnailTray = previewHost3.thumbnailTray;
                    // Enables the thumbnail tray's list and button and gives the list its item
                    // animator again.
                    thumbnailTray.recyclerView.setEnabled(true);
                    thumbnailTray.button.setEnabled(true);
                    ThumbnailTray thumbnailTray2 = previewHost3.thumbnailTray;
                    thumbnailTray2.recyclerView.setItemAnimator(thumbnailTray2.itemAnimator);
                    switch (previewHost3.cameraState.getMediaType()) {
                        case PHOTO: {
                            ReelComposerPreview photoPreview = previewHost3.photoPreview;
                            CaptureDraft photoDraft = photoPreview.composer.getPhoto();
                            // The photo is rendered right away if the texture container is laid
                            // out. Otherwise a PreviewRunnable is posted to the container and kept
                            // in hideRunnable.
                            if (ElevationCompat.isLaidOut(photoPreview.textureContainer)) {
                                ReelComposerPreview.initRenderer(photoPreview, photoDraft);
                                photoPreview.textureView.setVisibility(View.VISIBLE);
                                ReelComposerPreview.markPreviewEnd(photoDraft);
                                break;
                            }
                            photoPreview.hideRunnable = new PreviewRunnable(photoPreview, photoDraft);
                            photoPreview.textureContainer.post(photoPreview.hideRunnable);
                            break;
                        }
                        case VIDEO: {
                            ReelComposerPreviewController videoPreview = previewHost3.videoPreview;
                            QuestionResponse video = videoPreview.cameraState.getVideo();
                            // The video is shown right away if the texture container is laid out.
                            // Otherwise a VideoPreviewRunnable is posted and kept in
                            // delayedAction.
                            if (ElevationCompat.isLaidOut(videoPreview.textureContainer)) {
                                ReelComposerPreviewController.showVideo(videoPreview, video);
                                break;
                            }
                            videoPreview.delayedAction = new VideoPreviewRunnable(videoPreview, video);
                            videoPreview.textureContainer.post(videoPreview.delayedAction);
                            break;
                        }
                        default:
                            // Only PHOTO and VIDEO are handled; any other media type throws.
                            throw new UnsupportedOperationException("Unknown captured media type");
                    }
                    // The background drawable is set only when this call first inflates the stub
                    // through getView; after that the inflated view keeps it.
                    if (!previewHost3.backgroundStub.isInflated()) {
                        previewHost3.backgroundStub.getView().setBackground(previewHost3.backgroundDrawable);
                    }
                    previewHost3.backgroundStub.setVisibility(View.VISIBLE);
                    // The selection listener is attached only while the multi-capture preview is
                    // shown; leaving review sets it to null.
                    previewHost3.selectionObserver.setListener(previewHost3.selectionListener);
                } else {
                    switch (this.captureSession.getMediaType()) {
                        case PHOTO: {
                            // The chained assignment sets the media type on both the text layer
                            // state and its usage tracker.
                            TextLayerState textLayerState = this.captureSession.getTextLayerState();
                            LayerMediaType layerMediaType = textLayerState.mediaType = LayerMediaType.PHOTO;
                            ModeUsageTracker usageTracker = textLayerState.usageTracker;
                            usageTracker.mediaType = layerMediaType;
                            // Counts one use per capture, but only when the tracker is enabled and
                            // has stats for the current target key. Because mediaType was just set
                            // to PHOTO, only photoCount can change here.
                            if (usageTracker.isEnabled()) {
                                ModeUsageStats usageStats = usageTracker.statsByKey.get(usageTracker.currentTarget.key);
                                if (usageStats != null) {
                                    CaptureMode captureMode = usageTracker.captureMode;
                                    switch (usageTracker.mediaType) {
                                        case PHOTO:
                                            usageStats.photoCount++;
                                            break;
                                        case VIDEO:
                                            switch (captureMode) {
                                                case NORMAL:
                                                    usageStats.normalCount++;
                                                    break;
                                                case BOOMERANG:
                                                    usageStats.boomerangCount++;
                                                    break;
                                                case REVERSE:
                                                    usageStats.reverseCount++;
                                                    break;
                                                case HANDSFREE:
                                                    usageStats.handsfreeCount++;
                                                    break;
                                                default:
                                                    break;
                                            }
                                            break;
                                        default:
                                            break;
                                    }
                                }
                            }
                            // Clears everything the text layer collected for the previous capture.
                            // mediaDuration is set to -1, and for a photo it stays that way.
                            // importedMedia is kept only when the source is CAMERA.
                            textLayerState.mediaDuration = -1.0f;
                            textLayerState.textCount = 0;
                            textLayerState.stickerCount = 0;
                            textLayerState.drawingCount = 0;
                            textLayerState.filterSwipeCount = 0;
                            textLayerState.zoomCount = 0;
                            textLayerState.selectedEffect = null;
                            textLayerState.appliedEffects.clear();
                            textLayerState.stickerIds.clear();
                            textLayerState.hasDrawing = false;
                            textLayerState.textEntries.clear();
                            textLayerState.hasText = false;
                            textLayerState.usedFilter = false;
                            textLayerState.filterIndex = 0;
                            textLayerState.usedZoom = false;
                            if (textLayerState.source != TextCameraSource.CAMERA) {
                                textLayerState.importedMedia = null;
                            }
                            textLayerState.usedFlash = false;
                            textLayerState.usedFrontCamera = false;
                            textLayerState.usedHandsFree = false;
                            textLayerState.usedBoomerang = false;
                            textLayerState.events.clear();
                            TextLayerTiming textLayerTiming = textLayerState.timing;
                            textLayerTiming.count = 0;
                            textLayerTiming.startTime = 0L;
                            textLayerTiming.endTime = 0L;
                            textLayerTiming.running = false;
                            TextLayerBuffer textLayerBuffer = textLayerState.buffer;
                            textLayerBuffer.entries.clear();
                            textLayerBuffer.current = null;
                            textLayerState.captureId = null;
                            textLayerState.effectSessionId = null;
                            textLayerState.musicTrack = null;
                            textLayerState.tags.clear();
                            textLayerState.location = null;
                            TextLayerCursor textLayerCursor = textLayerState.cursor;
                            textLayerCursor.startView = null;
                            textLayerCursor.startOffset = 0.0f;
                            textLayerCursor.endView = null;
                            textLayerCursor.endOffset = 0.0f;
                            textLayerCursor.scale = 0.0f;
                            // Logging moves to the photo preview module.
                            creationLogger.markModule(this.reelPreview);
                            creationLogger.startModule(this.reelPreview);
                            CaptureDraft captureDraft = this.captureSession.getPhoto();
                            // The intent is saved with the draft's own import flag, so an imported
                            // photo is stored as IMPORT.
                            savePendingCaptureIntent(this, captureDraft.isImported, CapturedMediaType.PHOTO);
                            CaptureSessionHelper.logPhotoCaptured(this.context, captureDraft, this.captureSession);
                            ReelComposerPreview reelComposerPreview = this.reelPreview;
                            CaptureDraft previewDraft = reelComposerPreview.composer.getPhoto();
                            // Same laid-out check as in the multi-capture path: render now, or
                            // post a PreviewRunnable and keep it in hideRunnable.
                            if (ElevationCompat.isLaidOut(reelComposerPreview.textureContainer)) {
                                ReelComposerPreview.initRenderer(reelComposerPreview, previewDraft);
                                reelComposerPreview.textureView.setVisibility(View.VISIBLE);
                                ReelComposerPreview.markPreviewEnd(previewDraft);
                            } else {
                                reelComposerPreview.hideRunnable = new PreviewRunnable(reelComposerPreview, previewDraft);
                                reelComposerPreview.textureContainer.post(reelComposerPreview.hideRunnable);
                            }
                            // Prefetching needs a focus controller plus either a high-end device
                            // or the prefetch flag. The prefetcher itself may be null, in which
                            // case nothing is fetched.
                            if (this.focusController != null && (DeviceInfo.isHighEndDevice(this.rootView.getContext())
                                    || ExperimentFlags.prefetchPreviewEnabled.get())) {
                                PreviewCallback previewCallback = this.focusController;
                                String mediaPath = captureDraft.path;
                                MediaPrefetcher mediaPrefetcher = previewCallback.prefetcher;
                                if (mediaPrefetcher != null) {
                                    mediaPrefetcher.prefetch(mediaPath);
                                }
                            }
                            break;
                        }
                        case VIDEO: {
                            QuestionResponse questionResponse = this.captureSession.getVideo();
                            TextLayerState textLayerState = this.captureSession.getTextLayerState();
                            LayerMediaType layerMediaType = textLayerState.mediaType = LayerMediaType.VIDEO;
                            ModeUsageTracker usageTracker = textLayerState.usageTracker;
                            usageTracker.mediaType = layerMediaType;
                            // Same counting as for photos. Since mediaType is now VIDEO, the
                            // capture mode picks the counter: for example, a BOOMERANG clip adds
                            // one to boomerangCount, and modes without a case such as TEXT add
                            // nothing.
                            if (usageTracker.isEnabled()) {
                                ModeUsageStats usageStats = usageTracker.statsByKey.get(usageTracker.currentTarget.key);
                                if (usageStats != null) {
                                    CaptureMode captureMode = usageTracker.captureMode;
                                    switch (usageTracker.mediaType) {
                                        case PHOTO:
                                            usageStats.photoCount++;
                                            break;
                                        case VIDEO:
                                            switch (captureMode) {
                                                case NORMAL:
                                                    usageStats.normalCount++;
                                                    break;
                                                case BOOMERANG:
                                                    usageStats.boomerangCount++;
                                                    break;
                                                case REVERSE:
                                                    usageStats.reverseCount++;
                                                    break;
                                                case HANDSFREE:
                                                    usageStats.handsfreeCount++;
                                                    break;
                                                default:
                                                    break;
                                            }
                                            break;
                                        default:
                                            break;
                                    }
                                }
                            }
                            // Same reset as for photos. The duration set below must come after it,
                            // because the reset writes -1 to mediaDuration.
                            textLayerState.mediaDuration = -1.0f;
                            textLayerState.textCount = 0;
                            textLayerState.stickerCount = 0;
                            textLayerState.drawingCount = 0;
                            textLayerState.filterSwipeCount = 0;
                            textLayerState.zoomCount = 0;
                            textLayerState.selectedEffect = null;
                            textLayerState.appliedEffects.clear();
                            textLayerState.stickerIds.clear();
                            textLayerState.hasDrawing = false;
                            textLayerState.textEntries.clear();
                            textLayerState.hasText = false;
                            textLayerState.usedFilter = false;
                            textLayerState.filterIndex = 0;
                            textLayerState.usedZoom = false;
                            if (textLayerState.source != TextCameraSource.CAMERA) {
                                textLayerState.importedMedia = null;
                            }
                            textLayerState.usedFlash = false;
                            textLayerState.usedFrontCamera = false;
                            textLayerState.usedHandsFree = false;
                            textLayerState.usedBoomerang = false;
                            textLayerState.events.clear();
                            TextLayerTiming textLayerTiming = textLayerState.timing;
                            textLayerTiming.count = 0;
                            textLayerTiming.startTime = 0L;
                            textLayerTiming.endTime = 0L;
                            textLayerTiming.running = false;
                            TextLayerBuffer textLayerBuffer = textLayerState.buffer;
                            textLayerBuffer.entries.clear();
                            textLayerBuffer.current = null;
                            textLayerState.captureId = null;
                            textLayerState.effectSessionId = null;
                            textLayerState.musicTrack = null;
                            textLayerState.tags.clear();
                            textLayerState.location = null;
                            TextLayerCursor textLayerCursor = textLayerState.cursor;
                            textLayerCursor.startView = null;
                            textLayerCursor.startOffset = 0.0f;
                            textLayerCursor.endView = null;
                            textLayerCursor.endOffset = 0.0f;
                            textLayerCursor.scale = 0.0f;
                            // The clip length is read from the file at filePath and replaces the
                            // -1 placeholder.
                            this.captureSession.getTextLayerState().mediaDuration = ClipInfo.fromPath(questionResponse.filePath).duration;
                            creationLogger.markModule(this.reelPreviewController);
                            creationLogger.startModule(this.reelPreviewController);
                            // The video's own import flag decides whether IMPORT is stored.
                            savePendingCaptureIntent(this, questionResponse.isImported, CapturedMediaType.VIDEO);
                            CaptureSessionHelper.logVideoCaptured(this.context, questionResponse, this.captureSession);
                            ReelComposerPreviewController videoController = this.reelPreviewController;
                            QuestionResponse previewVideo = videoController.cameraState.getVideo();
                            // Shows the video right away if laid out; otherwise posts a
                            // VideoPreviewRunnable kept in delayedAction.
                            if (ElevationCompat.isLaidOut(videoController.textureContainer)) {
                                ReelComposerPreviewController.showVideo(videoController, previewVideo);
                                break;
                            }
                            videoController.delayedAction = new VideoPreviewRunnable(videoController, previewVideo);
                            videoController.textureContainer.post(videoController.delayedAction);
                            break;
                        }
                        default:
                            throw new UnsupportedOperationException("Unknown media type");
                    }
                }
                DrawingEditorController drawingEditorController2 = this.cameraModeController;
                StoryConfig2 storyConfig = drawingEditorController2.shareStatus;
                // Business info is rebuilt from the session on each entry into review before the
                // share status is updated.
                storyConfig.businessInfo = BusinessContext.fromSession(storyConfig.userSession);
                StoryConfig2.update(storyConfig);
                DrawingEditorController drawingEditorController3 = this.cameraModeController;
                CapturedMediaType mediaType = this.captureSession.getMediaType();
                // isPostCapture is set before bindMedia; entering PRE_CAPTURE sets it back to
                // false.
                drawingEditorController3.isPostCapture = true;
                drawingEditorController3.bindMedia(mediaType);
                DirectReplyViews directReplyViews2 = drawingEditorController3.directReplyViews;
                if (directReplyViews2 != null) {
                    directReplyViews2.showAvatarAndPicker();
                    drawingEditorController3.directReplyViews.updateViews();
                }
                ViewModeController viewModeController2 = drawingEditorController3.replyPanel;
                if (viewModeController2 != null) {
                    // The reply panel's mode picker is built only once, guarded by initialized.
                    // Mode 1 fills a horizontal scroller with one label per mode, each starting at
                    // alpha 0.4, and hooks scroll and spring listeners. Mode 2 inflates a single
                    // pill showing the selected mode's icon. Any other mode only logs a warning.
                    // The controls are made visible on every entry either way.
                    if (!viewModeController2.initialized) {
                        viewModeController2.initialized = true;
                        int entryPoint = viewModeController2.mode;
                        if (entryPoint == 1) {
                            viewModeController2.layout.pickerStub.getView().setVisibility(View.VISIBLE);
                            DirectReplyViews pickerViews = viewModeController2.layout;
                            pickerViews.scrollView = (ReboundHorizontalScrollView) pickerViews.pickerStub.getView()
                                    .findViewById(R.id.mode_picker_pager);
                            viewModeController2.layout.layoutChangeListener = new ModeLayoutListener(viewModeController2);
                            viewModeController2.layout.scrollView.addOnLayoutChangeListener(viewModeController2.layout.layoutChangeListener);
                            LayoutInflater from = LayoutInflater.from(viewModeController2.layout.scrollView.getContext());
                            for (ReplayViewMode modeEntry : viewModeController2.modes) {
                                TextView textView = (TextView) from.inflate(R.layout.capture_format_label, viewModeController2.layout.scrollView, false);
                                textView.setText(modeEntry.id);
                                viewModeController2.layout.scrollView.addView(textView);
                                textView.setAlpha(0.4f);
                            }
                            viewModeController2.layout.scrollView.addScrollListener(viewModeController2);
                            viewModeController2.spring.getListenerSet().add(viewModeController2.scrollListener);
                        } else if (entryPoint == 2) {
                            ModePill staticPillView = viewModeController2.staticPill;
                            ModePill.ensureInflated(staticPillView);
                            ColorFilterAlphaImageView colorFilterAlphaImageView = staticPillView.iconView;
                            colorFilterAlphaImageView.setImageResource(viewModeController2.selectedMode.iconRes);
                            AvatarViewBuilder avatarViewBuilder = new AvatarViewBuilder(colorFilterAlphaImageView);
                            avatarViewBuilder.listener = new PillClickListener(viewModeController2, colorFilterAlphaImageView);
                            avatarViewBuilder.build();
                        } else {
                            Logger.warn("DirectViewModesPickerController", "unidentified view mode entry point");
                        }
                    }
                    drawingEditorController3.replyPanel.setControlsVisible(true);
                }
                // Example: with showMoreOptions true, the experiment flag off and no sharing, a
                // business account still gets the button, while a personal account does not.
                boolean prefetchAvailable = drawingEditorController3.hasSharing
                        && HighlightPrefetcher.instance.isEnabled(drawingEditorController3.rootView.getContext());
                boolean optionsFlag = ExperimentFlags.moreOptionsEnabled.get().booleanValue() || prefetchAvailable;
                boolean isBusinessAccount = drawingEditorController3.userSession.getCurrentUser().isBusinessAccount();
                if (drawingEditorController3.showMoreOptions && (optionsFlag || isBusinessAccount)) {
                    ShareSheet shareSheet2 = drawingEditorController3.shareSheet;
                    // The button is inflated from its stub and given listeners only the first
                    // time; after that the existing view is reused.
                    if (shareSheet2.moreOptionsButton == null) {
                        shareSheet2.tapListener = new ShareSheetTapListener(shareSheet2);
                        shareSheet2.dismissListener = new ShareSheetDismissListener(shareSheet2);
                        shareSheet2.moreOptionsButton = (ImageView) ((ViewStub) shareSheet2.containerView.findViewById(R.id.more_options_button_stub)).inflate();
                        AvatarViewBuilder buttonBuilder = new AvatarViewBuilder(shareSheet2.moreOptionsButton);
                        buttonBuilder.listener = new ShareSheetClickListener(shareSheet2);
                        buttonBuilder.build();
                    }
                    ImageView imageView = shareSheet2.moreOptionsButton;
                    if (imageView != null) {
                        // 255 is the top of ImageView's 0–255 alpha range, so the button is fully
                        // opaque.
                        imageView.setImageAlpha(255);
                    }
                }
                // Requests the profile with the cache skipped and the last known location, using a
                // callback bound to the editor.
                ApiRequest apiRequest = RequestFactory.create(drawingEditorController3.userSession, CachePolicy.SkipCache, LocationProvider.instance.getLastLocation());
                apiRequest.callback = new ProfileRequestCallback(drawingEditorController3);
                RequestExecutor.schedule(apiRequest);
                // Each pending item is taken and its field cleared before it is posted, so it runs
                // only once. pendingRunnable is not cleared and is posted on every entry while it
                // is set.
                Media media = drawingEditorController3.stickerLayer;
                if (media != null) {
                    drawingEditorController3.stickerLayer = null;
                    drawingEditorController3.rootView.post(new PendingMediaRunnable(drawingEditorController3, media));
                }
                ReelModel reelModel = drawingEditorController3.touchHandler;
                if (reelModel != null) {
                    drawingEditorController3.touchHandler = null;
                    drawingEditorController3.rootView.post(new PendingReelRunnable(drawingEditorController3, reelModel));
                }
                CaptureDraft captureDraft2 = drawingEditorController3.mediaDescriptor;
                if (captureDraft2 != null) {
                    drawingEditorController3.mediaDescriptor = null;
                    drawingEditorController3.rootView.post(new PendingDraftRunnable(drawingEditorController3, captureDraft2));
                }
                Runnable runnable = drawingEditorController3.pendingRunnable;
                if (runnable != null) {
                    drawingEditorController3.rootView.post(runnable);
                }
                DrawingEditorController.refreshBottomBar(drawingEditorController3);
                // When the compose context came from the anchored recipient picker, the recipient
                // list is rebuilt from recent threads, ranked users, groups, suggestions and
                // search results, with the current selection applied.
                if (drawingEditorController3.composeContext.source == CameraEvent.ANCHORED_RECIPIENT_PICKER) {
                    RecipientPickerState cameraController2 = drawingEditorController3.colorBarHost;
                    List recipients = RecipientListBuilder.buildRecipients(cameraController2.recentThreads, cameraController2.rankedUsers,
                            cameraController2.groups, cameraController2.suggestions, cameraController2.searchResults);
                    ArrayList selectedRecipients = RecipientListBuilder.buildSelected(recipients, cameraController2.selectedThreads, cameraController2.selectedUsers);
                    cameraController2.recipientPicker.updateRecipients(true, false, false, false, false, false, true, recipients, selectedRecipients, null);
                }
                // Bottom container and reply avatar are enabled for review; leaving POST_CAPTURE
                // disables them again.
                this.bottomDrawableContainer.interactionEnabled = true;
                ViewAnimator.setViewsVisible(false, this.bottomDrawableContainer);
                DirectVisualReplyPresenter directVisualReplyPresenter2 = this.moreOptionsController;
                if (directVisualReplyPresenter2 != null && directVisualReplyPresenter2.views.avatarStub.isInflated()) {
                    directVisualReplyPresenter2.views.avatarStub.getView().setEnabled(true);
                }
                ThumbnailController thumbnailController5 = this.recordingController;
                if (thumbnailController5 != null) {
                    // Moves the overlay drawable from the main container into rightContainer,
                    // keeping its saved state, which reverses the move made on entering
                    // PRE_CAPTURE.
                    if (thumbnailController5.container.contains(thumbnailController5.drawableId)) {
                        ContainerState containerState = thumbnailController5.container.getState(thumbnailController5.drawableId);
                        thumbnailController5.container.removeDrawable(thumbnailController5.overlayDrawable);
                        ShareRequest shareRequest = ThumbnailController.buildRequest(false);
                        thumbnailController5.drawableId = thumbnailController5.rightContainer.addDrawable(thumbnailController5.overlayDrawable, shareRequest);
                        thumbnailController5.rightContainer.restoreState(thumbnailController5.drawableId, containerState);
                    }
                    thumbnailController5.isLeftSide = true;
                }
                // extra must be a CaptureOutcome here; its animate flag decides whether the spring
                // animates below.
                animate = ((CaptureOutcome) extra).animate;
                break;
            }
            case UNINITIALIZED:
                // Removes the toast listener registered on entering PRE_CAPTURE.
                EventBus.instructionBus.unregister(ToastEvent.class, this.captureEventListener);
                break;
            default:
                break;
        }
        // Coming from UNINITIALIZED, the spring is set to 0 without animation whatever the next
        // stage is. Otherwise the target is 1 for POST_CAPTURE and 0 for anything else. For
        // example, going from POST_CAPTURE back to PRE_CAPTURE with both flags true animates from
        // 1 toward 0, while either flag false jumps straight to 0.
        if (previousMode == CaptureStage.UNINITIALIZED) {
            this.captureAnimator.setCurrentValue(0.0d);
        } else {
            float target = nextMode == CaptureStage.POST_CAPTURE ? 1.0f : 0.0f;
            if (this.animateOnCapture && animate) {
                this.captureAnimator.setEndValue(target);
            } else {
                this.captureAnimator.setCurrentValue(target);
            }
        }
    }

    /**
     * Stores the injected collaborators and creates the three callbacks bound to this controller.
     * It also creates the spring that onStateChanged drives; the controller is registered as its
     * listener so onSpringUpdate receives its values.
     */
    public CaptureController2(CameraStateProvider cameraStateProvider, CaptureStateHolder captureStateHolder2, CameraStateMachine stateMachine, UserSession userSession, View view, CameraController shutterHolder2, DrawingEditorController drawingEditorController, PreviewHost previewHost2, ReelComposerPreview reelComposerPreview, ReelComposerPreviewController reelComposerPreviewController, TextToCamOverlay textOverlay2, SheetGestureTarget sheetGestureTarget, GallerySheetController gallerySheetController, LiveModeSource liveModeSource, CameraViewController cameraViewController, FaceEffectPickerController faceEffectPickerController, PreviewCallback captureFocusController, LiveComposerBar liveComposerBar, FormatNuxController formatNuxController, TagUpsellDialog tagUpsellDialog, ThumbnailController recordingController2, DirectVisualReplyPresenter directVisualReplyPresenter, InteractiveDrawableContainer interactiveDrawableContainer, InteractiveDrawableContainer interactiveDrawableContainer2, boolean animateOnCapture, boolean returnToCamera, int requestCode) {
        this.context = userSession;
        this.captureSession = cameraStateProvider;
        this.captureStateHolder = captureStateHolder2;
        this.fileLocation = stateMachine;
        this.rootView = view;
        this.shutterHolder = shutterHolder2;
        this.cameraModeController = drawingEditorController;
        this.flashController = faceEffectPickerController;
        this.previewHost = previewHost2;
        this.reelPreview = reelComposerPreview;
        this.reelPreviewController = reelComposerPreviewController;
        this.textOverlay = textOverlay2;
        this.sheetTarget = sheetGestureTarget;
        this.gallerySheet = gallerySheetController;
        this.modeState = liveModeSource;
        this.cameraConfig = cameraViewController;
        this.locationListener = new LocationCallbackImpl(this);
        this.focusController = captureFocusController;
        this.captureEventListener = new CaptureEventHandler(this);
        this.gridController = liveComposerBar;
        this.filterController = formatNuxController;
        this.orientationController = tagUpsellDialog;
        this.recordingController = recordingController2;
        this.moreOptionsController = directVisualReplyPresenter;
        this.topDrawableContainer = interactiveDrawableContainer;
        this.bottomDrawableContainer = interactiveDrawableContainer2;
        this.captureRequestCode = requestCode;
        this.animateOnCapture = animateOnCapture;
        this.returnToCameraFlag = returnToCamera;
        this.eventBusListener = new CaptureEventBusListener(this);
        // The spring comes from the shared SpringSystem instance with this controller added as its
        // listener before INITIAL_STATE is applied.
        Spring spring = SpringSystem.getInstance().createSpring().addListener(this);
        spring.F = true;
        this.captureAnimator = spring.setSpringConfig(INITIAL_STATE);
    }
}
