package app.ui;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dalnera.mainactivity.MainActivity;
import com.dalnera.ui.widget.switchbutton.IgSwitch;
import info.greensoft.igplus.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** A post the viewer is tagged in offers "Post options": the photos-of-you menu shows it on their profile, or removes their tag once confirmed. */
@RunWith(RobolectricTestRunner.class)
public class PhotosOfYouMenuTest extends BackendTestSupport {
    @Test
    public void postOptionsOfATaggedPostShowItOnTheProfileOrRemoveTheTag() throws Exception {
        MainActivity activity = startApp();
        MainFeedFragment feed = (MainFeedFragment) activity.getSupportFragmentManager().findFragmentByTag(TabType.FEED.toString());
        UserSession session = activity.session;
        FeedItem item = new FeedItem();
        item.id = "m2";
        item.media = new Media();
        item.media.id = "m2";
        item.media.user = item.user = new User("101", "amy");
        item.media.userTags.add(session.getUser());
        FeedProfileHeaderBinder binder = new FeedProfileHeaderBinder(activity, session, null, feed.feedActionHandler, false);
        View header = FeedProfileHeaderBinder.createView(activity, new FrameLayout(activity));
        MediaHolder2 holder = (MediaHolder2) header.getTag();
        binder.bind(holder, item.media, new CarouselState(item), 0, false, false, null, null, session, feed, false);

        holder.getMoreButton().performClick();
        PostOptionsMenuTest.pick(activity.getString(R.string.post_options));
        View menu = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        IgSwitch showOnProfile = menu.findViewById(R.id.photo_of_you_switch);
        assertFalse(showOnProfile.isChecked());
        menu.findViewById(R.id.photo_of_you_container).performClick();
        assertTrue(showOnProfile.isChecked());
        waitFor(() -> this.backend.standIn.requests.contains("POST /api/v1/usertags/m2/unhide_from_profile/"));

        for (View row : menu.getTouchables()) {
            TextView label = row.findViewById(R.id.row_simple_text_textview);
            if (label != null && label.getText().toString().equals(activity.getString(R.string.people_tagging_remove_me))) {
                row.performClick();
            }
        }
        HashtagFollowButtonTest.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), activity.getString(R.string.yes_im_sure)).performClick();
        waitFor(() -> this.backend.standIn.requests.contains("POST /api/v1/usertags/m2/remove/"));
    }
}
