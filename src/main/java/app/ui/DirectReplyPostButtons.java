/*
 * Inflates the post-capture controls for Direct replies and wires each edit button to its own
 * click listener through an AvatarViewBuilder. Every listener receives this object, whose
 * captureListener holds the composer actions set by setComposerActions. Two choices made at
 * construction shape every later method: the save button comes from either a bottom or a top stub
 * depending on CloseFriendsSettings, and the view-mode toggle and face-filter button exist only
 * for capture mode 2 and when the face-filter experiment is on. The video mute button takes part
 * in shutter fades and show/hide only while enabled.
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

public final class DirectReplyPostButtons implements PostCaptureButtons {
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
    * Null until setComposerActions is called.
    */
   public ReelComposerActions captureListener;
   /**
    * Pixel offset read once from quick_capture_shutter_translation_y and passed to every fade call
    * in updateShutterTranslation.
    */
   final private float shutterTranslationY;
   /**
    * True when CloseFriendsSettings does not ask for a top save button. It decides which save stub
    * is inflated, how the save button fades, and how its alpha is applied.
    */
   final private boolean useBottomSaveButton;

   public DirectReplyPostButtons(Context context, ViewStub viewStub, int captureMode) {
      Resources res = context.getResources();
      shutterTranslationY = (float)res.getDimensionPixelOffset(R.dimen.quick_capture_shutter_translation_y);
      useBottomSaveButton = !CloseFriendsSettings.useTopSaveButton();
      editLayouter = new ButtonLayoutAnimator();
      viewStub.setLayoutResource(R.layout.layout_post_capture_button_config_direct_reply);
      View view = viewStub.inflate();
      editButtonsToolbar = (ViewGroup)view.findViewById(R.id.edit_buttons_toolbar);
      assetButton = (ImageView)view.findViewById(R.id.asset_button);
      addTextButton = (ImageView)view.findViewById(R.id.add_text_button);
      drawButton = (ImageView)view.findViewById(R.id.draw_button);
      doneButton = view.findViewById(R.id.done_button);
      cancelButton = (ImageView)view.findViewById(R.id.cancel_button);
      videoMuteButton = (ImageView)view.findViewById(R.id.video_mute_button);
      View inflatedStub;
      // Only one of the two save stubs is inflated; the other stays an uninflated ViewStub.
      if (useBottomSaveButton) {
         inflatedStub = ((ViewStub)view.findViewById(R.id.bottom_save_button_view_stub)).inflate();
         saveButton = inflatedStub;
      } else {
         inflatedStub = ((ViewStub)view.findViewById(R.id.top_save_button_view_stub)).inflate();
         saveButton = inflatedStub;
      }

      // Icon and label are read only when useBottomSaveButton is true, so setSaveButtonAlpha never
      // uses them for a top save button.
      saveButtonIcon = (ImageView)saveButton.findViewById(R.id.camera_save_button_icon);
      saveButtonLabel = (TextView)saveButton.findViewById(R.id.camera_save_button_label);
      // Capture mode 2 gets the view-mode toggle. Any other value leaves the field null, which
      // updateShutterTranslation checks.
      if (captureMode == 2) {
         View inflatedToggle = ((ViewStub)view.findViewById(R.id.view_mode_toggle_button_stub)).inflate();
         viewModeToggleButton = inflatedToggle;
      } else {
         viewModeToggleButton = null;
      }

      // The global flag is read once, so changing it later does not affect an instance that
      // already exists.
      if (ComposerExperiments.postCaptureFaceFilterButton.getGlobal().booleanValue()) {
         facefilterButton = ((ViewStub) view.findViewById(R.id.post_capture_facefilter_button_stub)).inflate();
      } else {
         facefilterButton = null;
      }

      // The face-filter listener is attached only when that button was inflated.
      if (facefilterButton != null) {
         AvatarViewBuilder facefilterClickHelper = new AvatarViewBuilder(facefilterButton);
         facefilterClickHelper.listener = new FacefilterClickListener(this);
         facefilterClickHelper.install();
      }

      // Each remaining button gets a fresh AvatarViewBuilder, and its listener is assigned before
      // install() is called.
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
      if (useBottomSaveButton && captureMode == 1) {
         // Worked example: a 16px share options padding plus a 40px picker label size gives a 56px
         // bottom margin. A top save button, or any capture mode other than 1, keeps its layout
         // margin.
         int marginBottom = res.getDimensionPixelOffset(R.dimen.quick_capture_share_options_padding);
         int pickerSize = res.getDimensionPixelOffset(R.dimen.quick_capture_picker_label_size);
         ViewUtils.setBottomMargin(saveButton, marginBottom + pickerSize);
      }
   }

   @Override
   public void setComposerActions(ReelComposerActions actions) {
      this.captureListener = actions;
   }

   @Override
   public void updateShutterTranslation(float progress) {
      // The core edit buttons always follow progress. The mute button follows only while enabled
      // and the toggle only if it exists. A bottom save button uses the inverse-offset variant,
      // while a top one uses the same offset as the others.
      OverlayViewHelper.setFadeWithOffset(progress, shutterTranslationY, cancelButton, assetButton, addTextButton, drawButton, facefilterButton);
      if (videoMuteButton.isEnabled()) {
         OverlayViewHelper.setFadeWithOffset(progress, shutterTranslationY, videoMuteButton);
      }

      if (viewModeToggleButton != null) {
         OverlayViewHelper.setFadeWithOffset(progress, shutterTranslationY, viewModeToggleButton);
      }

      if (useBottomSaveButton) {
         OverlayViewHelper.setFadeWithInverseOffset(progress, shutterTranslationY, saveButton);
      } else {
         OverlayViewHelper.setFadeWithOffset(progress, shutterTranslationY, saveButton);
      }
   }

   @Override
   public void onCaptureStateChanged(CaptureStateValue state) {

   }

   @Override
   public void setSaveButtonAlpha(float alpha) {

      // Worked example: alpha 0.5 gives (int)127.5 = 127 for the image alpha, while the label
      // takes 0.5 directly; alpha 1 gives 255.
      int alphaInt = (int)((float)255 * alpha);
      // A bottom save button sets the alpha on its icon and label separately. A top save button is
      // cast to ImageView, so the top stub's inflated root must be an ImageView or a
      // ClassCastException is thrown.
      if (useBottomSaveButton) {
         saveButtonIcon.setImageAlpha(alphaInt);
         saveButtonLabel.setAlpha(alpha);
      } else {
         ((ImageView) saveButton).setImageAlpha(alphaInt);
      }

   }

   @Override
   public void animateButtonsIn(boolean animateToEditMode) {
      // The same six views are shown whatever animateToEditMode is. The mute button is added only
      // while it is enabled.
      OverlayViewHelper.showViews(facefilterButton, assetButton, addTextButton, drawButton, cancelButton, saveButton);
      if (videoMuteButton.isEnabled()) {
         OverlayViewHelper.showViews(videoMuteButton);
      }
   }

   @Override
   public void setFlashEffectAlpha(float flashEffectAlpha) {

   }

   @Override
   public void onCameraFacingChanged(boolean isFrontFacingCamera) {

   }

   @Override
   public void animateButtonsOut() {
      OverlayViewHelper.hideViews(facefilterButton, assetButton, addTextButton, drawButton, cancelButton, saveButton);
      if (videoMuteButton.isEnabled()) {
         OverlayViewHelper.hideViews(videoMuteButton);
      }
   }

   @Override
   public void configureEditButtons(boolean deleteEnabled, boolean showVideoVolumeIcon, boolean showPinMediaForBizUser, boolean showSaveButton) {
      // When showVideoVolumeIcon is true the mute button is set to SOUND_ON; otherwise it is
      // hidden. The pin-media toggle slot receives the save button only when it sits at the top,
      // and the frame slot is always null. The layouter then arranges the toolbar using the
      // quick_capture_edit_button_dim size.
      OverlayViewHelper.setSoundState(videoMuteButton, showVideoVolumeIcon ? ButtonVisibility.SOUND_ON : ButtonVisibility.HIDDEN);
      ButtonLayoutAnimator layouter = editLayouter;
      ViewGroup toolbar = editButtonsToolbar;
      View volumeIcon = videoMuteButton;
      View pinMediaToggle = useBottomSaveButton ? null : saveButton;
      View pinMediaFrame = null;
      int targetSize = videoMuteButton.getResources().getDimensionPixelSize(R.dimen.quick_capture_edit_button_dim);
      layouter.arrangeButtons(toolbar, volumeIcon, pinMediaToggle, pinMediaFrame, targetSize);
   }

   @Override
   public void setVideoMuteButtonState(ButtonVisibility videoMuteButtonStatus) {
      // The state is passed straight to OverlayViewHelper, with no isEnabled check.
      OverlayViewHelper.setSoundState(videoMuteButton, videoMuteButtonStatus);
   }
}
