/*
 * Starts the app against the backend support, then builds a ModalActivity by hand whose extras
 * name ReelFragment and pass user id "1" as its arguments. The test waits for the adapter to hold
 * two reels and lays the list out so that rows exist. It then waits for the first row's first live
 * holder to show its error title, checks that title is the ended text, and checks that the model's
 * broadcast status became STOPPED.
 */
package app.ui;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.dalnera.modal.ModalActivity;

import info.greensoft.igplus.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The live grid (ReelFragment, which no screen opens, brought up by its name over the app) shows the
 * lives of the moment; its status poll marks the one whose broadcast has ended.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveGridTest extends BackendTestSupport {
    @Test
    public void theGridsPollMarksALiveThatEnded() throws Exception {
        startApp();
        Bundle arguments = new Bundle();
        arguments.putString(SessionFactory.USER_ID_KEY, "1");
        // ModalActivity takes the fragment's class name and its argument bundle as intent extras,
        // and the fragment is then found by that class name as its tag.
        Intent intent = new Intent().putExtra(ModalActivity.EXTRA_FRAGMENT_NAME, ReelFragment.class.getName()).putExtra(ModalActivity.EXTRA_FRAGMENT_ARGUMENTS, arguments);
        ReelFragment grid = (ReelFragment) Robolectric.buildActivity(ModalActivity.class, intent).setup().get()
                .getSupportFragmentManager().findFragmentByTag(ReelFragment.class.getName());
        waitFor(() -> grid.adapter.reelList.size() == 2);
        ListView list = (ListView) grid.getView().findViewById(android.R.id.list);
        // ListView creates no child rows until it is measured and laid out; without these two
        // calls getChildAt(0) returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        LiveReelViewHolder ended = ((ReelTag) list.getChildAt(0).getTag()).holders[0];
        waitFor(() -> ended.errorTitle != null);
        assertEquals(grid.getString(R.string.live_video_ended), ended.errorTitle.getText().toString());
        assertEquals(BroadcastStatus.STOPPED, ((ReelModel) grid.adapter.reelList.get(0)).broadcast.status);
    }
}
