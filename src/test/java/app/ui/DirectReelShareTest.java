package app.ui;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import info.greensoft.igplus.R;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Stories shared in a conversation show in their rows: a mention, the viewer's reply to a story, a story sent on. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2400dp")
public class DirectReelShareTest extends BackendTestSupport {
    @Test
    public void sharedStoriesShowInTheirRows() throws Exception {
        DirectThreadFragment thread = DirectThreadTest.openThread("Weekend hike");
        Map<Class<?>, View> rows = rowsOf(DirectThreadTest.laidOut(thread));
        View mention = rows.get(ReelShareViewHolder.class);
        assertEquals("Mentioned you in their story", ((TextView) mention.findViewById(R.id.sender_info)).getText().toString());
        assertEquals("http://127.0.0.1:9/mia_trailhead.jpg", ((ReelShareViewHolder) holderOf(thread, mention)).image.E.getUrl());
        assertEquals(View.GONE, mention.findViewById(R.id.message).getVisibility());

        View reply = rows.get(MyReelResponseContent.class);
        assertEquals("You replied to their story", ((TextView) reply.findViewById(R.id.sender_info)).getText().toString());
        assertEquals("what a view!", ((TextView) reply.findViewById(R.id.message)).getText().toString());

        View story = rows.get(StoryShareContent2.class);
        assertEquals("Sent mia.holt's story", ((TextView) story.findViewById(R.id.sender_info)).getText().toString());
        assertEquals("look who's there", ((TextView) story.findViewById(R.id.message)).getText().toString());
    }

    static Map<Class<?>, View> rowsOf(RecyclerView list) {
        Map<Class<?>, View> rows = new HashMap<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.put(list.getChildViewHolder(list.getChildAt(i)).getClass(), list.getChildAt(i));
        }
        return rows;
    }

    private static Object holderOf(DirectThreadFragment thread, View row) {
        return thread.messageList.recyclerView.getChildViewHolder(row);
    }
}
