/*
 * Collects a camera screen's choices in package-private fields. Each setter changes one field and
 * returns this so that calls chain, and build() hands the step to CameraBuilder, which copies the
 * fields. Gallery, music, controls at bottom, transition animations, multi-capture, drafts, bottom
 * controls, shutter, zoom, flash and swipe hint start on. The capture-mode and media-type sets
 * start empty, the preset starts as CameraPreset.DEFAULT, and every other field starts false, zero
 * or null. Calls may come in any order, and a later setter overwrites an earlier one, but the
 * capture-mode enable calls only add.
 */
package app.ui;

import android.app.Activity;
import android.graphics.RectF;
import android.view.ViewGroup;

import com.dalnera.common.gallery.Medium;

import java.util.EnumSet;
import java.util.HashSet;
import java.util.Set;

// Builds a camera screen's configuration step by step: each setter records one choice, build() makes the configuration.
public final class CameraBuilderStep {
    DirectInboxSource inboxSource;
    UserSession userSession;
    Activity activity;
    BaseFragment fragment;
    CameraLifecycleListener lifecycleListener;
    ViewGroup containerView;
    String sourceName;
    ReplyMode replyMode;
    String entryPoint;
    /**
     * An EnumSet, so CameraBuilder's copy keeps the modes in enum declaration order, and enabling
     * the same mode twice leaves one entry.
     */
    final Set<CaptureMode> captureModes = EnumSet.noneOf(CaptureMode.class);
    boolean faceEffectsEnabled;
    boolean filtersEnabled;
    boolean drawingEnabled;
    /**
     * galleryEnabled and musicEnabled start true, unlike the face effect, filter and drawing flags
     * above, so a caller must turn them off explicitly.
     */
    boolean galleryEnabled = true;
    TextFormatOptions textFormatOptions;
    boolean musicEnabled = true;
    boolean controlsAtBottom = true;
    boolean swipeToDismissEnabled;
    boolean tapToFocusEnabled;
    CaptureHostCallbacks callbacks;
    LifecycleCallbacks lifecycleCallbacks;
    RectF entryStartBounds;
    RectF entryEndBounds;
    boolean entryAnimated;
    boolean entryFromBelow;
    boolean entryFades;
    /**
     * Zero unless setEntryBounds sets it.
     */
    long entryDelayMs;
    boolean closeButtonEnabled;
    boolean effectTrayEnabled;
    boolean transitionAnimationsEnabled = true;
    /**
     * A plain HashSet of boxed ints: adding the same type twice keeps one entry, and its iteration
     * order is not defined.
     */
    final Set<Integer> supportedMediaTypes = new HashSet<>();
    boolean multiCaptureEnabled = true;
    boolean draftsEnabled = true;
    CameraPreset cameraPreset = CameraPreset.DEFAULT;
    boolean bottomControlsEnabled = true;
    CameraFacing cameraFacing;
    String effectId;
    /**
     * Zero unless setInitialMode is called, and the int is stored as given with no range check.
     */
    int initialMode;
    boolean shutterShown = true;
    boolean zoomAllowed = true;
    /**
     * Starts off, and enableTopBar is the only way to change it, and only to true.
     */
    boolean topBarEnabled;
    Medium recordingMedium;
    CameraResultListener resultListener;
    boolean flashEnabled = true;
    boolean swipeHintShown = true;
    com.dalnera.model.direct.DirectVisualMessageReplyViewModel replyTarget;
    Media replyMedia;

    public CameraBuilderStep setInboxSource(DirectInboxSource inboxSource) {
        this.inboxSource = inboxSource;
        return this;
    }

    public CameraBuilderStep setUserSession(UserSession userSession) {
        this.userSession = userSession;
        return this;
    }

    public CameraBuilderStep setActivity(Activity activity) {
        this.activity = activity;
        return this;
    }

    public CameraBuilderStep setFragment(BaseFragment fragment) {
        this.fragment = fragment;
        return this;
    }

