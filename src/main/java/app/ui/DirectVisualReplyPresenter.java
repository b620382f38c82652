/*
 * Drives the reply header shown while replying to a visual direct message from the camera. The
 * constructor registers with the state machine, wires click handling on the avatar and header, and
 * fills the labels. Afterwards the presenter reacts to camera state changes and to fade requests
 * from mode swipes.
 */
package app.ui;

import android.view.View;

import com.dalnera.model.direct.DirectVisualMessageReplyViewModel;

import info.greensoft.igplus.R;

public final class DirectVisualReplyPresenter
  implements ModeSwipeListener, KeyboardHeightListener
{
  public DirectReplyViews views;
  public final DirectVisualMessageReplyViewModel replyModel;
  public final CameraController thread;
  
  public DirectVisualReplyPresenter(CameraStateMachine bus, CameraController cameraThread, DirectVisualMessageReplyViewModel model, DirectReplyViews replyViews, boolean showReplyToText)
  {
    this.thread = cameraThread;
    this.views = replyViews;
    this.replyModel = model;
    // Registration is what routes camera state transitions to onStateChanged.
    bus.register(this);
    String authorId = model.threadKey.getThreadId();
    // The profile image is made clickable only when an author id exists and model.doubleAvatar is set.
    if ((authorId != null) && (model.doubleAvatar))
    {
      AvatarViewBuilder profileImageBuilder = new AvatarViewBuilder(this.views.profileImage);
      profileImageBuilder.clickListener = new ReplyTargetClickListener(this, authorId);
      profileImageBuilder.build();
    }
    // The header always gets a click listener, whatever happened with the avatar above.
    AvatarViewBuilder replyHeaderBuilder = new AvatarViewBuilder(this.views.headerStub.getView());
    replyHeaderBuilder.clickListener = new ReplyHeaderClickListener(this);
    replyHeaderBuilder.build();
    if (showReplyToText) {
      this.views.replyToLabel.setText(R.string.direct_reply_to);
    }
    this.views.titleLabel.setText(model.title);
  }
  
  public final void hide()
  {
    // Hides the picker container through the shared animator helper.
    ViewAnimator.setViewsHidden(false, this.views.pickerContainer);
  }
  
  @Override
  public final void fadeIn()
  {
    ViewAnimator.of(this.views.replyHeader).reset().alphaTo(1.0F).start();
  }
  
  @Override
  public final void fadeOut()
  {
    ViewAnimator.of(this.views.replyHeader).reset().alphaTo(0.0F).start();
  }
  
  /**
   * Both switches run on each transition: leaving VIDEO_RECORDING makes the header visible again,
   * and entering it hands off to the views. Other transitions change nothing here.
   */
  @Override
  public final void onStateChanged(Object oPrev, Object oNext, Object oldState)
  {
    CameraEvent prev = (CameraEvent)oPrev;
    CameraEvent next = (CameraEvent)oNext;
    switch (prev)
    {
    case VIDEO_RECORDING: 
      View header = this.views.replyHeader;
      if (header != null) {
        header.setVisibility(View.VISIBLE);
      }
      break;
    default: 
      break;
    }
    switch (next)
    {
    case VIDEO_RECORDING: 
      this.views.onVideoRecordingStarted();
      break;
    default: 
      break;
    }
  }
}
