package app.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.SurfaceTexture;
import android.media.MediaMetadataRetriever;
import android.os.Looper;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import info.greensoft.igplus.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/** A video handed to the editor: a long press on it opens the scrubber, whose preview shows the clip; done closes it. */
@RunWith(RobolectricTestRunner.class)
public class VideoScrubberTest extends BackendTestSupport {
    @Test
    public void aLongPressOnTheVideoOpensTheScrubberWhichDoneCloses() throws Exception {
        CameraController camera = CaptureSessionTest.openCameraPage(startApp()).cameraController;
        File clip = File.createTempFile("clip", ".mp4");
        try (FileOutputStream out = new FileOutputStream(clip)) {
            out.write(new byte[64]);
        }
        String path = clip.getAbsolutePath();
        // The clip is no image, and lasts four seconds.
        ShadowBitmapFactory.setAllowInvalidImageData(false);
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION, "4000");
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(4000, 0));
        long now = System.currentTimeMillis();
        camera.reviewCapture(new QuestionResponse(0, 0, 0, null, false, clip, true, now, now, false));
        shadowOf(Looper.getMainLooper()).idle();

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
