package com.dalnera.reels.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import app.stub.BackendStandIn;
import app.ui.DirectQuickReplyFragment;
import app.ui.DirectThreadFragment;
import app.ui.QuickReplyRepository;
import com.dalnera.modal.ModalActivity;
import info.greensoft.igplus.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The thread composer's quick reply button opens the saved quick replies; the one tapped goes to the thread. */
@RunWith(RobolectricTestRunner.class)
public class DirectQuickReplyTest {
    @Rule
    public final BackendStandIn.Running backend = new BackendStandIn.Running();

    @Test
    public void quickReplyPickedInTheSheetIsSentToTheThread() throws Exception {
        DirectThreadFragment thread = DirectTestSupport.openThread();
        ViewerTestSupport.await(() -> thread.thread != null && !thread.refreshing);
        // A reply the account saved on this device (the screen that adds one is not in the app).
        QuickReplyRepository.forSession(thread.session).add("running late, sorry");

        thread.getView().findViewById(R.id.row_thread_composer_quick_reply).performClick();
        ModalActivity sheetActivity = Robolectric.buildActivity(ModalActivity.class, shadowOf(thread.getActivity()).getNextStartedActivity()).setup().get();
        DirectQuickReplyFragment sheet = (DirectQuickReplyFragment) sheetActivity.getSupportFragmentManager().getFragments().get(0);
        RecyclerView list = sheet.textList;
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1000);
        TextView reply = (TextView) list.getChildAt(0);
        assertEquals("running late, sorry", reply.getText().toString());

        reply.performClick();
        assertTrue(sheetActivity.isFinishing());
        ViewerTestSupport.await(() -> new java.util.ArrayList<>(backend.standIn.sent).stream().anyMatch(s -> s.startsWith("POST direct_v2/threads/broadcast/text ")
                && s.contains("thread_ids=%5B%22340282366841710300949128114477310087%22%5D") && s.contains("text=running+late%2C+sorry")));
    }
}
