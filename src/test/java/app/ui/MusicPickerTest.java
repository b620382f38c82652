package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.dalnera.mainactivity.MainActivity;
import com.dalnera.modal.ModalActivity;

import info.greensoft.igplus.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The music picker's moods load from the backend; a tap on a mood opens its tracks under its name, and a tap on a track picks it. */
@RunWith(RobolectricTestRunner.class)
public class MusicPickerTest extends BackendTestSupport {
    @Test
    public void aMoodOpensItsTracksAndATapPicksOne() throws Exception {
        MainActivity main = startApp();
        new ModalLauncher(ModalActivity.class, "app.ui.MoodResultsFragment", new Bundle(), main, main.session.userId).launch(main);
        ModalActivity modal = openedModal(main);
        RecyclerView moods = modal.findViewById(R.id.music_list);
        waitFor(() -> moods.getAdapter().getItemCount() == 2);
        assertEquals("Happy", ((TextView) row(moods, 0).findViewById(R.id.grouping_name)).getText().toString());

        row(moods, 0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        MoodDetailResultsFragment detail = (MoodDetailResultsFragment) modal.getSupportFragmentManager().findFragmentById(R.id.layout_container_main);
        assertEquals("Happy", ((TextView) detail.getView().findViewById(R.id.header_title)).getText().toString());
        RecyclerView tracks = detail.getView().findViewById(R.id.music_list);
        waitFor(() -> tracks.getAdapter().getItemCount() == 2);
        assertEquals("Sunny Road", ((TextView) row(tracks, 0).findViewById(R.id.song_title)).getText().toString());
        assertTrue(backend.standIn.requests.contains("POST /api/v1/music/moods/m1/"));

        row(tracks, 0).performClick();
        assertTrue(modal.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(modal).getResultCode());
        assertEquals("t1", shadowOf(modal).getResultIntent().getStringExtra(TrackClickListener.RESULT_TRACK_ID));
    }

    private static android.view.View row(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list.getChildAt(position);
    }
}
