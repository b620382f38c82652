/*
 * Holds a camera screen's configuration as a fixed copy of a CameraBuilderStep. Its constructor is
 * package-private, so callers get one through newBuilder() and then build(). Each field takes the
 * step's value at build time. The two sets are copied, so later calls on the step don't change a
 * configuration already built.
 */
package app.ui;

import android.app.Activity;
import android.graphics.RectF;
import android.view.ViewGroup;

import com.dalnera.common.gallery.Medium;

import java.util.EnumSet;
import java.util.HashSet;
import java.util.Set;

// The configuration a camera screen starts its capture controller with: its host, capture formats, tools and controls; made by the builder newBuilder() returns.
public final class CameraBuilder {
    public final DirectInboxSource inboxSource;
    public final UserSession userSession;
    public final Activity activity;
    public final BaseFragment fragment;
    public final CameraLifecycleListener lifecycleListener;
    public final ViewGroup containerView;
    public final String sourceName;
    public final ReplyMode replyMode;
    public final String entryPoint;
    /**
     * An EnumSet copy of the modes enabled on the step, which is empty when none was enabled.
     */
    public final Set<CaptureMode> captureModes;
    public final boolean faceEffectsEnabled;
    public final boolean filtersEnabled;
    public final boolean drawingEnabled;
    public final boolean galleryEnabled;
    public final TextFormatOptions textFormatOptions;
    public final boolean musicEnabled;
    public final boolean controlsAtBottom;
    public final boolean swipeToDismissEnabled;
    public final boolean tapToFocusEnabled;
    public StickerConfig reshareConfig;
    public final CaptureHostCallbacks callbacks;
    public final LifecycleCallbacks lifecycleCallbacks;
    public final RectF entryStartBounds;
    public final RectF entryEndBounds;
    public final boolean entryAnimated;
    public final boolean entryFromBelow;
    public final boolean entryFades;
    /**
     * Passed through from setEntryBounds as given, with no range check, so a negative value is
     * kept.
     */
    public final long entryDelayMs;
    public final boolean closeButtonEnabled;
    public final boolean effectTrayEnabled;
    public final boolean transitionAnimationsEnabled;
    public final Set<Integer> supportedMediaTypes;
    public final boolean multiCaptureEnabled;
    public final boolean draftsEnabled;
    /**
     * The step's default is CameraPreset.DEFAULT, but setCameraPreset can replace it with any
     * value, including null.
     */
    public final CameraPreset cameraPreset;
    public final boolean bottomControlsEnabled;
    /**
     * Null unless setCameraFacing was called, because the step gives no default facing.
     */
    public final CameraFacing cameraFacing;
    public final String effectId;
    public final int initialMode;
    public final boolean shutterShown;
    public final boolean zoomAllowed;
    public final boolean topBarEnabled;
    /**
     * Null unless enableRecording was called on the step.
     */
    public final Medium recordingMedium;
    public final CameraResultListener resultListener;
    public final boolean flashEnabled;
    public final boolean swipeHintShown;
    public final com.dalnera.model.direct.DirectVisualMessageReplyViewModel replyTarget;
    public final Media replyMedia;

    /**
     * Reads the step's package-private fields directly, so a configuration comes only from
     * CameraBuilderStep.build() or from code in this package.
     */
    CameraBuilder(CameraBuilderStep step) {
        this.inboxSource = step.inboxSource;
        this.userSession = step.userSession;
        this.activity = step.activity;
        this.fragment = step.fragment;
        this.lifecycleListener = step.lifecycleListener;
        this.containerView = step.containerView;
        this.sourceName = step.sourceName;
        this.replyMode = step.replyMode;
        this.entryPoint = step.entryPoint;
        // EnumSet.copyOf throws on an empty collection that is not an EnumSet, because it cannot
        // learn the element type. The empty check returns an empty CaptureMode set instead. The
        // copy means later enable calls on the step leave this set unchanged.
        this.captureModes = step.captureModes.isEmpty() ? EnumSet.noneOf(CaptureMode.class) : EnumSet.copyOf(step.captureModes);
        this.faceEffectsEnabled = step.faceEffectsEnabled;
        this.filtersEnabled = step.filtersEnabled;
        this.drawingEnabled = step.drawingEnabled;
        this.galleryEnabled = step.galleryEnabled;
        this.textFormatOptions = step.textFormatOptions;
        this.musicEnabled = step.musicEnabled;
        this.controlsAtBottom = step.controlsAtBottom;
        this.swipeToDismissEnabled = step.swipeToDismissEnabled;
        this.tapToFocusEnabled = step.tapToFocusEnabled;
        this.callbacks = step.callbacks;
        this.lifecycleCallbacks = step.lifecycleCallbacks;
        this.entryStartBounds = step.entryStartBounds;
        this.entryEndBounds = step.entryEndBounds;
        this.entryAnimated = step.entryAnimated;
        this.entryFromBelow = step.entryFromBelow;
        this.entryFades = step.entryFades;
        this.entryDelayMs = step.entryDelayMs;
        this.closeButtonEnabled = step.closeButtonEnabled;
        this.effectTrayEnabled = step.effectTrayEnabled;
        this.transitionAnimationsEnabled = step.transitionAnimationsEnabled;
        // A new HashSet, so addSupportedMediaType calls made on the step after build() do not
        // reach this configuration.
        this.supportedMediaTypes = new HashSet<>(step.supportedMediaTypes);
        this.multiCaptureEnabled = step.multiCaptureEnabled;
        this.draftsEnabled = step.draftsEnabled;
        this.cameraPreset = step.cameraPreset;
        this.bottomControlsEnabled = step.bottomControlsEnabled;
        this.cameraFacing = step.cameraFacing;
        this.effectId = step.effectId;
        this.initialMode = step.initialMode;
        this.shutterShown = step.shutterShown;
        this.zoomAllowed = step.zoomAllowed;
        this.topBarEnabled = step.topBarEnabled;
        this.recordingMedium = step.recordingMedium;
        this.resultListener = step.resultListener;
        this.flashEnabled = step.flashEnabled;
        this.swipeHintShown = step.swipeHintShown;
        this.replyTarget = step.replyTarget;
        this.replyMedia = step.replyMedia;
    }

    /**
     * Each call returns a fresh step with its own defaults, so two callers never share builder
     * state.
     */
    public static CameraBuilderStep newBuilder() {
        return new CameraBuilderStep();
    }
}
