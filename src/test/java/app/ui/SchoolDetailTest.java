/*
 * Drives the app from launch through the school directory into edit profile, then opens the
 * school's detail from the school tag. It confirms the removal and checks two things: that the
 * backend log holds the removal request, and that the detail screen has dropped its Remove button.
 * Each step waits on the visible result of the one before, since requests answer asynchronously.
 */
package app.ui;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.dalnera.mainactivity.MainActivity;
import com.dalnera.modal.ModalActivity;
import info.greensoft.igplus.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Once the viewer has joined a school, edit profile's school tag opens it; Remove School, once confirmed, takes it off the profile. */
@RunWith(RobolectricTestRunner.class)
public class SchoolDetailTest extends BackendTestSupport {
    @Test
    public void theSchoolIsRemovedOnceConfirmed() throws Exception {
        // The directory is opened on this same activity, so edit profile shows the joined school's
        // tag.
        MainActivity main = startApp();
        SchoolDirectoryTest.openDirectory(main);
        View edit = EditProfileTest.openEditProfile(main, "1.2K");
        // Edit profile lives in a ModalActivity; the detail's views are looked up through it
        // below.
        ModalActivity modal = (ModalActivity) edit.getContext();
        View schoolTag = edit.findViewById(R.id.school_tag_edittext);
        waitFor(() -> schoolTag.isShown());
        schoolTag.performClick();
        // The Remove button appearing marks the detail as loaded, which the name check relies on.
        waitFor(() -> modal.findViewById(R.id.school_detail_remove) != null);
        assertEquals("Lincoln High School", ((TextView) modal.findViewById(R.id.school_detail_name)).getText().toString());

        modal.findViewById(R.id.school_detail_remove).performClick();
        ((View) HashtagFollowButtonTest.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), modal.getString(R.string.remove)).getParent()).performClick();
        // Needs both the request prefix and school_id=1, so another POST can't end the wait.
        waitFor(() -> this.backend.standIn.sent.stream().anyMatch(s -> s.startsWith("POST school/remove ") && s.contains("school_id=1")));
        waitFor(() -> modal.findViewById(R.id.school_detail_remove) == null);
    }
}
