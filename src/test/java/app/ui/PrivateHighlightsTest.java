/*
 * Drives the story archive to its private-highlights screen and follows one highlight into
 * playback. The archive is opened through a helper shared with the opt-out notice test. The test
 * waits for the highlights adapter to load, then inspects the first row and the view holder kept
 * in that row's tag. A click on one cell then swaps the activity's main container to the reel
 * viewer, and the test reads which reel that viewer shows.
 */
package app.ui;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;

import com.dalnera.archive.fragment.ArchivePrivateHighlightsFragment;
import com.dalnera.modal.ModalActivity;
import com.dalnera.reels.fragment.ReelViewerFragment;

import info.greensoft.igplus.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The story archive's highlights button shows the viewer's private highlights, three a row; a tapped one plays. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h731dp-xxhdpi")
public class PrivateHighlightsTest extends BackendTestSupport {
    @Test
    public void privateHighlightsShowInTheirGridAndATapPlaysOne() throws Exception {
        ModalActivity archive = ArchiveOptOutNoticeTest.openFromArchive(R.string.private_highlights_button);
        ArchivePrivateHighlightsFragment highlights = (ArchivePrivateHighlightsFragment) archive.getSupportFragmentManager().findFragmentById(R.id.layout_container_main);
        // Loading is asynchronous, so the count is polled; the two highlights share a single row.
        waitFor(() -> highlights.adapter.getCount() == 1);
        ListView grid = (ListView) highlights.getView();
        // A null convertView makes the adapter build a fresh row, which also sets up the holder
        // read below.
        View row = highlights.adapter.getView(0, null, grid);
        // "Trips" has a story to show; "Food" has none.
        View cell = HashtagFollowButtonTest.withText(row, "Trips");
        // INVISIBLE rather than GONE keeps the empty cell's space, so the other cells keep their
        // place in the row.
        assertEquals(View.INVISIBLE, ((HighlightRowHolder) row.getTag()).cells[1].root.getVisibility());

        ((View) cell.getParent().getParent()).performClick();
        // The viewer replaces the highlights fragment later, so the container is polled rather
        // than read at once.
        waitFor(() -> archive.getSupportFragmentManager().findFragmentById(R.id.layout_container_main) instanceof ReelViewerFragment);
        ReelViewerFragment viewer = (ReelViewerFragment) archive.getSupportFragmentManager().findFragmentById(R.id.layout_container_main);
        assertEquals("highlight:17", viewer.currentReel.getId());
    }
}
