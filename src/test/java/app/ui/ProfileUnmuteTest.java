/*
 * Mutes another account's posts and story from its profile menu, then checks the indicator line
 * under its bio and calls the line's clickable span to unmute. The mute and unmute requests go out
 * asynchronously, so each step waits on the backend's request log before moving on.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.text.Spanned;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dalnera.mainactivity.MainActivity;
import com.dalnera.modal.ModalActivity;
import info.greensoft.igplus.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** A profile muted from its menu says so under its bio, and the line's "Unmute" unmutes it on the backend. */
@RunWith(RobolectricTestRunner.class)
public class ProfileUnmuteTest extends BackendTestSupport {
    @Test
    public void mutedProfilesLineUnmutesIt() throws Exception {
        MainActivity main = startApp();
        ModalActivity modal = ProfileMenuTest.openAmysProfile(main);
        ProfileMenuTest.pickOption(modal, modal.getString(R.string.mute_follow_mute_option));
        String postsAndStory = modal.getString(R.string.mute_follow_mute_posts_and_story_option);
        View choice = HashtagFollowButtonTest.withText(shownDialog(postsAndStory).getWindow().getDecorView(), postsAndStory);
        ((ListView) choice.getParent()).performItemClick(choice, 1, 0);
        waitFor(() -> backend.standIn.requests.contains("POST /api/v1/friendships/mute_posts_or_story_from_follow/"));
        TextView line = (TextView) laidOut(profileList(modal), R.id.row_profile_header_textview_mute_indicator);
        assertEquals("You muted posts and story from amy. Unmute", line.getText().toString());
        Spanned text = (Spanned) line.getText();
        // The line's first MuteLinkSpan is its "Unmute" link; calling its onClick stands for a tap
        // on that word.
        text.getSpans(0, text.length(), MuteLinkSpan.class)[0].onClick(line);
        // The user's isMuted flag is already false right after the tap, checked ahead of waiting
        // for the unmute request.
        assertFalse(ProfileMenuTest.amy(modal).user.isMuted);
        waitFor(() -> backend.standIn.requests.contains("POST /api/v1/friendships/unmute_posts_or_story_from_follow/"));
        waitFor(() -> "Unmuted".equals(ShadowToast.getTextOfLatestToast()));
    }
}
