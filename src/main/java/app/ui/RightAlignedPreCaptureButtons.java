/*
 * Inflates the right-aligned pre-capture button layout and exposes its bottom container, format
 * picker container, thumbnail tray stub and flash button through the PreCaptureButtons getters.
 * The views are looked up once in the constructor, and every lifecycle and capture-mode callback
 * does nothing.
 */
package app.ui;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import info.greensoft.igplus.R;

public final class RightAlignedPreCaptureButtons implements PreCaptureButtons {
  private final boolean useMultiCapture;
  private final ViewGroup bottomContainer;
  private final ViewGroup formatPickerContainer;
  private final ViewStub thumbnailTrayStub;
  private final CameraFlashButton flashButton;

  /**
   * The layout resource must be set before the one allowed inflate(). The format picker is
   * searched inside the bottom container, while the tray stub and flash button are searched in the
   * whole inflated tree.
   */
  public RightAlignedPreCaptureButtons(ViewStub viewStub, boolean useMultiCapture) {
    this.useMultiCapture = useMultiCapture;
    viewStub.setLayoutResource(R.layout.layout_right_aligned_pre_capture_buttons);
    View stubView = viewStub.inflate();
    bottomContainer = (ViewGroup) stubView.findViewById(R.id.pre_capture_buttons_bottom_container);
    formatPickerContainer = (ViewGroup) bottomContainer.findViewById(R.id.capture_format_picker_container);
    thumbnailTrayStub = (ViewStub) stubView.findViewById(R.id.multi_capture_thumbnail_tray_stub);
    flashButton = new CameraFlashButton(stubView.findViewById(R.id.camera_flash_button));
  }

  @Override
  public void onAttach() {

  }

  @Override
  public void onDetach() {

  }

  @Override
  public int getCaptureButtonMode() {
    if (useMultiCapture && ComposerExperiments.altCaptureButtonMode.getGlobal()) {
      return 2;
    }
    return 1;
  }

  @Override
  public ViewGroup getTopContainer() {
    return null;
  }

  @Override
  public ViewGroup getFormatPickerContainer() {
    return formatPickerContainer;
  }

  @Override
  public ViewStub getThumbnailTrayStub() {
    return thumbnailTrayStub;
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
  public void onResume() {

  }

  @Override
  public void onDestroy() {

  }

  @Override
  public void onPause() {

  }
}
