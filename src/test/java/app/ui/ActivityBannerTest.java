/*
 * Replaces the backend's news/inbox.json answer with a failed status, opens the NEWS tab, and
 * expects its parent fragment's banner toast to be visible with the could-not-refresh text.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.dalnera.mainactivity.MainActivity;
import info.greensoft.igplus.R;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The activity feed's refresh (news/inbox/) fails: the activity tab says so in its banner toast. */
@RunWith(RobolectricTestRunner.class)
public class ActivityBannerTest extends BackendTestSupport {
    @Override
    File data() {
        // The lambda ignores the file's existing content and returns a body whose status is fail,
        // so the feed's load fails.
        return dataWith("news/inbox.json", inbox -> "{\"status\":\"fail\",\"message\":\"try again\"}");
    }

    @Test
    public void aFailedRefreshShowsTheBanner() throws Exception {
        MainActivity main = startApp();
        ((ViewGroup) main.findViewById(R.id.main_tab_bar)).getChildAt(TabType.NEWS.ordinal()).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ParentFragment tab = (ParentFragment) main.getSupportFragmentManager().findFragmentByTag(TabType.NEWS.toString());
        // The toast appears after the failed request answers, so it is polled for rather than read
        // right after the tap.
        waitFor(() -> tab.bannerToast != null);
        assertNotNull(tab.bannerToast);
        assertEquals(main.getString(R.string.could_not_refresh_feed), tab.bannerToast.getText().toString());
        assertEquals(View.VISIBLE, tab.bannerToast.getVisibility());
    }
}
