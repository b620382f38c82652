package app.ui;

import android.os.Message;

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
    // Starting is a no-op while the current capture mode is LIVE.
    if (CameraViewController.getCaptureMode(this.host) == CaptureMode.LIVE) {
      return;
    }
    // When hasPermission reports true, only the blocked-camera dialog is shown and capture never
    // begins, so no effects, events or output file are touched.
    if (LastSharedTarget.instance.hasPermission(this.host.userSession, this.host.activity))
    {
      new DialogBuilder(this.host.activity).setTitle(R.string.video_call_cant_use_camera_dialog_header).setMessage(R.string.video_call_cant_use_camera_dialog_body).setPositiveButton(R.string.ok, new CameraBlockedClickListener(this)).create().show();
      return;
    }
    this.host.effectsManager.setActive(true);
    this.host.eventBus.post(new CaptureStartedEvent());
    CameraViewController.setShutterEnabledForCapture(this.host, true);
    boolean hold = this.host.shutterButton.holdMode;
    LiveModeSource itemSource = this.host.modeController;
    itemSource.timeline.setProgress(1.0);
    itemSource.active = true;
    itemSource.mirrored = hold;
    itemSource.apply();
    // The output file is created before the mode-specific start, which writes to it, and depends
    // on the facing of the current camera config.
    this.host.outputFile = OutputFileFactory.create(this.host.activity, this.host.cameraSession.getConfig().facing);
    this.host.displayOrientation = this.host.cameraSession.getOrientation();
    CaptureMode captureMode = CameraViewController.getCaptureMode(this.host);
    // HANDSFREE skips the reset because its recording may start later, after the countdown.
    if (captureMode != CaptureMode.HANDSFREE) {
      CameraViewController.resetForMode(this.host, captureMode);
    }
    switch (captureMode)
    {
    default: 
      CameraViewController.startVideoCapture(this.host);
      break;
    case BOOMERANG: 
      CameraViewController.startBoomerangCapture2(this.host);
      break;
    case HANDSFREE: 
      {
        CameraViewController controller = this.host;
        Runnable startRecording = new HandsFreeStartRunnable(this);
        // The countdown is disabled when capture was already requested, since recording then
        // starts at once below.
        CameraViewController.getHandsFreeController(controller).countdownEnabled = !controller.captureRequested;
        if (controller.settingsGearVisible) {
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
          if (controller.countdownTimer == null) {
            controller.countdownTimer = (CountdownTimerView)controller.countdownStub.inflate();
          }
          controller.countdownTimer.B = listener;
          CountdownTimerView view = controller.countdownTimer;
          if (view.H) {
            view.F.clearAnimation();
          }
          view.D.F();
          view.D.setVisibility(0);
          view.F.setAlpha(0.0F);
          view.F.setTextSize(0, view.getResources().getDimensionPixelSize(R.dimen.countdown_text_size));
          view.F.setVisibility(0);
          (view.C = new CountdownTicker(view.E, 1000, new CountdownTickCallback(view))).handler.sendMessage(Message.obtain());
        }
        // The request flag is cleared on both paths so the next hands-free start shows the
        // countdown again.
        controller.captureRequested = false;
        break;
      }
    case REVERSE: 
      CameraViewController.startReverseCapture2(this.host);
      break;
    }
    // An effect with a positive duration caps hold-mode capture at its duration, never above 15000
    // ms; e.g. an 8000 ms effect gives 8000, a 20000 ms effect gives 15000.
    if ((this.host.shutterButton.holdMode) && (this.host.effectsManager.getEffect() != null) && (this.host.effectsManager.getEffect().duration > 0)) {
      this.host.shutterButton.maxDuration = Math.min(this.host.effectsManager.getEffect().duration, 15000);
    } else {
      this.host.shutterButton.maxDuration = 15000L;
    }
    this.host.tooltipController.refresh();
  }
}
