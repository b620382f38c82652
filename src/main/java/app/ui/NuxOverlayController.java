/*
 * Shows a first-use hint overlay for the replay view modes and hides it again. The constructor
 * registers the controller with the camera state machine, and the overlay appears only when the
 * new state is VIEW_MODE_NUX. At that point the stub is inflated once and styled, the host is told
 * the overlay opened, and the view is animated in. dismiss reverses this only if the overlay is
 * actually visible: it tells the host it closed, hides the view and posts a NuxDismissedEvent on
 * the same state machine.
 */
package app.ui;

import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import info.greensoft.igplus.R;

public final class NuxOverlayController implements KeyboardHeightListener {
  public final DrawingEditorController host;
  public final CameraStateMachine bus;
  /**
   * 1 selects the scrolling-picker description text; any other value selects the button-toggle
   * text.
   */
  private final int pickerMode;
  /**
   * Inflated at most once; overlayView stays null until the first VIEW_MODE_NUX transition.
   */
  private ViewStub stub;
  public View overlayView;

  public NuxOverlayController(
      View container,
      DrawingEditorController delegate,
      CameraStateMachine stateMachine,
      int mode) {
    this.host = delegate;
    this.bus = stateMachine;
    // Registration happens here, so state changes can reach onStateChanged as soon as the
    // constructor returns.
    this.bus.addListener(this);
    this.stub = (ViewStub) container.findViewById(R.id.view_modes_nux_overlay_stub);
    this.pickerMode = mode;
  }

  /**
   * Returns whether the overlay was visible, and acts only in that case, so a second call in a row
   * does nothing and returns false.
   */
  public final boolean dismiss() {
    boolean isOverlayShown = isShowing(this);
    if (isOverlayShown) {
      this.host.onClose(this);
      ViewAnimator.setViewsHidden(true, this.overlayView);
      this.bus.post(new NuxDismissedEvent());
    }
    return isOverlayShown;
  }

  public static boolean isShowing(NuxOverlayController nuxOverlayController) {
    View view = nuxOverlayController.overlayView;
    return view != null && view.getVisibility() == View.VISIBLE;
  }

  // Inflates the overlay on first use
  public static void inflateOverlay(NuxOverlayController nuxOverlayController) {
    // A ViewStub can be inflated only once, so later calls reuse the existing view.
    if (nuxOverlayController.overlayView != null) {
      return;
    }

    nuxOverlayController.overlayView = nuxOverlayController.stub.inflate();
    nuxOverlayController.overlayView
        .findViewById(R.id.view_mode_toggle_overlay_background)
        .setBackgroundColor(
            ColorResolver.getColor(
                nuxOverlayController.overlayView.getContext(),
                ReplayViewMode.ALLOW_REPLAY.colorRes));

    AvatarViewBuilder avatarBuilder = new AvatarViewBuilder(
        nuxOverlayController.overlayView.findViewById(R.id.cancel_nux_button));
    avatarBuilder.clickListener = new CancelNuxClickListener(nuxOverlayController);
    avatarBuilder.build();

    TextView description =
        (TextView) nuxOverlayController.overlayView.findViewById(R.id.view_mode_nux_description);
    description.setText(
        nuxOverlayController.pickerMode == 1
            ? R.string.view_modes_nux_replayability_description_scrolling_picker
            : R.string.view_modes_nux_replayability_description_button_toggle);
  }

  @Override
  public final void onStateChanged(Object event1, Object event2, Object event3) {
    CameraEvent oldMode = (CameraEvent) event1;
    CameraEvent newMode = (CameraEvent) event2;

    // Only the new state matters; transitions into any other state leave the overlay as it is.
    switch (newMode) {
      case VIEW_MODE_NUX:
        // Inflation must come first because overlayView is null before the first show, and both
        // onOpen and the visibility animation need it.
        inflateOverlay(this);
        this.host.onOpen(this);
        ViewAnimator.setViewsVisible(true, this.overlayView);
        break;
    }
  }
}
