package app.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dalnera.mainactivity.MainActivity;
import com.dalnera.modal.ModalActivity;
import info.greensoft.igplus.R;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** From the home feed's direct button, the inbox's thread opens: it loads the conversation and sends what is typed in it. */
@RunWith(RobolectricTestRunner.class)
public class DirectThreadTest extends BackendTestSupport {
    @Test
    public void threadLoadsItsMessagesAndSendsTheTypedOne() throws Exception {
        DirectThreadFragment thread = openThread();
        assertEquals("ava.lind", ((TextView) thread.getView().findViewById(R.id.direct_thread_title)).getText().toString());
        RecyclerView list = laidOut(thread);
        ArrayList<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(R.id.direct_text_message_text_view);
            if (text != null) {
                texts.add(text.getText().toString());
            }
        }
        assertArrayEquals(new String[] {"dinner tonight?", "the place: http://example.com/cafe", "See you at six?"}, texts.toArray());

        ThreadComposer composer = (ThreadComposer) thread.composer;
        composer.editText.setText("on my way");
        composer.sendButton.performClick();
        waitFor(() -> "on my way".equals(thread.adapter.items.get(thread.adapter.getItemCount() - 1).message.text));
        waitFor(() -> new ArrayList<>(this.backend.standIn.sent).stream().anyMatch(s -> s.startsWith("POST direct_v2/threads/broadcast/text ")
                && s.contains("thread_ids=%5B%22340282366841710300949128114477310087%22%5D") && s.contains("text=on+my+way")));
    }

    /** Each kind of message shows in its own row: a like from the other side shows as a heart with her face. */
    @Test
    public void threadShowsEachKindOfMessageInItsRow() throws Exception {
        RecyclerView list = laidOut(openThread());
        RecyclerView.ViewHolder like = list.getChildViewHolder(list.getChildAt(list.getChildCount() - 1));
        assertTrue(like instanceof DirectLikeViewHolder);
        assertEquals(View.VISIBLE, like.itemView.findViewById(R.id.sender_avatar).getVisibility());
        assertTrue(((DirectLikeViewHolder) like).getMessageContentView() instanceof ImageView);
    }

    // From the home feed's direct button, the inbox's row with ava.lind.
    private DirectThreadFragment openThread() throws Exception {
        MainActivity main = startApp();
        ViewGroup bar = ActionBarHelper.from(main).actionBar;
        for (int i = 0; i < bar.getChildCount(); i++) {
            if (main.getString(R.string.message).contentEquals(String.valueOf(bar.getChildAt(i).getContentDescription()))) {
                bar.getChildAt(i).performClick();
            }
        }
        DirectInboxFragment inbox = (DirectInboxFragment) openedModal(main).getSupportFragmentManager().getFragments().get(0);
        waitFor(() -> inbox.inboxController.inboxAdapter.hasThreads());
        ListView threads = ((ThreadListViewList) inbox.inboxController.threadListView).listView;
        for (int i = 0; i < threads.getAdapter().getCount(); i++) {
            View row = threads.getAdapter().getView(i, null, threads);
            TextView name = row.findViewById(R.id.row_inbox_username);
            if (name != null && "ava.lind".contentEquals(name.getText())) {
                row.performClick();
                break;
            }
        }
        ModalActivity modal = Robolectric.buildActivity(ModalActivity.class, shadowOf(inbox.getActivity()).getNextStartedActivity()).setup().get();
        DirectThreadFragment thread = (DirectThreadFragment) modal.getSupportFragmentManager().getFragments().get(0);
        waitFor(() -> thread.thread != null && !thread.refreshing);
        return thread;
    }

    private static RecyclerView laidOut(DirectThreadFragment thread) {
        RecyclerView list = thread.messageList.recyclerView;
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list;
    }
}
