/*
 * Holds the views of the direct-reply camera overlay: an optional reply header inflated into the
 * top bar, plus avatar and view-mode picker stubs inside the bottom bar. The header exists only
 * when a top bar is given, so every method checks replyHeader for null before using it. Recording
 * hides the header and picker, updateViews shows the header again, and cancelAnimations stops any
 * animations still running on these views.
 */
package app.ui;

import android.content.res.Resources;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalnera.common.ui.colorfilter.ColorFilterAlphaImageView;
import com.dalnera.common.ui.widget.reboundhorizontalscrollview.ReboundHorizontalScrollView;

import info.greensoft.igplus.R;

public final class DirectReplyViews {
  public final View replyHeader;
  public final View replyTextContainer;
  public final TextView descriptionView;
  public final TextView recipientTitleView;
  /**
   * Wraps the avatar button stub, whose layout is chosen in the constructor; it is inflated only
   * by showAvatarAndPicker.
   */
  public final LazyViewStub avatarStub;
  public final View pickerContainer;
  public final LazyViewStub pickerStub;
  public final boolean doubleAvatar;
  public View bottomBar;
  public View contentView;
  public ColorFilterAlphaImageView cameraButton;
  public ImageView iconView;
  public ImageView thumbnailView;
  public ReboundHorizontalScrollView scrollView;
  public int scrollPosition;
  public View.OnLayoutChangeListener layoutChangeListener;
  public final View profileImage;
  public final LazyViewStub headerStub;
  public final TextView replyToLabel;
  public final TextView titleLabel;

  /**
   * bottomBar must not be null, since both stubs are looked up in it; topBar may be null. The
   * bottomBar argument is stored as pickerContainer, and this constructor leaves the bottomBar
   * field unset.
   */
  public DirectReplyViews(boolean doubleAvatar, View topBar, View bottomBar) {
    this.doubleAvatar = doubleAvatar;
    if (topBar != null) {
      ViewStub replyHeaderStub =
          (ViewStub) topBar.findViewById(R.id.direct_quick_camera_reply_header_stub);
      replyHeader = replyHeaderStub.inflate();
      replyTextContainer = replyHeader.findViewById(R.id.reply_to_text_inner_container);
      descriptionView = (TextView) replyHeader.findViewById(R.id.direct_reply_header_description);
      recipientTitleView =
          (TextView) replyHeader.findViewById(R.id.direct_reply_header_recipient_title);
    } else {
      replyHeader = null;
      replyTextContainer = null;
      descriptionView = null;
      recipientTitleView = null;
    }
    pickerContainer = bottomBar;

    ViewStub avatarButtonStub =
        (ViewStub) pickerContainer.findViewById(R.id.direct_reply_avatar_button_stub);
    // The layout resource has to be set before the stub is inflated, so the single or double
    // avatar variant is chosen here and cannot change later.
    int layout =
        doubleAvatar ? R.layout.direct_reply_double_avatar_button : R.layout.direct_reply_avatar_button;
    avatarButtonStub.setLayoutResource(layout);
    avatarStub = new LazyViewStub(avatarButtonStub);

    ViewStub recipientViewModePickerStub =
        (ViewStub) pickerContainer.findViewById(R.id.recipient_view_mode_picker_stub);
    pickerStub = new LazyViewStub(recipientViewModePickerStub);
    // These four fields are second names for objects assigned above, such as headerStub being the
    // same LazyViewStub as avatarStub, so a change made through one name is also seen through the
    // other.
    profileImage = replyTextContainer;
    headerStub = avatarStub;
    replyToLabel = descriptionView;
    titleLabel = recipientTitleView;
  }

  public void onVideoRecordingStarted() {
    hideReplyHeader();
    ViewAnimator.setViewsHidden(true, pickerContainer);
  }

  // Review shows the reply header again, after recording hid it.
  public void updateViews() {
    if (replyHeader != null) {
      replyHeader.setVisibility(View.VISIBLE);
    }
  }

  public void hideReplyHeader() {
    if (replyHeader != null) {
      replyHeader.setVisibility(View.GONE);
    }
  }

  public void showAvatarAndPicker() {
    View avatarView = avatarStub.inflate();
    ViewAnimator.setViewsVisible(true, avatarView);
    ViewAnimator.setViewsVisible(true, pickerContainer);
  }

  /**
   * thumbnailView and iconView are not set by the constructor, so both must be assigned before
   * this call. Both views get the same square edge; for example, a dimension of 40px makes each
   * view 40 by 40.
   */
  public static void setIconSizes(DirectReplyViews views, int sizeRes) {
    Resources res = views.thumbnailView.getResources();
    final int size = res.getDimensionPixelSize(sizeRes);
    ViewUtils.setSize(views.thumbnailView, size, size);
    ViewUtils.setSize(views.iconView, size, size);
  }

  public void cancelAnimations() {
    // The avatar view is read only once it has been inflated, so cancelling does not inflate it as
    // a side effect.
    if (avatarStub.isInflated()) {
      avatarStub.getView().animate().cancel();
    }
    pickerContainer.animate().cancel();
    if (replyHeader != null) {
      replyHeader.animate().cancel();
    }
  }
}
