/*
 * Captures a photo, opens the sticker tray, and picks the selfie sticker so its editor shows over
 * the story. It feeds the preview a surface, cycles the shape with a tap and moves the frame with
 * a drag. The shutter then places the picture as a sticker. The assertions tie its size to the
 * square filter, its centre pixel colour, and its position to the drag offset.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The tray's selfie sticker opens the front camera's preview in a shaped frame over the story: a tap turns to the next
 * shape, a drag moves the frame, and the shutter places the frame's picture, at the shape's size, as a sticker there.
 */
@RunWith(RobolectricTestRunner.class)
public class SelfieStickerCameraTest extends BackendTestSupport {
    @Test
    public void theSelfieStickerPlacesTheShapedPictureWhereTheFrameWasMoved() throws Exception {
        CameraController camera = PostCaptureEditorTest.capturePhoto();
        StickerTrayController tray = StickerTrayTest.openTray(camera);
        StickerTrayTest.tapSticker(tray, QuestionSticker.SELFIE);
        ComposeController compose = camera.captureSession.cameraModeController.composeContext;
        SelfieStickerController selfie = compose.selfieEditor;
        assertTrue(selfie.isVisible());
        assertFalse(tray.isShowing());
        // The system gives the preview its surface; the front camera's frames come through the circle.
        selfie.preview.getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0), 160, 160);
        // Runs the work the surface callback posted, so the preview starts on its first shape.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(SelfieSize.CIRCLE, selfie.filters.get(selfie.selectedFilter).size);

        // Down, move and up at one point make a tap, which turns the circle to the square.
        touch(selfie.preview, 0, 0, 0, 0);
        assertEquals(SelfieSize.SQUARE, selfie.filters.get(selfie.selectedFilter).size);
        // A drag from (10,10) to (110,60) shifts the frame by 100 and 50, the translations
        // asserted next.
        touch(selfie.preview, 10, 10, 110, 60);
        assertEquals(100f, selfie.container.getTranslationX(), 0.01f);
        assertEquals(50f, selfie.container.getTranslationY(), 0.01f);
        // Advances the main looper clock 200 ms so delayed tasks from the drag run before the
        // shutter.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));

        touch(selfie.shutter, 5, 5, 5, 5);
        assertFalse(selfie.isVisible());
        // The first visible sticker must be the selfie type.
        assertEquals(QuestionSticker.SELFIE, compose.stickers.visible.valueAt(0).type);
        Bitmap picture = ((BitmapDrawable) compose.getStickers().keySet().iterator().next()).getBitmap();
        // Index 1 is taken as the square filter the tap selected; the bitmap must match its width
        // and height.
        SelfieFilterItem square = selfie.filters.get(1);
        assertEquals(square.width, picture.getWidth());
        assertEquals(square.height, picture.getHeight());
        // The centre pixel lies inside both the circle and the square shapes.
        assertEquals(Color.rgb(40, 90, 200), picture.getPixel(picture.getWidth() / 2, picture.getHeight() / 2));
        DrawableTransform placed = compose.getStickers().values().iterator().next().get(0);
        // Centre is half the container width plus the 100 px drag: a 1080 wide container gives 540
        // + 100 = 640.
        assertEquals(compose.container.getWidth() / 2f + 100f, placed.centerX, 0.01f);
    }

    /**
     * Sends down at (x0,y0), then move and up at (x1,y1) 20 ms apart, and drains the main looper
     * after.
     */
    static void touch(View view, float x0, float y0, float x1, float y1) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y0, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, x1, y1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, x1, y1, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
