/*
 * Takes a photo through PostCaptureEditorTest's helper and checks what the capture left behind:
 * the captured media entry, the saved file, its folder and the camera logger's photo count. The
 * bitmap is decoded from disk, so the checks cover the file written.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

/** A tap on the camera's shutter takes a photo: the camera hands it over, the save task writes it, and it opens in the editor. */
@RunWith(RobolectricTestRunner.class)
public class PhotoCaptureTest extends BackendTestSupport {
    @Test
    public void theShutterTakesAPhotoThatIsSavedAndOpensInTheEditor() throws Exception {
        CameraController camera = PostCaptureEditorTest.capturePhoto();

        CapturedMedia media = (CapturedMedia) camera.viewController.quickCaptureController.capturedMedia.get(0);
        assertEquals("back", media.tag);
        // The media state's photo points at the same file the capture recorded.
        assertEquals(media.filePath, camera.mediaState.photo.path);
        Bitmap saved = BitmapFactory.decodeFile(media.filePath);
        assertEquals(media.width, saved.getWidth());
        // Only the centre pixel of the decoded file is sampled.
        assertEquals(Color.GRAY, saved.getPixel(saved.getWidth() / 2, saved.getHeight() / 2));
        // The file must sit in the directory FileNamer gives for this activity with false as its
        // flag.
        assertTrue(new File(media.filePath).getParentFile().equals(FileNamer.getDirectory(camera.config.activity, false)));
        // Exactly one photo is counted for the one shutter tap.
        assertEquals(1, CameraViewController.getCameraLogger(camera.viewController).photoCount);
    }
}
