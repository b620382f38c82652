package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import app.stub.BackendStandIn;
import com.dalnera.mainactivity.MainActivity;
import com.dalnera.modal.ModalActivity;
import info.greensoft.igplus.R;

import java.util.ArrayList;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** With nothing archived, the archive's calendar tells that the archive is off; its settings button opens the settings. */
@RunWith(RobolectricTestRunner.class)
public class ArchiveOptOutNoticeTest {
    /**
     * Keeps feed/reels_media.json up to the "archive:1" key and replaces the rest with an empty
     * items list. Anything after that key is dropped, and the three closing braces must match the
     * file's nesting.
     */
    @Rule
    public final BackendStandIn.Running backend = new BackendStandIn.Running(BackendTestSupport.dataWith("feed/reels_media.json", reels -> reels.substring(0, reels.indexOf("\"archive:1\"")) + "\"archive:1\":{\"items\":[]}}}"));

    /** The profile's menu opens the archive, whose Calendar button shows its calendar. */
    static ModalActivity openArchiveCalendar() {
        return openFromArchive(R.string.archive_calendar_button);
    }

    /** The story archive from the profile's menu, and its bar's button with this description tapped. */
    static ModalActivity openFromArchive(int button) {
        MainActivity main = ProfileSlideOutMenuTest.openMenu();
        ProfileSlideOutMenuTest.menuRow(main.getString(R.string.archive_title)).performClick();
        ModalActivity archive = BackendTestSupport.openedModal(main);
        ArrayList<View> found = new ArrayList<>();
        // Bar buttons are matched by content description, not by visible text. If none matches,
        // found.get(0) throws.
        archive.getActionBarHelper().actionBar.findViewsWithText(found, archive.getString(button), View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        found.get(0).performClick();
        // Runs the fragment change that the button posted, so the calendar is in place before the
        // caller looks for it.
        shadowOf(Looper.getMainLooper()).idle();
        return archive;
    }

    @Test
    public void emptyArchiveCalendarShowsTheNoticeWhoseButtonOpensSettings() throws Exception {
        ModalActivity archive = openArchiveCalendar();

        // shownDialog waits up to 30 s for a showing dialog that holds the title.
        Dialog notice = BackendTestSupport.shownDialog(archive.getString(R.string.archive_opt_out_dialog_title));
        assertNotNull(HashtagFollowButtonTest.withText(notice.getWindow().getDecorView(), archive.getString(R.string.archive_opt_out_dialog_title)));
        HashtagFollowButtonTest.withText(notice.getWindow().getDecorView(), archive.getString(R.string.archive_opt_out_dialog_settings_button)).performClick();
        Intent settings = shadowOf(archive).getNextStartedActivity();
        // The settings screen is named by its fragment's class name as a string.
        assertEquals("app.ui.UserOptionsFragment", settings.getStringExtra(ModalActivity.EXTRA_FRAGMENT_NAME));
    }
}
