package app.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.SurfaceTexture;
import android.media.MediaMetadataRetriever;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import com.dalnera.ui.widget.shutterbutton.ShutterButton;

import info.greensoft.igplus.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

/** A video recorded by holding the camera's shutter opens in the editor: a long press on it opens the scrubber, whose preview shows the clip; done closes it. */
@RunWith(RobolectricTestRunner.class)
public class VideoScrubberTest extends BackendTestSupport {
    @Test
    public void aLongPressOnTheVideoOpensTheScrubberWhichDoneCloses() throws Exception {
        CameraController camera = recordVideo();
        camera.captureView.findViewById(R.id.texture_view_container).performLongClick();
        VideoScrubberController scrubber = camera.captureSession.cameraModeController.composeContext.scrubber;
        View bar = (View) scrubber.scrubSeekBar.getParent();
        View scrubberView = (View) bar.getParent();
        // The preview's surface comes up: the clip plays onto it, sought to its start, and the scrubber fades in.
        TextureView previewView = findPreview(camera.captureView);
        previewView.getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0), 1080, 1920);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(View.VISIBLE, scrubberView.getVisibility());
        assertEquals(1.0f, scrubberView.getAlpha(), 0.01f);

        scrubber.scrubSeekBar.setProgress(25);
        assertEquals(1000, scrubber.getScrubPosition());
        assertEquals(1000, scrubber.scrubPresenter.position);

        bar.findViewById(R.id.done_button).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(View.GONE, scrubberView.getVisibility());
    }

    /** From the feed's camera button the user holds the shutter four seconds: the video is in review. */
    static CameraController recordVideo() {
        CameraController camera = CaptureSessionTest.openCameraPage(startApp()).cameraController;
        ShutterButton shutter = camera.viewController.shutterButton;
        // Frames come only as the clock moves on, so the recording lasts as long as the hold.
        ShadowChoreographer.setPaused(true);
        long now = SystemClock.uptimeMillis();
        shutter.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        // The finger stays down until the shutter shows that it records, as a user holds it, not for a fixed time.
        for (long held = 0; !shutter.isRecording && held < 2000; held += 10) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        // The held shutter records into the camera's clip file, which is no image and lasts four seconds.
        String path = camera.viewController.outputFile.getAbsolutePath();
        ShadowBitmapFactory.setAllowInvalidImageData(false);
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION, "4000");
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(4000, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        now = SystemClock.uptimeMillis();
        shutter.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, 10, 0));
        ShadowChoreographer.setPaused(false);
        shadowOf(Looper.getMainLooper()).idle();
        return camera;
    }

    // The scrubber's preview: the texture view its preview controller listens to.
    private static TextureView findPreview(View view) {
        if (view instanceof TextureView && ((TextureView) view).getSurfaceTextureListener() instanceof PreviewTextureController) {
            return (TextureView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextureView found = findPreview(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
