package com.dalnera.archive.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import app.stub.BackendStandIn;
import app.ui.CalendarDayViewHolder;
import app.ui.ControllerRegistry;
import app.ui.ExperimentFlags;
import app.ui.ExperimentValue;
import app.ui.ReelModel;
import app.ui.TabType;
import com.dalnera.mainactivity.MainActivity;
import com.dalnera.modal.ModalActivity;
import com.dalnera.profile.fragment.UserDetailFragment;
import info.greensoft.igplus.R;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The story archive, opened from the profile's highlights tray, shows its stories by day in a calendar. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h731dp-xxhdpi")
public class ArchiveCalendarTest {
    @Rule
    public final BackendStandIn.Running backend = new BackendStandIn.Running();

    @Test
    public void archiveCalendarShowsDaysWithStoriesAndATapOpensThatDay() throws Exception {
        ExperimentValue.override(ExperimentFlags.profileHighlightsTrayFlag.name, true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewGroup) main.findViewById(R.id.main_tab_bar)).getChildAt(TabType.PROFILE.ordinal()).performClick();
        ListView profile = ((UserDetailFragment) main.getSupportFragmentManager().findFragmentByTag(TabType.PROFILE.toString())).getListView();
        RecyclerView[] tray = new RecyclerView[1];
        waitFor(() -> {
            profile.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            profile.layout(0, 0, 1080, 1920);
            tray[0] = profile.findViewById(R.id.highlights_reel_tray_recycler_view);
            return tray[0] != null && tray[0].getChildCount() > 0;
        });
        ((ViewGroup) tray[0].getChildAt(0)).getChildAt(0).performClick();
        ModalActivity archive = Robolectric.buildActivity(ModalActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();

        View calendarButton = findByDescription(archive.getActionBarHelper().actionBar, "Calendar");
        assertNotNull(calendarButton);
        calendarButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ArchiveReelCalendarFragment calendar = (ArchiveReelCalendarFragment) archive.getSupportFragmentManager().findFragmentById(R.id.layout_container_main);
        waitFor(() -> calendar.adapter.rows.size() == 3);

        // Two stories of one day make one day's reel; its cell shows the day's first story and opens that day.
        ReelModel day = (ReelModel) calendar.adapter.rows.get(0);
        assertEquals(2, day.items.size());
        int position = calendar.adapter.indexOfDate(day);
        assertTrue(position >= 0);
        calendar.calendarView.scrollToPosition(position);
        CalendarDayViewHolder[] cell = new CalendarDayViewHolder[1];
        waitFor(() -> {
            calendar.calendarView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            calendar.calendarView.layout(0, 0, 1080, 1920);
            cell[0] = (CalendarDayViewHolder) calendar.calendarView.findViewHolderForAdapterPosition(position);
            return cell[0] != null;
        });
        assertEquals(View.VISIBLE, cell[0].image.getVisibility());
        cell[0].root.performClick();
        Intent viewer = shadowOf(archive).getNextStartedActivity();
        assertEquals(ControllerRegistry.VIEWER_FRAGMENT, viewer.getStringExtra(ModalActivity.EXTRA_FRAGMENT_NAME));
        assertEquals(day.getId(), viewer.getBundleExtra(ModalActivity.EXTRA_FRAGMENT_ARGUMENTS).getString("ReelViewerFragment.ARGUMENTS_KEY_EXTRA_LAUNCHED_REEL_ID"));
    }

    private static View findByDescription(ViewGroup group, String description) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (description.contentEquals(String.valueOf(child.getContentDescription()))) {
                return child;
            }
        }
        return null;
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }
}
