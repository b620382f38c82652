package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import app.stub.BackendStandIn;
import com.dalnera.archive.fragment.ArchiveReelCalendarFragment;
import com.dalnera.modal.ModalActivity;
import info.greensoft.igplus.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The story archive, opened from the profile's menu, shows its stories by day in a calendar. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h731dp-xxhdpi")
public class ArchiveCalendarTest {
    @Rule
    public final BackendStandIn.Running backend = new BackendStandIn.Running();

    @Test
    public void archiveCalendarShowsDaysWithStoriesAndATapOpensThatDay() throws Exception {
        ModalActivity archive = ArchiveOptOutNoticeTest.openArchiveCalendar();
        ArchiveReelCalendarFragment calendar = (ArchiveReelCalendarFragment) archive.getSupportFragmentManager().findFragmentById(R.id.layout_container_main);
        BackendTestSupport.waitFor(() -> calendar.adapter.rows.size() == 3);

        // Two stories of one day make one day's reel; its cell shows the day's first story and opens that day.
        ReelModel day = (ReelModel) calendar.adapter.rows.get(0);
        assertEquals(2, day.items.size());
        // indexOfDate maps the reel to its cell in the calendar grid, which need not match its row
        // index. A negative result means the reel was not found.
        int position = calendar.adapter.indexOfDate(day);
        assertTrue(position >= 0);
        CalendarDayViewHolder cell = dayCell(calendar, position);
        assertEquals(View.VISIBLE, cell.image.getVisibility());
        cell.root.performClick();
        Intent viewer = shadowOf(archive).getNextStartedActivity();
        assertEquals(ControllerRegistry.VIEWER_FRAGMENT, viewer.getStringExtra(ModalActivity.EXTRA_FRAGMENT_NAME));
        // The viewer is told which reel to open under this argument key.
        assertEquals(day.getId(), viewer.getBundleExtra(ModalActivity.EXTRA_FRAGMENT_ARGUMENTS).getString("ReelViewerFragment.ARGUMENTS_KEY_EXTRA_LAUNCHED_REEL_ID"));
    }

    /** The calendar scrolled to the day at this position, and its cell once laid out. */
    static CalendarDayViewHolder dayCell(ArchiveReelCalendarFragment calendar, int position) throws InterruptedException {
        // scrollToPosition only requests the scroll; the holder exists only after a layout pass.
        calendar.calendarView.scrollToPosition(position);
        // A one-slot array, because the lambda cannot assign a local variable.
        CalendarDayViewHolder[] cell = new CalendarDayViewHolder[1];
        BackendTestSupport.waitFor(() -> {
            // Measured and laid out by hand on every poll at 1080 by 1920, because nothing else
            // lays out the calendar during the test.
            calendar.calendarView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            calendar.calendarView.layout(0, 0, 1080, 1920);
            cell[0] = (CalendarDayViewHolder) calendar.calendarView.findViewHolderForAdapterPosition(position);
            return cell[0] != null;
        });
        return cell[0];
    }
}
