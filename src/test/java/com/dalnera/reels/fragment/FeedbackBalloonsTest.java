package com.dalnera.reels.fragment;

import static org.junit.Assert.assertEquals;

import android.view.View;

import app.stub.BackendStandIn;
import app.ui.FeedbackBalloonDrawable;
import app.ui.ReelViewerHolder;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** From the home feed's stories tray, a story item that carries balloon data makes its balloons rise over the item once their images load. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FeedbackBalloonsTest {
    @Rule
    public final BackendStandIn.Running backend = new BackendStandIn.Running();

    @Test
    public void balloonsRiseOverTheItemThatCarriesThem() throws Exception {
        // A friend's story (amy's reel 101) opened from the home feed's stories tray; its second item has balloons.
        ReelViewerFragment viewer = ViewerTestSupport.openFromTray("101");
        // Its items as this run's backend sends them (the reel store keeps an earlier test's, which name that backend's address).
        ViewerTestSupport.await(() -> ((app.ui.BalloonItem) viewer.currentReel.getItems().get(1).media.balloonInfo.items.get(0)).getImageUrl().startsWith(backend.standIn.baseUrl()));
        ReelViewerHolder shown = ViewerTestSupport.tapForward(viewer);
        assertEquals("9102_101", shown.reelItem.getId());
        FeedbackBalloonDrawable balloons = (FeedbackBalloonDrawable) shown.balloonContainer.getBackground();
        ViewerTestSupport.await(() -> balloons.animating);
        assertEquals(1, balloons.balloons.size());
        assertEquals(View.VISIBLE, shown.balloonContainer.getVisibility());
    }
}
