/*
 * Inflates the breeze-sheet variant of the post-capture controls into a supplied ViewStub, gives
 * each control its own click listener, and then adjusts those controls as a caller reports
 * progress and state through the PostCaptureButtons methods. The constructor looks up every view
 * once and keeps it in final fields. Later calls only fade, show, hide or rearrange those views.
 * Each listener is built with this bar, and the public callbacks field is set only through
 * setComposerActions. Three interface methods have empty bodies here: setCaptureStateValue,
 * setStorySharingOptionsAlpha and setYourStoriesSelected.
 */
package app.ui;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;

import info.greensoft.igplus.R;

public final class PostCaptureBreezeButtonBar implements PostCaptureButtons {

    private final Context context;
    /**
     * Public and null until setComposerActions assigns it, because the constructor never sets it.
     */
    public ReelComposerActions callbacks;

    private final ViewGroup editButtonsToolbar;
    private final ImageView assetButton;
    private final ImageView addTextButton;
    private final ImageView drawButton;
    private final View doneButton;
    private final ImageView cancelButton;
    private final ImageView videoMuteButton;

    private final View topSaveButton;

    private final View breezePickerButton;
    private final View viewModeToggleButton;
    private final View facefilterButton;

    private final ButtonLayoutAnimator layoutAnimator;

    /**
     * Pixel offset read once from quick_capture_shutter_translation_y and passed to every fade
     * call in onTranslationProgress.
     */
    private final float shutterTranslationY;

    public PostCaptureBreezeButtonBar(Context context, ViewStub stub, int cameraViewMode) {
        Resources resources = context.getResources();
        shutterTranslationY = resources.getDimensionPixelOffset(R.dimen.quick_capture_shutter_translation_y);

        this.context = context;
        layoutAnimator = new ButtonLayoutAnimator();

        // The layout has to be set before inflate(), and a ViewStub can be inflated only once, so
        // every later lookup goes through the returned root.
        stub.setLayoutResource(R.layout.layout_post_capture_button_config_breeze_sheet);
        View root = stub.inflate();
        editButtonsToolbar = (ViewGroup) root.findViewById(R.id.edit_buttons_toolbar);
        assetButton = (ImageView) root.findViewById(R.id.asset_button);
        addTextButton = (ImageView) root.findViewById(R.id.add_text_button);
        drawButton = (ImageView) root.findViewById(R.id.draw_button);
        doneButton = root.findViewById(R.id.done_button);
        cancelButton = (ImageView) root.findViewById(R.id.cancel_button);
        videoMuteButton = (ImageView) root.findViewById(R.id.video_mute_button);
        topSaveButton = root.findViewById(R.id.top_save_button);
        breezePickerButton = root.findViewById(R.id.breeze_sheet_picker_button);

        // Only camera view mode 2 inflates the nested toggle stub. For any other mode the field
        // stays null, and onTranslationProgress checks for that before fading it.
        viewModeToggleButton = (cameraViewMode == 2)
                ? ((ViewStub) root.findViewById(R.id.view_mode_toggle_button_stub)).inflate()
                : null;

        // The facefilter control is inflated only when the experiment flag is on. Otherwise it
        // stays null and no listener is attached to it.
        facefilterButton = ComposerExperiments.postCaptureFacefilterButton.getValue().booleanValue()
                ? ((ViewStub) root.findViewById(R.id.post_capture_facefilter_button_stub)).inflate()
                : null;

        if (facefilterButton != null) {
            AvatarViewBuilder facefilterButtonHelper = new AvatarViewBuilder(facefilterButton);
            facefilterButtonHelper.delegate = new FacefilterClickListener(this);
            facefilterButtonHelper.attach();
        }

        // Each control gets its own AvatarViewBuilder. Its delegate is a listener bound to this
        // bar and is assigned before attach() is called.
        AvatarViewBuilder assetClickTarget = new AvatarViewBuilder(assetButton);
        assetClickTarget.delegate = new AssetClickListener(this);
        assetClickTarget.attach();
        AvatarViewBuilder addTextClickTarget = new AvatarViewBuilder(addTextButton);
        addTextClickTarget.delegate = new AddTextClickListener(this);
        addTextClickTarget.attach();
        AvatarViewBuilder unmuteVideoClickTarget = new AvatarViewBuilder(videoMuteButton);
        unmuteVideoClickTarget.delegate = new VideoMuteClickListener(this);
        unmuteVideoClickTarget.attach();
        AvatarViewBuilder drawClickTarget = new AvatarViewBuilder(drawButton);
        drawClickTarget.delegate = new DrawClickListener(this);
        drawClickTarget.attach();
        AvatarViewBuilder cancelClickTarget = new AvatarViewBuilder(cancelButton);
        cancelClickTarget.delegate = new PostCaptureCancelClickListener(this);
        cancelClickTarget.attach();
        AvatarViewBuilder doneClickTarget = new AvatarViewBuilder(doneButton);
        doneClickTarget.delegate = new DrawingDoneClickListener(this);
        doneClickTarget.attach();

        AvatarViewBuilder saveClickTargetTop = new AvatarViewBuilder(topSaveButton);
        saveClickTargetTop.delegate = new PostCaptureSaveClickListener(this);
        saveClickTargetTop.attach();

        AvatarViewBuilder breezePickerClickTarget = new AvatarViewBuilder(breezePickerButton);
        breezePickerClickTarget.delegate = new RecipientsPickerClickListener(this);
        breezePickerClickTarget.attach();
    }

