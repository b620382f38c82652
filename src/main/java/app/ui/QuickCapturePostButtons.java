/*
 * Inflates the quick-capture post-capture controls and wires each edit button to its own click
 * listener through an AvatarViewBuilder. Every listener receives this object, whose
 * captureListener holds the actions from setComposerActions. The save button comes from a bottom
 * or a top stub depending on CloseFriendsSettings. The view-mode toggle and face-filter button are
 * inflated only when the int parameter is 2 and when the face-filter experiment is on. The fade,
 * show/hide and alpha methods branch on these choices, and the video mute button joins fades and
 * show/hide only while enabled.
 */
package app.ui;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import info.greensoft.igplus.R;

public final class QuickCapturePostButtons implements PostCaptureButtons {
   final private float shutterTranslationY;
   /**
    * Kept only to resolve the edit button dimension in configureEditButtons.
    */
   final private Context context;
   final private ImageView assetButton;
   final private ImageView addTextButton;
   final private ImageView drawButton;
   final private View doneButton;
   final private ImageView cancelButton;
   final private ImageView videoMuteButton;
   final private View saveButton;
   final private ImageView saveButtonIcon;
   final private TextView saveButtonLabel;
   final private View viewModeToggleButton;
   final private View facefilterButton;
   final private ViewGroup editButtonsToolbar;
   final private ButtonLayoutAnimator editLayouter;
   /**
    * True unless CloseFriendsSettings asks for a top save button. It decides which save stub is
    * inflated, the fade variant, and how alpha is applied.
    */
   final private boolean useBottomSaveButton;
   /**
    * Null until setComposerActions is called.
    */
   public ReelComposerActions captureListener;

   /**
    * The int parameter is compared with 2 to decide the toggle and with 1 to decide the save
    * button margin. Any other value gets neither.
    */
   public QuickCapturePostButtons(Context context, ViewStub viewStub, int useMonoShutterContainerAnimation) {
      this.context = context;
      Resources res = context.getResources();
      shutterTranslationY = res.getDimensionPixelOffset(R.dimen.quick_capture_shutter_translation_y);
      useBottomSaveButton = !CloseFriendsSettings.useTopSaveButton();
      editLayouter = new ButtonLayoutAnimator();
      viewStub.setLayoutResource(R.layout.layout_post_capture_button_config_direct_quick_capture);
      View view = viewStub.inflate();
      editButtonsToolbar = (ViewGroup) view.findViewById(R.id.edit_buttons_toolbar);
      assetButton = (ImageView) view.findViewById(R.id.asset_button);
      addTextButton = (ImageView) view.findViewById(R.id.add_text_button);
      drawButton = (ImageView) view.findViewById(R.id.draw_button);
      doneButton = view.findViewById(R.id.done_button);
      cancelButton = (ImageView) view.findViewById(R.id.cancel_button);
      videoMuteButton = (ImageView) view.findViewById(R.id.video_mute_button);
      // Only one save stub is inflated; the other remains an uninflated ViewStub.
      if (useBottomSaveButton) {
         saveButton =  ((ViewStub) view.findViewById(R.id.bottom_save_button_view_stub)).inflate();
      } else {
         saveButton = ((ViewStub) view.findViewById(R.id.top_save_button_view_stub)).inflate();
      }
      // Icon and label are used only when useBottomSaveButton is true, so a top save button never
      // needs them.
      saveButtonIcon = (ImageView) saveButton.findViewById(R.id.camera_save_button_icon);
      saveButtonLabel = (TextView) saveButton.findViewById(R.id.camera_save_button_label);
      // A null toggle is the signal updateShutterTranslation checks before fading it.
      if ((useMonoShutterContainerAnimation == 2)) {
         viewModeToggleButton = ((ViewStub) view.findViewById(R.id.view_mode_toggle_button_stub)).inflate();
      } else {
         viewModeToggleButton = null;
      }

      // Read once from the global flag at construction.
      if (ComposerExperiments.postCaptureFaceFilterButton.getGlobal().booleanValue()) {
         facefilterButton = ((ViewStub) view.findViewById(R.id.post_capture_facefilter_button_stub)).inflate();
      } else {
         facefilterButton = null;
      }

      // No listener is installed when the face-filter button was not inflated.
      if (facefilterButton != null) {
         AvatarViewBuilder facefilterClickHelper = new AvatarViewBuilder(facefilterButton);
         facefilterClickHelper.listener = new FacefilterClickListener(this);
         facefilterClickHelper.install();
      }

      // Each remaining button gets a fresh helper, and its listener is assigned before install()
      // is called.
      AvatarViewBuilder assetClickHelper = new AvatarViewBuilder(assetButton);
      assetClickHelper.listener = new AssetClickListener(this);
      assetClickHelper.install();
      AvatarViewBuilder addTextClickHelper = new AvatarViewBuilder(addTextButton);
      addTextClickHelper.listener = new AddTextClickListener(this);
      addTextClickHelper.install();
      AvatarViewBuilder videoMuteClickHelper = new AvatarViewBuilder(videoMuteButton);
      videoMuteClickHelper.listener = new VideoMuteClickListener(this);
      videoMuteClickHelper.install();
      AvatarViewBuilder drawClickHelper = new AvatarViewBuilder(drawButton);
      drawClickHelper.listener = new DrawClickListener(this);
      drawClickHelper.install();
      AvatarViewBuilder cancelClickHelper = new AvatarViewBuilder(cancelButton);
      cancelClickHelper.listener = new PostCaptureCancelClickListener(this);
      cancelClickHelper.install();
      AvatarViewBuilder doneClickHelper = new AvatarViewBuilder(doneButton);
      doneClickHelper.listener = new DrawingDoneClickListener(this);
      doneClickHelper.install();
      AvatarViewBuilder saveClickHelper = new AvatarViewBuilder(saveButton);
      saveClickHelper.listener = new PostCaptureSaveClickListener(this);
      saveClickHelper.install();

      // offset the bottom save button by the share options padding plus the picker label size
      if (useBottomSaveButton && useMonoShutterContainerAnimation == 1) {
         // Worked example: a 16px padding plus a 40px label size gives a 56px bottom margin. This
         // is applied only for a bottom save button when the parameter was 1.
         int marginBottom = res.getDimensionPixelOffset(R.dimen.quick_capture_share_options_padding);
         int pickerSize = res.getDimensionPixelOffset(R.dimen.quick_capture_picker_label_size);
         ViewUtils.setBottomMargin(saveButton, marginBottom + pickerSize);
      }
   }

