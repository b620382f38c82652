package app.ui;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import app.stub.BackendStandIn;
import com.dalnera.modal.ModalActivity;
import com.dalnera.model.shopping.Product;
import com.dalnera.reels.fragment.ReelViewerFragment;
import info.greensoft.igplus.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A story's product sticker whose tag was rejected offers to remove the tag, which goes to media/<id>/remove_product_tag/. */
@RunWith(RobolectricTestRunner.class)
public class ProductTagTest {
    private BackendStandIn backend;

    @Before
    public void startBackend() throws Exception {
        this.backend = BackendStandIn.start();
        System.setProperty(ApiRequest.BASE_URL_PROPERTY, this.backend.baseUrl());
    }

    @After
    public void stopBackend() {
        System.clearProperty(ApiRequest.BASE_URL_PROPERTY);
        this.backend.stop();
    }

    @Test
    public void rejectedProductStickerRemovesTheTag() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        UserSession session = SessionFactory.create(host, new User("31", "viewer"), null, false);
        ReelModel reel = BroadcastCache.getInstance(session).loadRing("5");
        ReelItem item = new ReelItem();
        item.id = "m5";
        item.media = new Media();
        item.media.id = "m5";
        item.user = new User("5", "seller");
        item.thread = reel;
        item.reelId = "5";
        reel.owner = new UserReelOwner(item.user);
        reel.items.add(item);
        reel.fetched = true;
        ControllerRegistry.getOrCreate(host, session).openReel(reel, 0, null, null, null, false, DirectConstants.UNKNOWN);
        ModalActivity modal = Robolectric.buildActivity(ModalActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        ReelViewerFragment viewer = (ReelViewerFragment) modal.getSupportFragmentManager().getFragments().get(0);

        ReelMention sticker = new ReelMention();
        sticker.type = ReelContextType.PRODUCT;
        sticker.product = new Product();
        sticker.product.id = "p7";
        sticker.product.reviewStatus = TagReviewStatus.REJECTED;
        viewer.mReelInteractiveController.handleTap(sticker, 0, 0, 0, null, null);

        HashtagFollowButtonTest.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), modal.getString(R.string.product_rejected_dialog_remove_tag)).performClick();
        long deadline = System.currentTimeMillis() + 30000;
        while (System.currentTimeMillis() < deadline && this.backend.sent.isEmpty()) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        for (int i = 0; i < 100 && ShadowToast.getLatestToast() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        String sent = this.backend.sent.toString();
        assertTrue(sent, sent.contains("POST media/m5/remove_product_tag") && sent.contains("p7"));
        assertNull(ShadowToast.getLatestToast());
    }
}
