package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import app.stub.BackendStandIn;
import com.dalnera.mainactivity.MainActivity;
import info.greensoft.igplus.R;

import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A post's comment button opens its thread: the comments load from the backend, and a like flips. */
@RunWith(RobolectricTestRunner.class)
public class CommentThreadTest {
    private BackendStandIn backend;

    /** The screen under the post: the feed's place in the tab host, with the feed's composer settings. */
    public static class FeedHost extends BaseFragment implements ComposerSettings {
        @Override
        public String getModuleName() {
            return "feed_timeline";
        }

        @Override
        public boolean isOrganicEligible() {
            return true;
        }

        @Override
        public boolean isSponsoredEligible() {
            return false;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            return new FrameLayout(inflater.getContext());
        }
    }

    @Before
    public void startBackend() throws Exception {
        this.backend = BackendStandIn.start();
        System.setProperty(ApiRequest.BASE_URL_PROPERTY, this.backend.baseUrl());
    }

    @After
    public void stopBackend() {
        System.clearProperty(ApiRequest.BASE_URL_PROPERTY);
        this.backend.stop();
    }

    static void waitFor(Callable<Boolean> condition) throws Exception {
        long deadline = System.currentTimeMillis() + 10000;
        while (!condition.call() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(condition.call());
    }

    static View rowWithText(ListView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView body = list.getChildAt(i).findViewById(R.id.row_comment_textview);
            if (body != null && body.getText().toString().equals(text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void opensLoadsLikesAndPosts() throws Exception {
        UserSession session = SessionFactory.create(null, new User("1", "viewer"), null, false);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        FeedHost host = new FeedHost();
        activity.getSupportFragmentManager().beginTransaction().add(R.id.main_tab_content, host, "FEED").commitNow();
        FeedItem item = new FeedItem();
        item.id = "m1";
        item.media = new Media();
        item.media.id = "m1";
        item.media.user = item.user = new User("2", "friend");
        ComposerButtonBinder binder = new ComposerButtonBinder(activity, session, new ComposerConfig(host, session, host));
        new ComposerButtonClickListener(binder, item, new CarouselState(item)).onClick(null);
        shadowOf(Looper.getMainLooper()).idle();

        CommentThreadFragment2 thread = null;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof CommentThreadFragment2) {
                thread = (CommentThreadFragment2) fragment;
            }
        }
        assertNotNull(thread);
        final ListView list = thread.getListView();
        waitFor(() -> rowWithText(list, "alice Lovely view") != null);
        assertNotNull(rowWithText(list, "friend A day at the lake"));

        rowWithText(list, "alice Lovely view").findViewById(R.id.row_comment_like_button).performClick();
        Comment liked = thread.media.commentStore.getComments().get(0);
        assertEquals("c1", liked.getCommentId());
        assertTrue(liked.liked);
        assertEquals(4, liked.likeCount);

    }
}