   @Override
   public void setComposerActions(ReelComposerActions composerActions) {
      this.captureListener = composerActions;
   }

   @Override
   public void updateShutterTranslation(float progress) {
      // The core buttons always fade with progress. The toggle fades only if it exists and the
      // mute button only while enabled. A bottom save button uses the inverse-offset variant,
      // unlike the top one.
      OverlayViewHelper.setFadeWithOffset(progress, shutterTranslationY, cancelButton, assetButton, addTextButton, drawButton, facefilterButton);
      if (viewModeToggleButton != null) {
         OverlayViewHelper.setFadeWithOffset(progress, shutterTranslationY, viewModeToggleButton);
      }

      if (videoMuteButton.isEnabled()) {
         OverlayViewHelper.setFadeWithOffset(progress, shutterTranslationY, videoMuteButton);
      }

      if (useBottomSaveButton) {
         OverlayViewHelper.setFadeWithInverseOffset(progress, shutterTranslationY, saveButton);
      } else {
         OverlayViewHelper.setFadeWithOffset(progress, shutterTranslationY, saveButton);
      }
   }

   @Override
   public void configureEditButtons(boolean deleteEnabled, boolean showVideoVolumeIcon, boolean showPinMediaForBizUser, boolean showSaveButton) {
      // When showVideoVolumeIcon is true the mute button is set to SOUND_ON; otherwise it is
      // hidden.
      OverlayViewHelper.setSoundState(videoMuteButton, showVideoVolumeIcon ? ButtonVisibility.SOUND_ON : ButtonVisibility.HIDDEN);
      View volumeIcon = videoMuteButton;
      // The save button fills the pin-media toggle slot only when it sits at the top; the frame
      // slot is always null.
      View pinMediaToggle = useBottomSaveButton ? null : saveButton;
      View pinMediaFrame = null;
      // The button size comes from the stored context's resources.
      int targetSize = context.getResources().getDimensionPixelSize(R.dimen.quick_capture_edit_button_dim);
      editLayouter.arrangeButtons(this.editButtonsToolbar, volumeIcon, pinMediaToggle, pinMediaFrame, targetSize);
   }

   @Override
   public void onCaptureStateChanged(CaptureStateValue state) {

   }

   @Override
   public void setFlashEffectAlpha(float flashEffectAlpha) {

   }

   @Override
   public void animateButtonsIn(boolean animateToEditMode) {
      // The same six views are shown whatever animateToEditMode is; the mute button is added only
      // while enabled.
      OverlayViewHelper.showViews(facefilterButton, assetButton, addTextButton, drawButton, cancelButton, saveButton);
      if (videoMuteButton.isEnabled()) {
         OverlayViewHelper.showViews(videoMuteButton);
      }
   }

   @Override
   public void setSaveButtonAlpha(float alpha) {
      // Worked example: alpha 0.25 gives (int)63.75 = 63 for the image alpha, and alpha 1 gives
      // 255.
      int alphaInt = (int)((float)255 * alpha);
      // A bottom save button takes the alpha on its icon and label. A top one is cast to
      // ImageView, so the top stub's root must be an ImageView or a ClassCastException is thrown.
      if (useBottomSaveButton) {
         saveButtonIcon.setImageAlpha(alphaInt);
         saveButtonLabel.setAlpha(alpha);
      } else {
         ((ImageView) saveButton).setImageAlpha(alphaInt);
      }
   }

   @Override
   public void onCameraFacingChanged(boolean isFrontFacingCamera) {

   }

   @Override
   public void animateButtonsOut() {
      // Hides the same views animateButtonsIn shows, with the same isEnabled gate on the mute
      // button.
      OverlayViewHelper.hideViews(facefilterButton, assetButton, addTextButton, drawButton, cancelButton, saveButton);
      if (videoMuteButton.isEnabled()) {
         OverlayViewHelper.hideViews(videoMuteButton);
      }
   }

   @Override
   public void setVideoMuteButtonState(ButtonVisibility soundOn) {
      // The state is applied directly, with no isEnabled check.
      OverlayViewHelper.setSoundState(videoMuteButton, soundOn);
   }
}
