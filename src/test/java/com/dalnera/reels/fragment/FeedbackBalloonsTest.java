package com.dalnera.reels.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;

import app.stub.BackendStandIn;
import app.ui.BalloonInfo;
import app.ui.BalloonItem;
import app.ui.ExperimentValue;
import app.ui.FeedbackBalloonDrawable;
import app.ui.ReelItem;
import app.ui.ReelViewerHolder;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.After;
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

    private static final String[] FLAGS = {"scrollHelperFlag"};

    @After
    public void resetFlags() {
        for (String flag : FLAGS) {
            ExperimentValue.override(flag, null);
        }
    }

    @Test
    public void balloonsRiseOverTheItemThatCarriesThem() throws Exception {
        for (String flag : FLAGS) {
            ExperimentValue.override(flag, true);
        }
        File image = File.createTempFile("balloon", ".png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // A friend's story (amy's reel 101) opened from the home feed's stories tray.
        ReelViewerFragment viewer = ViewerTestSupport.openFromTray("101");
        ReelItem second = viewer.currentReel.getItems().get(1);
        second.media.balloonInfo = new BalloonInfo();
        second.media.balloonInfo.updatedAt = System.currentTimeMillis() / 1000L + 60;
        second.media.balloonInfo.items.add(new BalloonItem("file://" + image.getPath()));

        ReelViewerHolder holder = (ReelViewerHolder) viewer.mViewPager.currentView.getTag();
        ViewerTestSupport.drag(holder.mediaContainer, holder.mediaContainer.getWidth() - 10, 100, 100);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ReelViewerHolder shown = (ReelViewerHolder) viewer.mViewPager.currentView.getTag();
        assertEquals(second.getId(), shown.reelItem.getId());
        FeedbackBalloonDrawable balloons = (FeedbackBalloonDrawable) shown.balloonContainer.getBackground();
        ViewerTestSupport.await(() -> balloons.animating);
        assertEquals(1, balloons.balloons.size());
        assertEquals(View.VISIBLE, shown.balloonContainer.getVisibility());
    }
}
