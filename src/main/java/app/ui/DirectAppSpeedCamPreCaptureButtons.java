/*
 * Builds the Direct app speed-cam pre-capture controls. It inflates a layout with top and bottom
 * containers and a flash button, and creates a direct inbox facepile inside the bottom container.
 * A reels indicator is created as well, but only when the per-session reelsUnreadIndicator
 * experiment is on. Each capture-mode change is written into the facepile, and into the indicator
 * if it exists, before each one recomputes its visibility. onResume resumes the facepile and
 * onDestroy removes it from FacepileFactory.
 */
package app.ui;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import info.greensoft.igplus.R;

public final class DirectAppSpeedCamPreCaptureButtons implements PreCaptureButtons {
  private final ViewGroup bottomContainer;
  private final ViewGroup topContainer;
  private final CameraFlashButton flashButton;
  private final DirectInboxFacepile facepileController;
  /**
   * Null when the reelsUnreadIndicator experiment is off for the session at construction;
   * onCaptureModeChanged checks for null before using it.
   */
  private final ReelsIndicatorController reelsIndicatorController;

  public DirectAppSpeedCamPreCaptureButtons(UserSession session, ViewStub viewStub,
                                            DirectInboxSource directInboxSource,
                                            OverlayCallbacks overlayCallbacks) {
    viewStub.setLayoutResource(R.layout.layout_pre_capture_buttons_direct_app_speed_cam);

    View stubView = viewStub.inflate();

    topContainer = (ViewGroup) stubView.findViewById(R.id.pre_capture_buttons_top_container);
    bottomContainer = (ViewGroup) stubView.findViewById(R.id.pre_capture_buttons_bottom_container);
    // The flash button is found in the whole inflated tree, not only in the bottom container.
    flashButton = new CameraFlashButton(stubView.findViewById(R.id.camera_flash_button));
    // Both the facepile stub and the reels indicator stub are searched inside the bottom
    // container.
    facepileController =
        FacepileFactory.instance.createFacepile(directInboxSource, session,
                                          (ViewStub) bottomContainer.findViewById(R.id.direct_inbox_facepile_stub),
                                          overlayCallbacks);

    // Unlike the global flags the other button sets read, this experiment is resolved for the
    // given session, and only once, at construction.
    boolean reelsUnreadIndicatorEnabled = ComposerExperiments.reelsUnreadIndicator.getForSession(session).booleanValue();
    if (!reelsUnreadIndicatorEnabled) {
      reelsIndicatorController = null;
    } else {
      reelsIndicatorController = FacepileFactory.instance.createReelsIndicator(directInboxSource, session,
                                                                           (ViewStub)bottomContainer.findViewById(R.id.reels_indicator_stub), overlayCallbacks);
    }
  }

  @Override
  public void onResume() {
    facepileController.onResume();
  }

  @Override
  public void onDestroy() {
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
    facepileController.mode = captureMode;
    DirectInboxFacepile.updateVisibility(facepileController);

    // Each controller receives the new mode before its static updateVisibility is called.
    if (reelsIndicatorController != null) {
      reelsIndicatorController.mode = captureMode;
      ReelsIndicatorController.updateVisibility(reelsIndicatorController);
    }
  }

  @Override
  public ViewGroup getBottomContainer() {
    return bottomContainer;
  }

  @Override
  public ViewGroup getTopContainer() {
    return topContainer;
  }
}
