/*
 * Most steps carry two names so that a bar can override either one: the first name's default calls
 * the second, whose default does nothing, so a bar that overrides neither leaves that step a
 * no-op. setSaveButtonAlpha and setComposerActions have no default, so every implementing class
 * must supply them. actionsOf lets the shared cancel and save listeners reach a bar's composer
 * actions without a common field.
 */
package app.ui;

// The story editor's button bar (default, breeze, quick capture or direct reply): each bar implements its steps under one of two names, and the other name hands on to it.
public interface PostCaptureButtons {
    default void setCaptureStateValue(CaptureStateValue state) {
        onCaptureStateChanged(state);
    }

    default void onCaptureStateChanged(CaptureStateValue state) {
    }

    default void onTranslationProgress(float progress) {
        updateShutterTranslation(progress);
    }

    default void updateShutterTranslation(float progress) {
    }

    void setSaveButtonAlpha(float alpha);

    default void showButtons() {
        // Always asks for the animation into edit mode.
        animateButtonsIn(true);
    }

    default void animateButtonsIn(boolean animateToEditMode) {
    }

    /**
     * The animate flag is not passed on, because animateButtonsOut takes no argument.
     */
    default void hideButtons(boolean animate) {
        animateButtonsOut();
    }

    default void animateButtonsOut() {
    }

    void setComposerActions(ReelComposerActions actions);

    default void updateButtonStates(boolean enableButtons, boolean videoMuteVisible, boolean showBottomSave, boolean enableFacefilter) {
        configureEditButtons(enableButtons, videoMuteVisible, showBottomSave, enableFacefilter);
    }

    default void configureEditButtons(boolean deleteEnabled, boolean showVideoVolumeIcon, boolean showPinMediaForBizUser, boolean showSaveButton) {
    }

    default void setStorySharingOptionsAlpha(float alpha) {
    }

    default void setYourStoriesSelected(boolean selected) {
    }

    default void setVideoMuteButtonVisibility(ButtonVisibility visibility) {
        setVideoMuteButtonState(visibility);
    }

    default void setVideoMuteButtonState(ButtonVisibility visibility) {
    }

    default void setFlashEffectAlpha(float alpha) {
    }

    default void onCameraFacingChanged(boolean frontFacing) {
    }

    /**
     * Tests the four known bar classes in turn and returns the field each keeps its actions in.
     * Any other implementation, or a null host, gives null, which both click listeners check
     * before using it.
     */
    static ReelComposerActions actionsOf(PostCaptureButtons host) {
        if (host instanceof PostCaptureButtonBar) {
            return ((PostCaptureButtonBar) host).callbacks;
        }
        if (host instanceof QuickCapturePostButtons) {
            return ((QuickCapturePostButtons) host).captureListener;
        }
        if (host instanceof DirectReplyPostButtons) {
            return ((DirectReplyPostButtons) host).captureListener;
        }
        if (host instanceof PostCaptureBreezeButtonBar) {
            return ((PostCaptureBreezeButtonBar) host).callbacks;
        }
        return null;
    }
}
