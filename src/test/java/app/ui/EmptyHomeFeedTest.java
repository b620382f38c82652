package app.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import app.stub.BackendStandIn;
import com.dalnera.mainactivity.MainActivity;
import com.dalnera.modal.ModalActivity;
import info.greensoft.igplus.R;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.stream.Stream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A home feed with no posts shows its empty state, whose button opens the find-people screen. */
@RunWith(RobolectricTestRunner.class)
public class EmptyHomeFeedTest {
    @Rule
    public final BackendStandIn.Running backend = new BackendStandIn.Running(withTimeline("{\"status\":\"ok\",\"more_available\":false,\"items\":[]}"));

    // The backend's data, but with this timeline (here one with no posts).
    static File withTimeline(String timeline) {
        try {
            Path from = new File("stubs/server/data").toPath();
            Path to = Files.createTempDirectory("empty-timeline");
            try (Stream<Path> files = Files.walk(from)) {
                for (Path file : (Iterable<Path>) files::iterator) {
                    Path target = to.resolve(from.relativize(file).toString());
                    if (Files.isDirectory(file)) {
                        Files.createDirectories(target);
                    } else {
                        Files.copy(file, target, StandardCopyOption.REPLACE_EXISTING);
                    }
                }
            }
            Files.write(to.resolve("feed/timeline.json"), timeline.getBytes("UTF-8"));
            return to.toFile();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    @Test
    public void anEmptyFeedOffersToFindPeopleToFollow() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        MainFeedFragment feed = (MainFeedFragment) main.getSupportFragmentManager().findFragmentByTag(TabType.FEED.toString());
        ListView list = feed.getListView();
        View[] empty = new View[1];
        for (int i = 0; i < 300 && empty[0] == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            empty[0] = list.findViewById(R.id.empty_state_view_title);
        }
        assertEquals(main.getString(R.string.nux_main_feed_empty_title), ((TextView) empty[0]).getText().toString());

        View button = ((View) empty[0].getParent()).findViewById(R.id.empty_state_view_primary_button);
        assertEquals(main.getString(MainFeedEmptyAdapter.getTitleResId(feed.session)), ((TextView) button).getText().toString());
        shadowOf(main).clearNextStartedActivities();
        button.performClick();
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals("NUX_MAIN_SCREEN", opened.getBundleExtra(ModalActivity.EXTRA_FRAGMENT_ARGUMENTS).getString("find_friends_entry_point"));
    }
}
