/*
 * Builds a heavily blurred, downscaled placeholder from a loaded image for the camera preview
 * overlay of a BlurFragment, then hands the overlay's fade to a spring animation. onBitmapLoaded
 * does this work only while the fragment is resumed and not destroyed. The start and progress
 * callbacks do nothing. The method writes the shared placeholderDrawable on the camera view
 * controller, and BlurProgressListener later reads it to decide whether to build or clear the
 * overlay as the spring value moves.
 */
package app.ui;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import com.dalnera.common.ui.blur.BlurUtil;

import info.greensoft.igplus.R;

public final class BlurImageListener implements ObservableLoadable {
    public final BlurFragment fragment;

    public BlurImageListener(BlurFragment blurFragment)
    {
        super();
        fragment = blurFragment;
    }

    @Override // ObservableLoadable.onLoadStarted
    public final void onLoadStarted(ImageRequest result)
    {
    }

    @Override // ObservableLoadable.onLoadProgress
    public final void onLoadProgress(ImageRequest result, int progress)
    {
    }

    @Override // ObservableLoadable.onBitmapLoaded
    public final void onBitmapLoaded(ImageRequest result, Bitmap bitmap)
    {
        // A callback that arrives after the fragment was destroyed or paused must not touch its
        // views, so it is dropped.
        if (fragment.destroyed || !fragment.isResumed()) {
            return;
        }
        CameraController cameraController = fragment.cameraController;
        // Scale down and blur the loaded bitmap, then use it as the placeholder.
        {
            // The target size is a tenth of the display on each axis, capped at the bitmap's own
            // size. A 640x640 image on a 1080x1920 display gives min(108, 640) by min(192, 640),
            // which is 108x192.
            Bitmap bitmapun = Bitmap.createScaledBitmap(
                bitmap,
                Math.min(ViewUtils.getDisplayWidth(cameraController.viewController.activity) / 10, bitmap.getWidth()),
                Math.min(ViewUtils.getDisplayHeight(cameraController.viewController.activity) / 10, bitmap.getHeight()),
                false
            );
            // Because the bitmap is downscaled first, the radius of 50 works on at most a tenth of
            // the display's pixels per axis.
            BlurUtil.blurInPlace(bitmapun, 50);
            cameraController.viewController.placeholderDrawable = new BitmapDrawable(cameraController.viewController.activity.getResources(), bitmapun);
            cameraController.viewController.previewBlurOverlay.setImageDrawable(cameraController.viewController.placeholderDrawable);
        }
        // Fall back to a blurred camera frame or a plain color if no placeholder is set.
        {
            CameraViewController viewController = fragment.cameraController.viewController;
            if (viewController.placeholderDrawable == null) {
                boolean tryBlur = false;
                // A frame is captured only when the session is available and reports a nonzero
                // width and height, since the capture size is derived from them.
                if (viewController.cameraSession.isAvailable()) {
                    if (viewController.cameraSession.getWidth() != 0) {
                        if (viewController.cameraSession.getHeight() != 0) {
                            tryBlur = true;
                        }
                    }
                }

                boolean doBlur = false;
                if (tryBlur) {
                    BroadcastInfo tmp = viewController.cameraSession;
                    // The frame is captured at a tenth of the session size, so 1280x720 gives
                    // 128x72, and is then blurred lightly with radius 6.
                    Bitmap tmpBit = tmp.captureBitmap(
                        tmp.getWidth() / 10,
                        viewController.cameraSession.getHeight() / 10
                    );
                    BlurUtil.blurInPlace(tmpBit, 6);

                    // If any corner pixel is 0, the captured frame is treated as unusable.
                    final int color_00 = tmpBit.getPixel(0, 0);
                    final int color_01 = tmpBit.getPixel(0, tmpBit.getHeight()-1);
                    final int color_11 = tmpBit.getPixel(tmpBit.getWidth()-1, tmpBit.getHeight()-1);
                    final int color_10 = tmpBit.getPixel(tmpBit.getWidth()-1, 0);
                    if (color_00 == 0 || color_01 == 0 || color_10 == 0 || color_11 == 0) {
                        doBlur = false;
                    } else {
                        viewController.placeholderDrawable = new BitmapDrawable(viewController.activity.getResources(), tmpBit);
                        viewController.previewBlurOverlay.setImageDrawable(viewController.placeholderDrawable);
                        doBlur = true;
                    }
                }

                if (!doBlur) {
                    // The fallback is a translucent black color, and the session is told to show
                    // its own placeholder.
                    viewController.placeholderDrawable = new ColorDrawable(viewController.activity.getResources().getColor(R.color.black_65_transparent));
                    viewController.cameraSession.showPlaceholder();
                    viewController.previewBlurOverlay.setImageDrawable(viewController.placeholderDrawable);
                }
            }
            // The overlay is shown at full alpha so the preview is fully covered before the spring
            // listener takes over its alpha.
            viewController.previewBlurOverlay.setVisibility(View.VISIBLE);
            viewController.previewBlurOverlay.setImageAlpha(255);
        }

        BlurFragment fragmentExt = fragment;
        SpringSystem springSystem = SpringSystem.create();
        Spring springInternal = springSystem.createSpring();
        // The end value of 255 matches the largest image alpha, since BlurProgressListener feeds
        // the spring's value straight into setImageAlpha.
        SpringConfig springConfig = SpringConfig.fromBouncinessAndSpeed(40, 8);
        Spring spring = springInternal.setSpringConfig(springConfig);
        Spring springExt = spring.setEndValue(255).setAtRest();
        springExt.stopAtEnd = true;

        // The listener subscription is kept on the fragment, which holds the only reference to the
        // running spring.
        fragmentExt.subscription = springExt.addListener(new BlurProgressListener(this));
    }
}
