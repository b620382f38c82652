package app.ui;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.dalnera.mainactivity.MainActivity;
import info.greensoft.igplus.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The "..." of a home feed post from a followed hashtag shares the hashtag: the sheet opens, and a thread picked gets it as the sheet closes. */
@RunWith(RobolectricTestRunner.class)
public class HashtagShareTest extends BackendTestSupport {
    @Test
    public void aHashtagIsSharedToAThread() throws Exception {
        MainActivity activity = startApp();
        FeedProfileHeaderHolder header = (FeedProfileHeaderHolder) CommentThreadTest.feedPostsView(activity, "204_102", R.id.row_feed_profile_header).getTag();
        header.getMoreButton().performClick();
        PostOptionsMenuTest.pick(activity.getString(R.string.action_bar_button_share));
        shadowOf(Looper.getMainLooper()).idle();
        DirectShareSheetFragment sheet = (DirectShareSheetFragment) activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof DirectShareSheetFragment).findFirst().get();
        waitFor(() -> sheet.adapter.recipients.size() == 2);
        android.support.v7.widget.RecyclerView list = sheet.recipientsRecyclerView;
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.getChildAt(1).findViewById(R.id.direct_share_recipient_send_button).performClick();
        // A sheet without a post has no done step: a tap above it closes it, and what was picked goes.
        android.view.ViewGroup screen = activity.findViewById(android.R.id.content);
        screen.getChildAt(screen.getChildCount() - 2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        waitFor(() -> this.backend.standIn.sent.stream().anyMatch(s -> s.startsWith("POST direct_v2/threads/broadcast/hashtag ")));
        String sent = this.backend.standIn.sent.stream().filter(s -> s.startsWith("POST direct_v2/threads/broadcast/hashtag ")).findFirst().get();
        assertTrue(sent, sent.contains("340282366841710300949128114477310088") && sent.contains("hashtag_id=17"));
    }
}
