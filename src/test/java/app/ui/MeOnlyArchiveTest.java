package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dalnera.mainactivity.MainActivity;
import com.dalnera.modal.ModalActivity;
import info.greensoft.igplus.R;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** The "only me" archive's list: a privacy notice over the archived posts' grid, else its empty or error state. */
@RunWith(RobolectricTestRunner.class)
public class MeOnlyArchiveTest extends BackendTestSupport {
    /**
     * Read by the anonymous FeedHost: more answers hasMore and failed answers hasError. retries
     * counts loadNextPage calls, so a tap on the error row can be observed.
     */
    private boolean more;
    private boolean failed;
    private int retries;

    @Test
    public void theStoryArchivesPostsButtonShowsTheArchivedPostsAndATappedOneGoesBackOnTheProfile() throws Exception {
        // The profile's slide-out menu opens the story archive.
        MainActivity main = ProfileSlideOutMenuTest.openMenu();
        ProfileSlideOutMenuTest.menuRow(main.getString(R.string.archive_title)).performClick();
        ModalActivity archive = openedModal(main);
        ArrayList<View> buttons = new ArrayList<>();
        // The posts button is matched by its content description, so the
        // FIND_VIEWS_WITH_CONTENT_DESCRIPTION flag is needed. Its first match is then clicked.
        archive.getWindow().getDecorView().findViewsWithText(buttons, archive.getString(R.string.archive_posts_button), View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        buttons.get(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        MeOnlyArchiveFragment posts = (MeOnlyArchiveFragment) archive.getSupportFragmentManager().findFragmentById(R.id.layout_container_main);
        // Two rows are expected. Position 0 is the privacy notice, and position 1 is a grid row
        // whose first child is the first post.
        waitFor(() -> posts.archive.getCount() == 2);
        TextView notice = (TextView) posts.archive.getView(0, null, new FrameLayout(main)).findViewById(R.id.notice_text_view);
        assertEquals(main.getString(R.string.me_only_privacy_header_text), notice.getText().toString());

        // A tap on the first post offers to show it on the profile again: the post leaves the archive.
        ((ViewGroup) posts.archive.getView(1, null, new FrameLayout(main))).getChildAt(0).performClick();
        // Item 0 of the post's dialog takes the post out of the archive. After the backend has
        // seen undo_only_me for 311_1, the grid section keeps only 312_1.
        shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).clickOnItem(0);
        waitFor(() -> backend.standIn.requests.contains("POST /api/v1/media/311_1/undo_only_me/"));
        assertEquals(1, posts.archive.gridSection.media.size());
        assertEquals("312_1", posts.archive.gridSection.media.get(0).getId());
    }

    @Test
    public void itsErrorOrEmptyStateShowsWithoutPostsAndTheFooterWhileMorePagesExist() throws Exception {
        MainActivity main = startApp();
        FeedHost pager = new FeedHost() {
            @Override
            public boolean hasMore() {
                return more;
            }

            @Override
            public boolean hasError() {
                return failed;
            }

            @Override
            public void loadNextPage() {
                retries++;
            }
        };
        // Built straight against the activity with the stub pager, so paging answers come only
        // from the fields above.
        MeOnlyArchiveSection archive = new MeOnlyArchiveSection(main, main, ProfileTabState.MAIN, pager, main.session, GridColumns.DEFAULT, () -> "me_only_archive");

        // Nothing archived: the error state, whose tap loads again, while the load failed; else the empty state.
        failed = true;
        // With no media and failed set, the section has one row, the error state. Clicking it
        // calls loadNextPage once, so retries goes from 0 to 1.
        archive.updateModels();
        assertEquals(1, archive.getCount());
        archive.getView(0, null, new FrameLayout(main)).performClick();
        assertEquals(1, retries);
        failed = false;
        // With failed cleared and the section rebuilt, the single row becomes the empty state,
        // whose config title is compared.
        archive.updateModels();
        assertEquals(main.getString(R.string.me_only_feed_empty_title), ((EmptyStateConfig) archive.getItem(0)).title);

        // Four posts make two rows of three under the notice, then the footer while more pages exist.
        for (int i = 1; i <= 4; i++) {
            // Each post gets the session's user and ARCHIVED status before being added straight to
            // the grid section's media list.
            Media post = new Media();
            post.id = "m" + i;
            post.user = main.session.getUser();
            post.archiveStatus = ArchiveStatus.ARCHIVED;
            archive.gridSection.media.add(post);
        }
        more = true;
        archive.updateModels();
        // Worked count: the notice, plus two grid rows holding 3 and 1 posts, plus the footer
        // gives 4. The footer item is the pager object itself, at position 3.
        assertEquals(4, archive.getCount());
        TextView notice = (TextView) archive.getView(0, null, new FrameLayout(main)).findViewById(R.id.notice_text_view);
        assertEquals(main.getString(R.string.me_only_privacy_header_text), notice.getText().toString());
        assertSame(pager, archive.getItem(3));
    }
}