    public CameraBuilderStep setLifecycleListener(CameraLifecycleListener lifecycleListener) {
        this.lifecycleListener = lifecycleListener;
        return this;
    }

    public CameraBuilderStep setContainerView(ViewGroup containerView) {
        this.containerView = containerView;
        return this;
    }

    public CameraBuilderStep setSourceName(String sourceName) {
        this.sourceName = sourceName;
        return this;
    }

    public CameraBuilderStep setReplyMode(ReplyMode replyMode) {
        this.replyMode = replyMode;
        return this;
    }

    public CameraBuilderStep setEntryPoint(String entryPoint) {
        this.entryPoint = entryPoint;
        return this;
    }

    /**
     * The five capture-mode enable methods only add to the set. No method removes a mode, so a
     * mode enabled on a step stays in every build() made from it.
     */
    public CameraBuilderStep enableNormalCapture() {
        this.captureModes.add(CaptureMode.NORMAL);
        return this;
    }

    public CameraBuilderStep enableBoomerang() {
        this.captureModes.add(CaptureMode.BOOMERANG);
        return this;
    }

    public CameraBuilderStep enableSuperzoom() {
        this.captureModes.add(CaptureMode.SUPERZOOMV3);
        return this;
    }

    public CameraBuilderStep enableHandsFree() {
        this.captureModes.add(CaptureMode.HANDSFREE);
        return this;
    }

    public CameraBuilderStep enableTextMode() {
        this.captureModes.add(CaptureMode.TEXT);
        return this;
    }

    /**
     * enableFaceEffects, enableFilters and enableDrawing can only turn their flag on. These
     * features start off and have no setter to turn them back off.
     */
    public CameraBuilderStep enableFaceEffects() {
        this.faceEffectsEnabled = true;
        return this;
    }

    public CameraBuilderStep enableFilters() {
        this.filtersEnabled = true;
        return this;
    }

    public CameraBuilderStep enableDrawing() {
        this.drawingEnabled = true;
        return this;
    }

    public CameraBuilderStep setGalleryEnabled(boolean galleryEnabled) {
        this.galleryEnabled = galleryEnabled;
        return this;
    }

    public CameraBuilderStep setTextFormatOptions(TextFormatOptions textFormatOptions) {
        this.textFormatOptions = textFormatOptions;
        return this;
    }

    public CameraBuilderStep setMusicEnabled(boolean musicEnabled) {
        this.musicEnabled = musicEnabled;
        return this;
    }

    public CameraBuilderStep setControlsAtBottom(boolean controlsAtBottom) {
        this.controlsAtBottom = controlsAtBottom;
        return this;
    }

    public CameraBuilderStep setSwipeToDismissEnabled(boolean swipeToDismissEnabled) {
        this.swipeToDismissEnabled = swipeToDismissEnabled;
        return this;
    }

    public CameraBuilderStep setTapToFocusEnabled(boolean tapToFocusEnabled) {
        this.tapToFocusEnabled = tapToFocusEnabled;
        return this;
    }

    public CameraBuilderStep setCallbacks(CaptureHostCallbacks callbacks) {
        this.callbacks = callbacks;
        return this;
    }

    public CameraBuilderStep setLifecycleCallbacks(LifecycleCallbacks lifecycleCallbacks) {
        this.lifecycleCallbacks = lifecycleCallbacks;
        return this;
    }

    /**
     * Sets all six entry fields together, so one call overwrites any earlier bounds, flags and
     * delay at once. The RectF objects are stored by reference, not copied, so changing them
     * afterwards changes what a built configuration holds.
     */
    public CameraBuilderStep setEntryBounds(RectF startBounds, RectF endBounds, boolean animated, boolean fromBelow, boolean fades, long delayMs) {
        this.entryStartBounds = startBounds;
        this.entryEndBounds = endBounds;
        this.entryAnimated = animated;
        this.entryFromBelow = fromBelow;
        this.entryFades = fades;
        this.entryDelayMs = delayMs;
        return this;
    }

