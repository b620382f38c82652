/*
 * Opens a home feed post's comment thread, reads its last row from the adapter, clicks the link
 * span in that row and checks the view intent it starts. waitFor polls until the last row is a
 * TextView, since that row may not be there at first.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dalnera.mainactivity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A home feed post whose original post gathered likes ends its comment thread with a line telling them, whose link opens that post. */
@RunWith(RobolectricTestRunner.class)
public class OriginalPostEngagementTest extends BackendTestSupport {
    @Test
    public void threadTellsTheOriginalPostsLikesAndOpensIt() throws Exception {
        MainActivity main = startApp();
        ListView list = CommentThreadTest.openFeedPostsThread(main, "202_102").getListView();
        // A one-element array lets the lambda hand the found row out, as captured locals must be
        // effectively final.
        TextView[] line = new TextView[1];
        waitFor(() -> {
            View last = list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);
            line[0] = last instanceof TextView ? (TextView) last : null;
            // A last row that isn't a TextView counts as not yet loaded.
            return line[0] != null;
        });
        assertEquals("14 likes on the original post", line[0].getText().toString());
        Spanned text = (Spanned) line[0].getText();
        // The first OriginalPostSpan is clicked directly, as a tap on the link would.
        text.getSpans(0, text.length(), OriginalPostSpan.class)[0].onClick(line[0]);
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("http://127.0.0.1/p/202_original/", opened.getDataString());
    }
}
