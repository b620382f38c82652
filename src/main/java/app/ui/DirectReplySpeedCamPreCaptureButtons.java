/*
 * Reuses the Direct app speed-cam pre-capture layout for replies but creates no facepile or reels
 * indicator. It keeps only the top and bottom containers and the flash button, and sets the top
 * container's top margin from direct_reply_top_camera_controls_offset. The bottom container
 * doubles as the format picker container, there is no thumbnail tray stub, and every lifecycle and
 * capture-mode callback does nothing.
 */
package app.ui;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import info.greensoft.igplus.R;

public final class DirectReplySpeedCamPreCaptureButtons implements PreCaptureButtons {
  private final ViewGroup bottomContainer;
  private final ViewGroup topContainer;
  private final CameraFlashButton flashButton;
  /**
   * Decides, together with a global flag, the value getCaptureButtonMode returns.
   */
  private final boolean useSpeedCam;

  public DirectReplySpeedCamPreCaptureButtons(ViewStub viewStub, boolean useSpeedCam) {
    this.useSpeedCam = useSpeedCam;

    viewStub.setLayoutResource(R.layout.layout_pre_capture_buttons_direct_app_speed_cam);

    View stubView = viewStub.inflate();

    topContainer = (ViewGroup) stubView.findViewById(R.id.pre_capture_buttons_top_container);
    bottomContainer = (ViewGroup) stubView.findViewById(R.id.pre_capture_buttons_bottom_container);
    flashButton = new CameraFlashButton(stubView.findViewById(R.id.camera_flash_button));
    // getDimensionPixelSize rounds the dimension to a whole, non-zero pixel size before it is
    // applied as the margin.
    int padding = stubView.getResources()
                      .getDimensionPixelSize(R.dimen.direct_reply_top_camera_controls_offset);
    ViewUtils.setTopMargin(topContainer, padding);

  }

  @Override
  public void onAttach() {

  }

  @Override
  public void onDetach() {

  }

  @Override
  public int getCaptureButtonMode() {
    if (useSpeedCam && ComposerExperiments.altCaptureButtonMode.getGlobal()) {
      return 2;
    }
    return 1;
  }

  @Override
  public ViewStub getThumbnailTrayStub() {
    // This layout's thumbnail tray is not exposed, so callers get null.
    return null;
  }

  @Override
  public ViewGroup getFormatPickerContainer() {
    return bottomContainer;
  }

  @Override
  public CameraFlashButton getFlashButton() {
    return flashButton;
  }

  @Override
  public void onCaptureModeChanged(CaptureMode captureMode, CaptureMode prevCaptureMode) {

  }

  @Override
  public ViewGroup getBottomContainer() {
    return bottomContainer;
  }

  @Override
  public ViewGroup getTopContainer() {
    return topContainer;
  }

  @Override
  public void onResume() {

  }

  @Override
  public void onDestroy() {

  }

  @Override
  public void onPause() {

  }
}
