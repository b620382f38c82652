/*
 * Launches SpotlightFeedFragment the way the app would and checks its title bar and feed. A bare
 * host activity and session are built, and the first post is put in MediaCache.instance.
 * ModalLauncher then starts the modal from the host, and the recorded intent is built into a real
 * ModalActivity by hand. The title bar and module name are checked at once, while the chained
 * posts arrive asynchronously and are awaited in the feed controller's item store.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.dalnera.modal.ModalActivity;
import info.greensoft.igplus.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The spotlight feed: its title and super title over its first post, then the posts chained from it (discover/chaining_experience_feed/). */
@RunWith(RobolectricTestRunner.class)
public class SpotlightFeedTest extends BackendTestSupport {
    @Test
    public void spotlightFeedShowsItsFirstPostThenThePostsChainedFromIt() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        UserSession session = SessionFactory.create(host, new User("34", "explorer"), null, false);
        Media first = new Media();
        first.id = "501";
        // The initial_media_id argument names this id, and the store's first item is checked
        // against this same cached object.
        MediaCache.instance.put(first);
        Bundle arguments = new Bundle();
        arguments.putString("spotlight_type", "hashtag");
        arguments.putString("spotlight_id", "sunset");
        arguments.putString("initial_media_id", "501");
        arguments.putString("title_bar_title", "#sunset");
        arguments.putString("title_bar_super_title", "Spotlight");
        // Under Robolectric launching only records the intent on the host, so the next started
        // intent is built into a ModalActivity explicitly.
        new ModalLauncher(ModalActivity.class, SpotlightFeedFragment.class.getName(), arguments, host, session.getUserId()).launch(host);
        ModalActivity modal = Robolectric.buildActivity(ModalActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        SpotlightFeedFragment spotlight = (SpotlightFeedFragment) modal.getSupportFragmentManager().getFragments().get(0);

        assertEquals("#sunset", ((TextView) modal.findViewById(R.id.feed_title)).getText().toString());
        assertEquals("Spotlight", ((TextView) modal.findViewById(R.id.feed_type)).getText().toString());
        // The module name ends with the spotlight_type argument, here hashtag.
        assertEquals("feed_contextual_spotlight_hashtag", spotlight.getModuleName());
        FeedItemStore posts = spotlight.feedController.adapterHelper.store;
        // Three items: the cached first post followed by the posts chained from it, the last with
        // id 602.
        waitFor(() -> posts.items.size() == 3);
        assertEquals(first, posts.items.get(0));
        assertEquals("602", ((FeedItem) posts.items.get(2)).getId());
        assertEquals(3, spotlight.getListView().getAdapter().getCount());
    }
}
