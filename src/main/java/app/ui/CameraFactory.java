/*
 * Builds camera preview and controller objects, choosing the Optic-backed classes or the legacy
 * ones by CameraFeatures.isOpticEnabled(). Each method reads that flag on every call, so objects
 * from separate calls match only while the flag stays the same. On the Optic path,
 * inflateCameraView also applies configured OS priorities to the controller's camera and callback
 * threads.
 */
package app.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewStub;

import com.facebook.optic.CameraPreviewView;

import info.greensoft.igplus.R;

public final class CameraFactory {
  public static boolean useCamera = false;

  public static final CameraCallback defaultCameraCallback = new DefaultCameraCallback();

  /**
   * Only the Optic path uses productName; the legacy controller is built from the view alone.
   */
  public static BroadcastInfo createCameraPreview(Context context, String productName) {
    if (CameraFeatures.isOpticEnabled()) {
      return new OpticController(new CameraPreviewView(context), productName);
    }
    return new LegacyOpticController(new com.facebook.igoptic.CameraPreviewView(context));
  }

  public static LiveCameraController createCameraController(String productName) {
    if (CameraFeatures.isOpticEnabled()) {
      return new FeatureCameraController(productName);
    }
    return new BasicCameraController();
  }

  public static BroadcastInfo inflateCameraView(ViewStub viewStub, String productName) {
    if (CameraFeatures.isOpticEnabled()) {
      // The layout must be set before inflate(), because a ViewStub inflates whatever layout it
      // holds and can be inflated only once.
      viewStub.setLayoutResource(R.layout.optic_camera);
      View inflate = viewStub.inflate();
      OpticController opticController = new OpticController(inflate, productName);
      int priority = CameraFeatures.getHandlerThreadPriority();
      Exchange exchange = OpticController.getController(opticController).threadManager;
      // Priorities are set by thread id through android.os.Process, so they change threads the
      // controller's thread manager already runs.
      android.os.Process.setThreadPriority(exchange.cameraThread.getThreadId(), priority);
      priority = CameraFeatures.getCallbackThreadPriority();
      Exchange exchange2 = OpticController.getController(opticController).threadManager;
      android.os.Process.setThreadPriority(exchange2.callbackThread.getThreadId(), priority);
      OpticController.getController(opticController);
      return opticController;
    }
    viewStub.setLayoutResource(R.layout.oldcamera);
    View inflate = viewStub.inflate();
    return new LegacyOpticController(inflate);
  }

}
