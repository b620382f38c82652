package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.app.Fragment;

import app.stub.BackendStandIn;
import com.dalnera.model.venue.Venue;
import com.dalnera.modal.ModalActivity;
import com.dalnera.reels.fragment.ReelViewerFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A story's location sticker opens the place's page, which loads the place from locations/<id>/info/. */
@RunWith(RobolectricTestRunner.class)
public class LocationPageTest {
    @Rule
    public final BackendStandIn.Running backend = new BackendStandIn.Running();

    @Test
    public void locationStickerOpensThePlacesPage() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        UserSession session = SessionFactory.create(host, new User("31", "viewer"), null, false);
        ReelModel reel = BroadcastCache.getInstance(session).loadRing("5");
        ReelItem item = new ReelItem();
        item.id = "m5";
        item.media = new Media();
        item.media.id = "m5";
        item.user = new User("5", "traveller");
        item.thread = reel;
        item.reelId = "5";
        reel.owner = new UserReelOwner(item.user);
        reel.items.add(item);
        reel.fetched = true;
        ControllerRegistry.getOrCreate(host, session).openReel(reel, 0, null, null, null, false, DirectConstants.UNKNOWN);
        ModalActivity modal = Robolectric.buildActivity(ModalActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        ReelViewerFragment viewer = (ReelViewerFragment) modal.getSupportFragmentManager().getFragments().get(0);

        ReelMention sticker = new ReelMention();
        sticker.type = ReelContextType.LOCATION;
        sticker.place = new Venue();
        sticker.place.id = "212988663";
        viewer.mReelInteractiveController.handleTap(sticker, 0, 0, 0, null, null);

        LocationFeedFragment page = null;
        long deadline = System.currentTimeMillis() + 30000;
        while (System.currentTimeMillis() < deadline && (page == null || page.venue == null)) {
            shadowOf(Looper.getMainLooper()).idle();
            for (Fragment fragment : modal.getSupportFragmentManager().getFragments()) {
                page = fragment instanceof LocationFeedFragment ? (LocationFeedFragment) fragment : page;
            }
            Thread.sleep(10);
        }
        assertEquals("212988663", page.venueId);
        assertEquals("Jardim da Estrela", page.locationName);
        assertTrue(page.isResumed());
    }
}
