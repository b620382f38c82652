package app.ui;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import app.RecordingController;
import app.RecordingSegment;
import app.SegmentState;
import com.dalnera.creation.video.ui.CamcorderBlinker;
import com.dalnera.creation.video.ui.VideoCaptureTimerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** While a clip records the timer shows the time recorded with its dot; the clip marker shows only between recordings. */
@RunWith(RobolectricTestRunner.class)
public class RecordingTimerTest {
    @Test
    public void timerShowsRecordedTimeWhileRecording() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecordingController clips = new RecordingController();
        RecordingSegment first = new RecordingSegment();
        first.durationMs = 60000;
        first.state = SegmentState.RECORDED;
        RecordingSegment second = new RecordingSegment();
        second.durationMs = 5000;
        clips.clips.add(first);
        clips.clips.add(second);
        VideoCaptureTimerView timer = new VideoCaptureTimerView(activity);
        timer.setClipStackManager(clips);
        CamcorderBlinker marker = new CamcorderBlinker(activity);
        marker.setImageResource(info.greensoft.igplus.R.drawable.video_capture_blinker_dot);
        new FrameLayout(activity).addView(marker);
        marker.setClipStackManager(clips);

        timer.onStateChanged(second, SegmentState.RECORDING);
        marker.onStateChanged(second, SegmentState.RECORDING);
        assertEquals(View.VISIBLE, timer.getVisibility());
        assertEquals("1:05", timer.timerText.getText().toString());
        assertEquals(View.GONE, marker.getVisibility());

        second.state = SegmentState.SOFT_DELETED;
        timer.onStateChanged(second, SegmentState.SOFT_DELETED);
        marker.onStateChanged(second, SegmentState.SOFT_DELETED);
        assertEquals(View.INVISIBLE, timer.getVisibility());
        assertEquals(View.GONE, marker.getVisibility());
        marker.onStateChanged(first, SegmentState.RECORDED);
        assertEquals(View.VISIBLE, marker.getVisibility());
    }
}
