package app.ui;

import android.app.Activity;
import android.view.ViewGroup;

import java.util.EnumSet;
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
    final Set<CaptureMode> captureModes = EnumSet.noneOf(CaptureMode.class);
    boolean faceEffectsEnabled;
    boolean filtersEnabled;
    boolean drawingEnabled;
    boolean galleryEnabled = true;
    TextFormatOptions textFormatOptions;
    boolean musicEnabled = true;
    boolean controlsAtBottom = true;
    boolean swipeToDismissEnabled;
    boolean tapToFocusEnabled;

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

    public CameraBuilder build() {
        return new CameraBuilder(this);
    }
}
