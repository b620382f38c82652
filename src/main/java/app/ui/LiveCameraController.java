/*
 * Opens a device camera with the requested facing and sets its preview and picture sizes to the
 * supported sizes whose area is closest to the requested one. It then starts the preview on the
 * given SurfaceTexture and reports success or failure to the callback. Any camera already held is
 * stopped and released first, so the camera field holds at most one open camera. An exception at
 * any step goes to callback.onError instead of being thrown.
 */
package app.ui;

import android.graphics.SurfaceTexture;
import android.hardware.Camera;

import java.util.List;

// The camera a live broadcast streams from: opens the device camera of a facing into a preview surface at about the asked size.
public abstract class LiveCameraController {
    public Camera camera;
    public CameraFacing facing;

    public void open(SurfaceTexture surface, CameraFacing facing, int rotation, int width, int height, CameraQuality previewQuality, CameraQuality captureQuality, CameraCallback callback) {
        Camera opened = null;
        try {
            // The held camera must be freed first, because Camera.open fails while another handle
            // still holds the device.
            stopHolder();
            release();
            // If no camera has the requested facing, findCamera falls back to camera 0.
            opened = Camera.open(findCamera(facing));
            Camera.Parameters parameters = opened.getParameters();
            Camera.Size size = bestSize(parameters.getSupportedPreviewSizes(), width, height, previewQuality);
            // bestSize returns null for an empty list; the camera then keeps its default size.
            if (size != null) {
                parameters.setPreviewSize(size.width, size.height);
            }
            Camera.Size pictureSize = bestSize(parameters.getSupportedPictureSizes(), width, height, captureQuality);
            if (pictureSize != null) {
                parameters.setPictureSize(pictureSize.width, pictureSize.height);
            }
            opened.setParameters(parameters);
            opened.setDisplayOrientation(rotation);
            opened.setPreviewTexture(surface);
            opened.startPreview();
            // The fields are set only after the preview starts. If an earlier step fails, camera
            // stays null because release cleared it.
            this.camera = opened;
            this.facing = facing;
            if (callback != null) {
                callback.onSuccess(facing);
            }
        } catch (Exception e) {
            // If the exception is thrown by callback.onSuccess after the camera was stored, this
            // check leaves that camera open. In every other case the half-set-up camera is
            // released.
            if (opened != null && opened != this.camera) {
                opened.release();
            }
            if (callback != null) {
                callback.onError(e);
            }
        }
    }

    // The preview stops; the camera stays open.
    public void stopHolder() {
        if (this.camera != null) {
            this.camera.stopPreview();
        }
    }

    public void release() {
        if (this.camera != null) {
            this.camera.release();
            this.camera = null;
        }
    }

    private static int findCamera(CameraFacing facing) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            // facing.id is compared with the platform's CameraInfo facing value.
            if (info.facing == facing.id) {
                return i;
            }
        }
        return 0;
    }

    private static Camera.Size bestSize(List<Camera.Size> sizes, int width, int height, CameraQuality quality) {
        if (sizes == null || sizes.isEmpty()) {
            return null;
        }
        // LOW aims at a quarter of the requested area, which is half the width and half the
        // height. Example: 1280x720 asks for 921,600 pixels, but LOW asks for 230,400, which
        // 640x360 matches.
        int wanted = quality == CameraQuality.LOW ? (width * height) / 4 : width * height;
        Camera.Size best = null;
        for (Camera.Size size : sizes) {
            // Only the area counts, not the aspect ratio. The strict less-than keeps the first of
            // sizes that are equally close.
            if (best == null || Math.abs(size.width * size.height - wanted) < Math.abs(best.width * best.height - wanted)) {
                best = size;
            }
        }
        return best;
    }
}
