package com.dalnera.igtv.viewer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import app.stub.BackendStandIn;
import app.ui.ActionBarHelper;
import app.ui.ExperimentFlags;
import app.ui.ExperimentValue;
import app.ui.HashtagFollowButtonTest;
import app.ui.MainFeedFragment;
import app.ui.TabType;
import com.dalnera.igtv.uploadflow.IGTVUploadGalleryFragment;
import com.dalnera.mainactivity.MainActivity;
import com.dalnera.modal.ModalActivity;
import info.greensoft.igplus.R;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The feed's long-video button opens the viewer, whose channel guide loads the viewer's own channel from the backend. */
@RunWith(RobolectricTestRunner.class)
public class ChannelGuideTest {
    @Rule
    public final BackendStandIn.Running backend = new BackendStandIn.Running();

    @After
    public void clearFlag() {
        ExperimentValue.override(ExperimentFlags.igtvSettingFlag.name, false);
    }

    static IGTVViewerFragment openViewerFromTheFeed() throws Exception {
        ExperimentValue.override(ExperimentFlags.igtvSettingFlag.name, true);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        MainFeedFragment feed = (MainFeedFragment) activity.getSupportFragmentManager().findFragmentByTag(TabType.FEED.toString());
        ViewGroup bar = ActionBarHelper.from(feed.getActivity()).actionBar;
        View igtvButton = null;
        for (int i = 0; i < bar.getChildCount(); i++) {
            if (feed.getString(R.string.igtv_app_name).contentEquals(String.valueOf(bar.getChildAt(i).getContentDescription()))) {
                igtvButton = bar.getChildAt(i);
            }
        }
        assertNotNull(igtvButton);
        igtvButton.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals("igtv_viewer", intent.getStringExtra(ModalActivity.EXTRA_FRAGMENT_NAME));

        ModalActivity modal = Robolectric.buildActivity(ModalActivity.class, intent).setup().get();
        IGTVViewerFragment viewer = (IGTVViewerFragment) modal.getSupportFragmentManager().getFragments().get(0);
        for (int i = 0; i < 200 && viewer.channelBrowserController.itemAdapter.items.isEmpty(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return viewer;
    }

    @Test
    public void feedButtonOpensTheGuideOnTheOwnChannel() throws Exception {
        IGTVViewerFragment viewer = openViewerFromTheFeed();
        assertEquals("user_1", viewer.channelState.currentChannel.id);
        assertEquals(2, viewer.channelBrowserController.itemAdapter.items.size());
        assertEquals(View.VISIBLE, viewer.channelBrowserController.itemPager.getVisibility());
        assertEquals(true, this.backend.standIn.requests.contains("GET /api/v1/igtv/channel/"));
    }

    @Test
    public void pickedVideoShowsItsPageWhichLikesAndOpensCommentsAndProfile() throws Exception {
        IGTVViewerFragment viewer = openViewerFromTheFeed();
        View card = HashtagFollowButtonTest.withText(viewer.channelBrowserController.itemPager, "Morning ride");
        while (!card.hasOnClickListeners()) {
            card = (View) card.getParent();
        }
        card.performClick();
        View page = viewer.itemView.rootView;
        assertEquals(View.VISIBLE, page.getVisibility());
        assertEquals("Morning ride", ((android.widget.TextView) page.findViewById(R.id.video_title)).getText().toString());
        assertEquals("me", ((android.widget.TextView) page.findViewById(R.id.username)).getText().toString());

        page.findViewById(R.id.like_button).performClick();
        for (int i = 0; i < 200 && !this.backend.standIn.requests.contains("POST /api/v1/media/301_1/like/"); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(true, this.backend.standIn.requests.contains("POST /api/v1/media/301_1/like/"));
        assertEquals(true, page.findViewById(R.id.like_button).isSelected());

        page.findViewById(R.id.comment_count).performClick();
        Intent comments = shadowOf(viewer.getActivity()).getNextStartedActivity();
        assertEquals("app.ui.CommentThreadFragment2", comments.getStringExtra(ModalActivity.EXTRA_FRAGMENT_NAME));
        page.findViewById(R.id.username).performClick();
        Intent profile = shadowOf(viewer.getActivity()).getNextStartedActivity();
        assertEquals("profile", profile.getStringExtra(ModalActivity.EXTRA_FRAGMENT_NAME));
    }

    @Test
    public void uploadButtonOpensTheUploadGallery() throws Exception {
        IGTVViewerFragment viewer = openViewerFromTheFeed();
        viewer.getView().findViewById(R.id.upload_button).performClick();
        Intent upload = shadowOf(viewer.getActivity()).getNextStartedActivity();
        assertEquals("igtv_upload", upload.getStringExtra(ModalActivity.EXTRA_FRAGMENT_NAME));
        ModalActivity modal = Robolectric.buildActivity(ModalActivity.class, upload).setup().get();
        assertEquals(true, modal.getSupportFragmentManager().getFragments().get(0) instanceof IGTVUploadGalleryFragment);
    }

    @Test
    public void longPressOnSettingsOpensTheSettingsModal() throws Exception {
        IGTVViewerFragment viewer = openViewerFromTheFeed();
        viewer.getView().findViewById(R.id.settings_button).performLongClick();
        Intent settings = shadowOf(viewer.getActivity()).getNextStartedActivityForResult().intent;
        assertEquals(ModalActivity.class.getName(), settings.getComponent().getClassName());
        assertEquals("igtv_settings", settings.getStringExtra(ModalActivity.EXTRA_FRAGMENT_NAME));
    }
}
