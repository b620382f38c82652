/*
 * Inflates the default pre-capture button layout into a given ViewStub and hands its pieces to
 * callers through the PreCaptureButtons getters: the bottom container, the format picker
 * container, the thumbnail tray stub and the flash button. Every view is looked up once in the
 * constructor and kept in a final field. All lifecycle and capture-mode callbacks do nothing.
 */
package app.ui;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import info.greensoft.igplus.R;

public final class DefaultPreCaptureButtons implements PreCaptureButtons {
  private final boolean useMultiCapture;
  private final ViewGroup bottomContainer;
  private final ViewGroup formatPickerContainer;
  private final ViewStub thumbnailTrayStub;
  private final CameraFlashButton flashButton;

  /**
   * The layout resource is set before inflate() because a ViewStub inflates whatever resource it
   * holds at that moment and can be inflated only once. The format picker is searched only inside
   * the bottom container, while the tray stub is searched in the whole inflated tree.
   */
  public DefaultPreCaptureButtons(ViewStub viewStub, boolean useMultiCapture) {
    this.useMultiCapture = useMultiCapture;
    viewStub.setLayoutResource(R.layout.layout_pre_capture_buttons_default);
    View stubView = viewStub.inflate();
    bottomContainer = (ViewGroup) stubView.findViewById(R.id.pre_capture_buttons_bottom_container);
    formatPickerContainer = (ViewGroup) bottomContainer.findViewById(R.id.capture_format_picker_container);
    thumbnailTrayStub = (ViewStub) stubView.findViewById(R.id.multi_capture_thumbnail_tray_stub);
    flashButton =  new CameraFlashButton(bottomContainer.findViewById(R.id.camera_flash_button));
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
