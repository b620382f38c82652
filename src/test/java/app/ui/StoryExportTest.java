package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.ListView;

import com.dalnera.modal.ModalActivity;
import info.greensoft.igplus.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.lang.reflect.Field;
import java.util.Map;

/** The story's "Send to" picker offers the outside chat app when it is installed: its share sends the story's picture, watermarked, or its video, to that app. */
@RunWith(RobolectricTestRunner.class)
public class StoryExportTest extends BackendTestSupport {
    // The file provider keeps each authority's folders from its first use, and each test has a folder of its own.
    @Before
    @After
    public void reset() throws Exception {
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    @Test
    public void theChatAppRowSharesTheStorysPicture() throws Exception {
        Intent sent = shareToTheChatApp(CapturePostingTest.reviewCapture());
        assertEquals("image/*", sent.getType());
        Uri picture = sent.getParcelableExtra(Intent.EXTRA_STREAM);
        assertTrue(picture.toString(), picture.toString().startsWith("content://info.greensoft.igplus.fileprovider/images/ig_story_to_whatsapp."));
    }

    // A recorded video story is rendered first (the renderer's stand-in gives the recorded clip), then shared as a video.
    @Test
    public void theChatAppRowSharesARecordedVideoStory() throws Exception {
        CameraController camera = VideoScrubberTest.recordVideo();
        long recorded = camera.viewController.outputFile.length();
        Intent sent = shareToTheChatApp(camera);
        assertEquals("video/*", sent.getType());
        Uri video = sent.getParcelableExtra(Intent.EXTRA_STREAM);
        assertTrue(video.toString(), video.toString().startsWith("content://info.greensoft.igplus.fileprovider/images/ig_story_to_whatsapp."));
        assertEquals(recorded, new java.io.File(camera.config.activity.getCacheDir(), "images/" + video.getLastPathSegment()).length());
    }

    // With the chat app installed, its row of the story's "Send to" picker shares the story under review: the share
    // intent that goes to the app, once the story is ready (off the main thread).
    private Intent shareToTheChatApp(CameraController camera) throws Exception {
        PackageInfo chatApp = new PackageInfo();
        chatApp.packageName = "com.whatsapp";
        shadowOf(camera.config.activity.getPackageManager()).installPackage(chatApp);
        camera.captureView.findViewById(R.id.recipients_picker_button).performClick();
        ShadowActivity.IntentForResult opened = shadowOf(camera.config.activity).getNextStartedActivityForResult();
        ModalActivity modal = Robolectric.buildActivity(ModalActivity.class, opened.intent).setup().get();
        DirectStoryAudiencePicker picker = (DirectStoryAudiencePicker) modal.getSupportFragmentManager().getFragments().get(0);
        ListView list = picker.controller.mListView;
        waitFor(() -> picker.controller.adapter.recentTargets.size() == 2);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        View share = null;
        for (int i = 0; share == null && i < list.getChildCount(); i++) {
            share = list.getChildAt(i).findViewById(R.id.share_button);
        }
        share.performClick();

        Activity host = picker.getActivity();
        Intent[] sent = new Intent[1];
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            for (ShadowActivity.IntentForResult started = shadowOf(host).getNextStartedActivityForResult(); started != null && sent[0] == null;
                    started = shadowOf(host).getNextStartedActivityForResult()) {
                sent[0] = Intent.ACTION_SEND.equals(started.intent.getAction()) ? started.intent : null;
            }
            return sent[0] != null;
        });
        assertEquals("com.whatsapp", sent[0].getPackage());
        return sent[0];
    }
}
