/*
 * Drives a tagged post's header in the home feed through the options dialog to the photos-of-you
 * menu, and checks that each choice reaches the backend as the matching usertags request. The menu
 * is read from whichever dialog Robolectric showed last. Confirming removal opens another dialog,
 * so the latest dialog is fetched again rather than reusing the menu's view.
 */
package app.ui;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.dalnera.mainactivity.MainActivity;
import com.dalnera.ui.widget.switchbutton.IgSwitch;
import info.greensoft.igplus.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** A home feed post the viewer is tagged in offers "Post options": the photos-of-you menu shows it on their profile, or removes their tag once confirmed. */
@RunWith(RobolectricTestRunner.class)
public class PhotosOfYouMenuTest extends BackendTestSupport {
    @Test
    public void postOptionsOfATaggedPostShowItOnTheProfileOrRemoveTheTag() throws Exception {
        MainActivity activity = startApp();
        // ben's photo 206_102 in the home feed tags the viewer.
        FeedProfileHeaderHolder holder = (FeedProfileHeaderHolder) CommentThreadTest.feedPostsView(activity, "206_102", R.id.row_feed_profile_header).getTag();
        holder.getMoreButton().performClick();
        PostOptionsMenuTest.pick(activity.getString(R.string.post_options));
        // The photos-of-you menu is the most recent dialog, and its decor view holds both the
        // switch and the option rows.
        View menu = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        IgSwitch showOnProfile = menu.findViewById(R.id.photo_of_you_switch);
        assertFalse(showOnProfile.isChecked());
        // A tap on the row's container flips the switch, which starts unchecked for this post.
        menu.findViewById(R.id.photo_of_you_container).performClick();
        assertTrue(showOnProfile.isChecked());
        // The request goes out asynchronously, so waitFor polls the backend's recorded requests
        // until it appears.
        waitFor(() -> this.backend.standIn.requests.contains("POST /api/v1/usertags/206_102/unhide_from_profile/"));

        // Scans every touchable view of the menu and clicks each one whose simple-text label
        // equals the remove-me string.
        for (View row : menu.getTouchables()) {
            TextView label = row.findViewById(R.id.row_simple_text_textview);
            if (label != null && label.getText().toString().equals(activity.getString(R.string.people_tagging_remove_me))) {
                row.performClick();
            }
        }
        // The remove-me click opens a confirmation dialog, which is now the latest one, and its
        // yes button sends the remove request.
        HashtagFollowButtonTest.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), activity.getString(R.string.yes_im_sure)).performClick();
        waitFor(() -> this.backend.standIn.requests.contains("POST /api/v1/usertags/206_102/remove/"));
    }
}
