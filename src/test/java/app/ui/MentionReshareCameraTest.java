package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Bundle;

import com.dalnera.mainactivity.MainActivity;
import com.dalnera.modal.TransparentModalActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The reshare camera, opened by its name with a mentioned story's media and its file, shows the camera over that media; the story it posts carries it. */
@RunWith(RobolectricTestRunner.class)
public class MentionReshareCameraTest extends BackendTestSupport {
    @Test
    public void theReshareCameraCapturesOverTheMentionedStory() throws Exception {
        MainActivity main = startApp();
        shadowOf(main.getApplication()).grantPermissions("android.permission.CAMERA", "android.permission.RECORD_AUDIO");
        Media story = new Media();
        story.id = "mentioned_1";
        MediaCache.instance.put(story);
        File file = new File(main.getCacheDir(), "mentioned_1.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 80, out);
        }
        Bundle bundle = new Bundle();
        bundle.putString("DirectFragment.ENTRY_POINT", "reel_reshare_direct_tap");
        bundle.putString("DirectReelMentionReshareCameraFragment.ARGUMENT_KEY_MEDIA_ID", "mentioned_1");
        bundle.putString("DirectReelMentionReshareCameraFragment.ARGUMENT_KEY_MEDIA_FILE_PATH", file.getAbsolutePath());
        new ModalLauncher(TransparentModalActivity.class, "direct_reel_mention_reshare_fragment", bundle, main, main.session.getUserId()).launch(main);
        TransparentModalActivity host = Robolectric.buildActivity(TransparentModalActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        DirectQuickCameraFragment shown = (DirectQuickCameraFragment) host.getSupportFragmentManager().getFragments().get(0);

        CameraController camera = shown.cameraController;
        assertEquals(file.getAbsolutePath(), camera.config.recordingMedium.path);
        assertEquals(CaptureMode2.PRE_CAPTURE, camera.captureModeState.value);
        MediaItem posted = new MediaItem();
        camera.publish(posted, null, null, null, null, null, 0, false);
        assertSame(story, posted.media);
    }
}