    @Override
    public void setCaptureStateValue(CaptureStateValue captureStateValue) {}

    @Override
    public void onTranslationProgress(float multiplier) {
        OverlayViewHelper.setFadeWithOffset(
                multiplier,
                shutterTranslationY,
                cancelButton,
                assetButton,
                addTextButton,
                drawButton,
                facefilterButton,
                topSaveButton);
        if (viewModeToggleButton != null) {
            OverlayViewHelper.setFadeWithOffset(multiplier, shutterTranslationY, viewModeToggleButton);
        }
        // The mute control joins the fade only while it is enabled, so a disabled mute button
        // keeps whatever state it already had.
        if (videoMuteButton.isEnabled()) {
            OverlayViewHelper.setFadeWithOffset(multiplier, shutterTranslationY, videoMuteButton);
        }

        // The picker switches between shown and hidden rather than fading with the others. Because
        // the test is strictly greater, a multiplier of 0.6 hides it and 0.61 shows it.
        float pickerVisibilityThreshold = 0.6f;
        if (multiplier > pickerVisibilityThreshold) {
            OverlayViewHelper.showViews(breezePickerButton);
        } else {
            OverlayViewHelper.hideViews(breezePickerButton);
        }
    }

    @Override
    public void setSaveButtonAlpha(float multiplier) {
        // Maps the 0..1 multiplier to an image alpha of 0..255, truncating, so 0.5 gives 127. The
        // cast relies on the top save view being an ImageView in this layout.
        int alpha = (int) (multiplier * 255);
        ((ImageView) topSaveButton).setImageAlpha(alpha);
    }

    @Override
    public void showButtons() {
        OverlayViewHelper.showViews(
                facefilterButton,
                assetButton,
                addTextButton,
                drawButton,
                cancelButton,
                topSaveButton,
                breezePickerButton);
        // Mute visibility follows its enabled state, so a disabled mute control is left as it is.
        if (videoMuteButton.isEnabled()) {
            OverlayViewHelper.showViews(videoMuteButton);
        }
    }

    @Override
    public void hideButtons(boolean animate) {
        OverlayViewHelper.hideViews(
                facefilterButton,
                assetButton,
                addTextButton,
                drawButton,
                cancelButton,
                topSaveButton,
                breezePickerButton);
        if (videoMuteButton.isEnabled()) {
            OverlayViewHelper.hideViews(videoMuteButton);
        }
    }

    @Override
    public void setComposerActions(ReelComposerActions composerActions) {
        callbacks = composerActions;
    }

    @Override
    public void updateButtonStates(
            boolean enableButtons,
            boolean videoMuteVisible,
            boolean showBottomSave,
            boolean enableFacefilterButton) {
        // A videoMuteVisible value of true requests SOUND_ON and false requests HIDDEN; this
        // happens before the toolbar is rearranged.
        OverlayViewHelper.setSoundState(
                videoMuteButton, videoMuteVisible ? ButtonVisibility.SOUND_ON : ButtonVisibility.HIDDEN);
        // Passes null for the extra-button slot, so only the mute and top save controls are handed
        // to the arranger, at the quick_capture_edit_button_dim size.
        layoutAnimator.arrangeButtons(
                editButtonsToolbar,
                videoMuteButton,
                topSaveButton,
                null,
                context.getResources().getDimensionPixelSize(R.dimen.quick_capture_edit_button_dim));
    }

    @Override
    public void setStorySharingOptionsAlpha(float multiplier) {}

    @Override
    public void setYourStoriesSelected(boolean yourStoriesSelected) {}

    @Override
    public void setVideoMuteButtonVisibility(ButtonVisibility visibility) {
        OverlayViewHelper.setSoundState(videoMuteButton, visibility);
    }
}
