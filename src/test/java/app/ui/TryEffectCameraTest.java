/*
 * Drives the home feed's story tray into the story viewer and on to the quick camera, checking
 * that the effect attribution's try-it button carries the story's effect into the camera. The test
 * builds the main activity, polls until the tray holds six reels and reel 101 is fetched, taps
 * that reel, and builds the modal activity from the intent the tap recorded. From the viewer's
 * current page it takes the attribution holder and taps its button. It then builds the transparent
 * modal from the next recorded intent and reads the camera fragment's capture config.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;

import app.stub.BackendStandIn;
import com.dalnera.mainactivity.MainActivity;
import com.dalnera.modal.ModalActivity;
import com.dalnera.modal.TransparentModalActivity;
import com.dalnera.reels.fragment.ReelViewerFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A story made with a camera effect offers "Try it": a tap opens the quick camera with that effect, in the effect's format. */
@RunWith(RobolectricTestRunner.class)
public class TryEffectCameraTest {
    /**
     * Public and final so JUnit can apply the rule around the test method.
     */
    @Rule
    public final BackendStandIn.Running backend = new BackendStandIn.Running();

    @Test
    public void tryItOnAStoryEffectOpensTheCameraWithThatEffect() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Reports a camera on the shadow package manager, so checks for FEATURE_CAMERA_ANY see one
        // from here on.
        shadowOf(activity.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true);
        MainFeedFragment feed = (MainFeedFragment) activity.getSupportFragmentManager().findFragmentByTag(TabType.FEED.toString());
        ReelTrayController tray = feed.reelTrayController;
        BroadcastCache store = ApiClient.instance.getReelStore(feed.session);
        // Polls up to 300 times, 20 ms apart (about six seconds), draining the main looper each
        // round, until the tray counts at least six reels and reel 101 is fetched; when the limit
        // is reached the loop just ends and the lookups below run anyway.
        for (int i = 0; i < 300 && (tray.trayAdapter.getReelCount() < 6 || !store.getReel("101").isFetched()); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        tray.recyclerView.findViewHolderForAdapterPosition(tray.trayAdapter.getPosition(store.getReel("101"))).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The click only records an intent on the shadow activity, so the viewer exists only once
        // ModalActivity is built from that intent.
        ModalActivity modal = Robolectric.buildActivity(ModalActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        ReelViewerFragment viewer = (ReelViewerFragment) modal.getSupportFragmentManager().getFragments().get(0);
        // The current page view's tag holds its ReelViewerHolder, whose effect attribution stub
        // owns the try-it button.
        EffectAttributionHolder attribution = ((ReelViewerHolder) viewer.mViewPager.currentView.getTag()).effectAttributionStub;
        assertEquals(View.VISIBLE, attribution.tryItOnButton.getVisibility());

        attribution.tryItOnButton.performClick();
        Intent camera = shadowOf(modal).getNextStartedActivity();
        assertEquals(TransparentModalActivity.class.getName(), camera.getComponent().getClassName());
        TransparentModalActivity cameraHost = Robolectric.buildActivity(TransparentModalActivity.class, camera).setup().get();
        DirectCameraFragment shown = (DirectCameraFragment) cameraHost.getSupportFragmentManager().getFragments().get(0);
        assertNotNull(shown.getView());
        // Effect 4401, boomerang mode and the story_effect_attribution entry point are what the
        // try-it tap hands the camera for this story.
        assertEquals("4401", shown.captureController.config.effectId);
        assertEquals(ReplyMode.BOOMERANG, shown.captureController.config.replyMode);
        assertEquals("story_effect_attribution", shown.captureController.entryPoint);
    }
}
