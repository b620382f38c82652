/*
 * Inflates the Direct app main-camera pre-capture layout and exposes the usual bottom container,
 * format picker, thumbnail tray stub and flash button. It also creates a direct inbox facepile
 * through the shared FacepileFactory instance. The facepile is the only part with state: onResume
 * resumes it, onCaptureModeChanged pushes each new mode into it, and onDestroy removes it from the
 * factory. Those callbacks must reach this object for the facepile to follow the camera and to be
 * released.
 */
package app.ui;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import info.greensoft.igplus.R;

public final class DirectAppMainPreCaptureButtons implements PreCaptureButtons {
  private final ViewGroup bottomContainer;
  private final ViewGroup formatPickerContainer;
  private final ViewStub thumbnailTrayStub;
  private final CameraFlashButton flashButton;
  /**
   * Created by FacepileFactory.instance in the constructor and removed from it in onDestroy. The
   * facepile carries its own session, which onDestroy reads back.
   */
  private final DirectInboxFacepile facepileController;

  public DirectAppMainPreCaptureButtons(UserSession session, ViewStub viewStub,
                                        DirectInboxSource directInboxSource,
                                        OverlayCallbacks overlayCallbacks) {
    viewStub.setLayoutResource(R.layout.layout_pre_capture_buttons_direct_app_main_camera);

    View stubView = viewStub.inflate();

    bottomContainer = (ViewGroup) stubView.findViewById(R.id.pre_capture_buttons_bottom_container);
    formatPickerContainer =
        (ViewGroup) bottomContainer.findViewById(R.id.capture_format_picker_container);
    thumbnailTrayStub = (ViewStub) stubView.findViewById(R.id.multi_capture_thumbnail_tray_stub);
    flashButton =  new CameraFlashButton(bottomContainer.findViewById(R.id.camera_flash_button));
    // The facepile stub is found in the whole inflated tree rather than the bottom container. The
    // inbox source, session and overlay callbacks are passed straight through to the factory.
    facepileController =
        FacepileFactory.instance.createFacepile(directInboxSource, session,
                                          (ViewStub) stubView.findViewById(R.id.direct_inbox_facepile_stub),
                                          overlayCallbacks);
  }

  @Override
  public void onResume() {
    facepileController.onResume();
  }

  @Override
  public void onDestroy() {
    // Removes the facepile under the session it was created with, undoing the constructor's
    // createFacepile call.
    FacepileFactory.instance.removeFacepile(facepileController.session, facepileController);
  }

  @Override
  public void onPause() {

  }

  @Override
  public void onAttach() {

  }

  @Override
  public void onDetach() {

  }

  @Override
  public int getCaptureButtonMode() {
    return 1;
  }

  @Override
  public ViewStub getThumbnailTrayStub() {
    return thumbnailTrayStub;
  }

  @Override
  public ViewGroup getFormatPickerContainer() {
    return formatPickerContainer;
  }

  @Override
  public CameraFlashButton getFlashButton() {
    return flashButton;
  }

  @Override
  public void onCaptureModeChanged(CaptureMode captureMode, CaptureMode prevCaptureMode) {
    // The mode is stored before updateVisibility runs, so visibility is computed from the new
    // capture mode rather than the previous one.
    facepileController.mode = captureMode;
    DirectInboxFacepile.updateVisibility(facepileController);
  }

  @Override
  public ViewGroup getBottomContainer() {
    return bottomContainer;
  }

  @Override
  public ViewGroup getTopContainer() {
    return null;
  }
}
