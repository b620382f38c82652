package com.dalnera.reels.fragment;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import app.stub.BackendStandIn;
import app.ui.DirectThreadFragment;
import app.ui.ExperimentValue;
import app.ui.ThreadComposer;
import info.greensoft.igplus.R;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The thread with a story's author opens from the reply sheet's title, loads the conversation and sends what is typed in it. */
@RunWith(RobolectricTestRunner.class)
public class DirectThreadTest {
    @Rule
    public final BackendStandIn.Running backend = new BackendStandIn.Running();

    @After
    public void resetFlag() {
        ExperimentValue.override("feedbackEntryPointEnabled", null);
    }

    @Test
    public void threadLoadsItsMessagesAndSendsTheTypedOne() throws Exception {
        DirectThreadFragment thread = DirectTestSupport.openThread();
        ViewerTestSupport.await(() -> thread.thread != null && !thread.refreshing);
        assertEquals("friend", ((TextView) thread.getView().findViewById(R.id.direct_thread_title)).getText().toString());
        assertArrayEquals(new String[] {"dinner tonight?", "the place: http://example.com/cafe", "see you at 8"}, DirectTestSupport.rowTexts(thread));

        ThreadComposer composer = (ThreadComposer) thread.composer;
        composer.editText.setText("on my way");
        composer.sendButton.performClick();
        ViewerTestSupport.await(() -> "on my way".equals(thread.adapter.items.get(thread.adapter.getItemCount() - 1).message.text));
        ViewerTestSupport.await(() -> new java.util.ArrayList<>(backend.standIn.sent).stream().anyMatch(s -> s.startsWith("POST direct_v2/threads/broadcast/text ")
                && s.contains("thread_ids=%5B%22340282366841710300949128171234567890%22%5D") && s.contains("text=on+my+way")));
    }
}
