package app.ui;

import java.io.File;

import info.greensoft.igplus.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The place's posts (feed/location/<id>/) fail to load: the page that the story's location sticker opens says so (ErrorCallback). */
@RunWith(RobolectricTestRunner.class)
public class LocationFeedErrorTest extends BackendTestSupport {
    @Override
    File data() {
        return dataWith("feed/location/212988663.json", feed -> "{\"status\":\"fail\",\"message\":\"not found\"}");
    }

    @Test
    public void aPlaceWhosePostsFailToLoadShowsTheError() throws Exception {
        LocationFeedFragment page = LocationPageTest.openPlacePage();
        waitFor(() -> page.getString(R.string.error_msg).equals(ShadowToast.getTextOfLatestToast()));
    }
}
