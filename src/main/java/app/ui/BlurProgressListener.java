/*
 * Drives the camera preview overlay from a spring's current value, which is used directly as the
 * overlay's image alpha and decides its visibility. When the value is positive and no placeholder
 * exists, the listener builds one as BlurImageListener's fallback does: a lightly blurred camera
 * frame, or else a translucent black color. When the value reaches 0 while a placeholder exists,
 * it releases the camera session and clears the overlay, so the next positive value rebuilds it.
 */
package app.ui;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import com.dalnera.common.ui.blur.BlurUtil;

import info.greensoft.igplus.R;

public final class BlurProgressListener extends AnimatorBase {
    public final BlurImageListener parent;

    public BlurProgressListener(BlurImageListener listener)
    {
        super();
        parent = listener;
    }

    @Override
    public final void applyBlurProgress(Spring spring)
    {
        final CameraController cameraController = parent.fragment.cameraController;
        // The spring value is truncated toward zero, so 127.9 becomes alpha 127 and anything
        // between -1 and 1 becomes 0.
        final int currentValue = (int) spring.getCurrentValue();
        final CameraViewController viewController = cameraController.viewController;
        // The placeholder is built only once per cycle, because a non-null placeholderDrawable
        // skips this branch on later frames.
        if (currentValue > 0 && viewController.placeholderDrawable == null) {
            boolean tryBlur = false;
            if (viewController.cameraSession.isAvailable()) {
                if (viewController.cameraSession.getWidth() != 0) {
                    if (viewController.cameraSession.getHeight() != 0) {
                        tryBlur = true;
                    }
                }
            }

            boolean doBlur = false;
            if (tryBlur) {
                BroadcastInfo broadcastInfo = viewController.cameraSession;
                // The capture is a tenth of the session's size, so a 1080x1920 session gives a
                // 108x192 bitmap.
                Bitmap bitmap = broadcastInfo.captureBitmap(broadcastInfo.getWidth() / 10, viewController.cameraSession.getHeight() / 10);
                BlurUtil.blurInPlace(bitmap, 6);

                // If any corner pixel is 0, the captured frame is treated as unusable.
                final int color_00 = bitmap.getPixel(0, 0);
                final int color_01 = bitmap.getPixel(0, bitmap.getHeight()-1);
                final int color_11 = bitmap.getPixel(bitmap.getWidth()-1, bitmap.getHeight()-1);
                final int color_10 = bitmap.getPixel(bitmap.getWidth()-1, 0);
                if (color_00 == 0 || color_01 == 0 || color_10 == 0 || color_11 == 0) {
                    doBlur = false;
                } else {
                    viewController.placeholderDrawable = new BitmapDrawable(viewController.activity.getResources(), bitmap);
                    viewController.previewBlurOverlay.setImageDrawable(viewController.placeholderDrawable);
                    doBlur = true;
                }
            }

            if (!doBlur) {
                viewController.placeholderDrawable = new ColorDrawable(viewController.activity.getResources().getColor(R.color.black_65_transparent));
                viewController.cameraSession.showPlaceholder();
                viewController.previewBlurOverlay.setImageDrawable(viewController.placeholderDrawable);
            }
        } else if (currentValue == 0 && viewController.placeholderDrawable != null) {
            // The session is released only on the change from a shown placeholder to a value of 0,
            // and only if a session is present.
            if (viewController.cameraSession != null) {
                viewController.cameraSession.release();
            }

            viewController.previewBlurOverlay.setImageDrawable(null);
            viewController.placeholderDrawable = null;
        }

        // At 0 the overlay becomes invisible rather than gone, so it keeps its place in the
        // layout.
        if (currentValue > 0) {
            viewController.previewBlurOverlay.setVisibility(View.VISIBLE);
        } else {
            viewController.previewBlurOverlay.setVisibility(View.INVISIBLE);
        }

        viewController.previewBlurOverlay.setImageAlpha(currentValue);
    }
}
