package app.ui;

import android.app.Activity;
import android.view.ViewGroup;

import java.util.EnumSet;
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
    }

    public static CameraBuilderStep newBuilder() {
        return new CameraBuilderStep();
    }
}