    public CameraBuilderStep setCloseButtonEnabled(boolean closeButtonEnabled) {
        this.closeButtonEnabled = closeButtonEnabled;
        return this;
    }

    public CameraBuilderStep setEffectTrayEnabled(boolean effectTrayEnabled) {
        this.effectTrayEnabled = effectTrayEnabled;
        return this;
    }

    public CameraBuilderStep setTransitionAnimationsEnabled(boolean transitionAnimationsEnabled) {
        this.transitionAnimationsEnabled = transitionAnimationsEnabled;
        return this;
    }

    /**
     * Adds rather than replaces: the int is boxed into the set, so duplicates collapse to one
     * entry.
     */
    public CameraBuilderStep addSupportedMediaType(int mediaType) {
        this.supportedMediaTypes.add(mediaType);
        return this;
    }

    /**
     * disableMultiCapture, disableDrafts and disableFlash only turn their defaults off, and
     * nothing on the step turns them back on.
     */
    public CameraBuilderStep disableMultiCapture() {
        this.multiCaptureEnabled = false;
        return this;
    }

    public CameraBuilderStep disableDrafts() {
        this.draftsEnabled = false;
        return this;
    }

    /**
     * Accepts null, which replaces the DEFAULT preset.
     */
    public CameraBuilderStep setCameraPreset(CameraPreset cameraPreset) {
        this.cameraPreset = cameraPreset;
        return this;
    }

    public CameraBuilderStep setBottomControlsEnabled(boolean bottomControlsEnabled) {
        this.bottomControlsEnabled = bottomControlsEnabled;
        return this;
    }

    public CameraBuilderStep setCameraFacing(CameraFacing cameraFacing) {
        this.cameraFacing = cameraFacing;
        return this;
    }

    public CameraBuilderStep setEffectId(String effectId) {
        this.effectId = effectId;
        return this;
    }

    public CameraBuilderStep setInitialMode(int initialMode) {
        this.initialMode = initialMode;
        return this;
    }

    public CameraBuilderStep setShowShutter(boolean shutterShown) {
        this.shutterShown = shutterShown;
        return this;
    }

    public CameraBuilderStep setAllowZoom(boolean zoomAllowed) {
        this.zoomAllowed = zoomAllowed;
        return this;
    }

    public CameraBuilderStep enableTopBar() {
        this.topBarEnabled = true;
        return this;
    }

    /**
     * Stores the medium as given, so a null argument leaves recordingMedium null, the same as
     * never calling this.
     */
    public CameraBuilderStep enableRecording(Medium recordingMedium) {
        this.recordingMedium = recordingMedium;
        return this;
    }

    public CameraBuilderStep setResultListener(CameraResultListener resultListener) {
        this.resultListener = resultListener;
        return this;
    }

    public CameraBuilderStep disableFlash() {
        this.flashEnabled = false;
        return this;
    }

    public CameraBuilderStep setShowSwipeHint(boolean swipeHintShown) {
        this.swipeHintShown = swipeHintShown;
        return this;
    }

    // The thread a reply camera answers: its captures open in the editor in reply mode.
    public CameraBuilderStep setReplyTarget(com.dalnera.model.direct.DirectVisualMessageReplyViewModel replyTarget) {
        this.replyTarget = replyTarget;
        return this;
    }

    // The story a reply camera answers: it sits over the camera as a movable thumbnail.
    public CameraBuilderStep setReplyMedia(Media replyMedia) {
        this.replyMedia = replyMedia;
        return this;
    }

    /**
     * Each build() makes a new CameraBuilder from the current fields, so one step can build
     * several configurations. The sets are copied, but objects such as the activity, fragment,
     * bounds and listeners are shared by reference.
     */
    public CameraBuilder build() {
        return new CameraBuilder(this);
    }
}
