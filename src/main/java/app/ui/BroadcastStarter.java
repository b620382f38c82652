/*
 * Starts a capture from the camera screen for whichever capture mode the host controller is in.
 * start() stops early in live mode, or when the LastSharedTarget check returns true, in which case
 * it shows a dialog instead. Otherwise it flags recording, announces the capture, prepares the
 * output file and orientation, and then dispatches to the mode's start routine. Hands-free mode
 * may first run an on-screen countdown whose listener starts recording later. The shutter's
 * maximum duration is set last on every path that reaches the mode switch.
 */
package app.ui;

import android.os.Message;
import android.util.TypedValue;
import android.view.View;

import com.dalnera.ui.widget.countdowntimer.CountdownTimerView;

import info.greensoft.igplus.R;

public final class BroadcastStarter
{
  public final CameraViewController host;
  
  public BroadcastStarter(CameraViewController cameraViewController)
  {
    this.host = cameraViewController;
  }
  
  public final void start()
  {
    if (CameraViewController.getCaptureMode(this.host) == CaptureMode.LIVE) {
      return;
    }
    // When this check returns true the camera can't be used: a dialog with an OK button is shown
    // and no recording state is touched.
    if (LastSharedTarget.instance.hasPermission(this.host.userSession, this.host.activity))
    {
      new DialogBuilder(this.host.activity).setTitle(R.string.video_call_cant_use_camera_dialog_header).setMessage(R.string.video_call_cant_use_camera_dialog_body).setPositiveButton(R.string.ok, new CameraBlockedClickListener(this)).create().show();
      return;
    }
    this.host.effectsManager.setRecording(true);
    this.host.eventBus.post(new CaptureStartedEvent());
    CameraViewController.setShutterEnabledForCapture(this.host, true);
    boolean hold = this.host.shutterButton.holdMode;
    LiveModeSource itemSource = this.host.modeController;
    itemSource.onCaptureStarted(hold);
    this.host.outputFile = OutputFileFactory.create(this.host.activity, this.host.cameraSession.getConfig().facing);
    this.host.displayOrientation = this.host.cameraSession.getOrientation();
    CaptureMode captureMode = CameraViewController.getCaptureMode(this.host);
    // Every mode except hands-free is reset before its start routine; hands-free goes straight to
    // its own countdown handling below.
    if (captureMode != CaptureMode.HANDSFREE) {
      CameraViewController.resetForMode(this.host, captureMode);
    }
    switch (captureMode)
    {
    default: 
      CameraViewController.startVideoRecording(this.host);
      break;
    case BOOMERANG: 
      CameraViewController.startBoomerangCapture(this.host);
      break;
    case HANDSFREE: 
      {
        CameraViewController controller = this.host;
        Runnable startRecording = new HandsFreeStartRunnable(this);
        // A pending capture request skips the countdown: countdownEnabled becomes false and
        // recording starts at once.
        CameraViewController.getHandsFreeController(controller).countdownEnabled = !controller.captureRequested;
        if (controller.hasSettingsGear) {
          CameraViewController.setSettingsGearEnabled(controller, false);
        }
        if (controller.captureRequested)
        {
          startRecording.run();
        }
        else
        {
          // Show the countdown first; recording starts once it finishes
          controller.isPaused = true;
          CountdownFinishedListener listener = new CountdownFinishedListener(controller, startRecording);
          if (controller.countdownTimerView == null) {
            // The countdown view is inflated from its stub on first use and reused on later
            // starts.
            controller.countdownTimerView = (CountdownTimerView)controller.handsFreeCountdownStub.inflate();
          }
          controller.countdownTimerView.finishedListener = listener;
          CountdownTimerView view = controller.countdownTimerView;
          // Any running animation is stopped and the text reset to invisible at the configured
          // size, so a new countdown never starts mid-animation.
          if (view.animating) {
            view.countdownView.clearAnimation();
          }
          view.countdownView.cancelAnimation();
          view.countdownView.setVisibility(View.VISIBLE);
          view.countdownView.setAlpha(0.0F);
          view.countdownView.setTextSize(TypedValue.COMPLEX_UNIT_PX, view.getResources().getDimensionPixelSize(R.dimen.countdown_text_size));
          // Once the view is visible, a CountdownTimer for view.seconds with a 1000 ms step is
          // created and a first message is sent to its handler.
          view.countdownView.setVisibility(View.VISIBLE);
          (view.timer = new CountdownTimer(view.seconds, 1000, new CountdownTickCallback(view))).handler.sendMessage(Message.obtain());
        }
        // The request flag is cleared in both branches, so the next hands-free start shows the
        // countdown unless a new request is made.
        controller.captureRequested = false;
        break;
      }
    case REVERSE: 
      CameraViewController.startReverseCapture(this.host);
      break;
    }
    // In hold mode a selected effect with a positive duration caps recording: an 8000 ms effect
    // gives 8000, a 20000 ms effect is cut to 15000. All other cases use 15000.
    if ((this.host.shutterButton.holdMode) && (this.host.effectsManager.getSelectedEffect() != null) && (this.host.effectsManager.getSelectedEffect().duration > 0)) {
      this.host.shutterButton.maxDuration = Math.min(this.host.effectsManager.getSelectedEffect().duration, 15000);
    } else {
      this.host.shutterButton.maxDuration = 15000L;
    }
    this.host.tooltipController.refresh();
  }
}
