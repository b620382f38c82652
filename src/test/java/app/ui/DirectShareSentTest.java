/*
 * Shares a friend's story to a thread through the direct share sheet and checks the confirmation
 * banner. The main test opens the story viewer, clicks the toolbar's close view, or its dismiss
 * view when there is none, to bring up the sheet, then sends through sendToTheSecondThread. It
 * waits for the banner in the ActiveSessionHolder singleton's windowLayout, and tapBanner taps it.
 * Both helpers are static and package-visible, and they assume the sheet or the banner is already
 * showing.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.dalnera.mainactivity.MainActivity;
import com.dalnera.modal.ModalActivity;
import com.dalnera.reels.fragment.ReelViewerFragment;
import info.greensoft.igplus.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A story shared to a thread from the share sheet is confirmed by a "sent" banner, whose tap opens that thread. */
@RunWith(RobolectricTestRunner.class)
public class DirectShareSentTest extends BackendTestSupport {
    @Test
    public void sharedStoryIsConfirmedAndTheBannerOpensTheThread() throws Exception {
        MainActivity main = startApp();
        ReelViewerFragment viewer = openFriendsStory(main);
        ReelToolbarHolder toolbar = ((ReelViewerHolder) viewer.mViewPager.currentView.getTag()).toolbarHolder;
        (toolbar.closeView != null ? toolbar.closeView : toolbar.dismissView).performClick();
        // Idling lets the sheet fragment be added, so the "bottom_sheet" lookup in the helper
        // finds it.
        shadowOf(Looper.getMainLooper()).idle();
        sendToTheSecondThread(viewer.getActivity());

        // windowLayout stays null until a banner is shown, so it is polled.
        waitFor(() -> ActiveSessionHolder.getInstance().windowLayout != null);
        View banner = ActiveSessionHolder.getInstance().windowLayout;
        assertEquals("Sent to Weekend hike", ((TextView) banner.findViewById(R.id.notification_title)).getText().toString());
        tapBanner();
        assertEquals("direct", shadowOf(viewer.getActivity()).getNextStartedActivity().getStringExtra(ModalActivity.EXTRA_FRAGMENT_NAME));
    }

    /** A finger's tap on the banner shown. */
    static void tapBanner() {
        // Touches go to the banner's first child, the view that handles the tap.
        View tapped = ActiveSessionHolder.getInstance().windowLayout.getChildAt(0);
        // A down and an up at (5, 5), 50 ms apart, with event times counted from 0.
        tapped.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        tapped.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 5, 5, 0));
    }

    /** The share sheet that the activity shows: its second thread's send button tapped, then Done. */
    static void sendToTheSecondThread(android.support.v4.app.FragmentActivity activity) throws InterruptedException {
        Fragment host = activity.getSupportFragmentManager().findFragmentByTag("bottom_sheet");
        // The sheet itself is the first child fragment of the tagged host.
        DirectShareSheetFragment sheet = (DirectShareSheetFragment) host.getChildFragmentManager().getFragments().get(0);
        // Waiting for exactly two recipients makes sure that row index 1 exists.
        waitFor(() -> sheet.adapter.recipients.size() == 2);
        android.support.v7.widget.RecyclerView list = sheet.recipientsRecyclerView;
        // Exact 1080×1920 specs with a layout create the row views; without them getChildAt would
        // find no children.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.getChildAt(1).findViewById(R.id.direct_share_recipient_send_button).performClick();
        // Done comes after the send button, because the share goes out when the sheet closes.
        sheet.doneButton.performClick();
    }
}
