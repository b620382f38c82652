/*
 * Checks that the share screen's thumbnail opens a preview whose hint header shows once the
 * account's own posts fill the grid. The backend rule serves the data folder held in a field. This
 * lets the test rewrite the user feed file after the creation flow starts and before the preview
 * loads it. The steps are: tap share on a new account's profile, write eight posts, pick and go
 * on, click the thumbnail, idle, then wait for the header to become visible.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import app.stub.BackendStandIn;
import com.dalnera.creation.fragment.FollowersShareFragment;
import com.dalnera.creation.fragment.ThumbnailPreviewFragment;
import info.greensoft.igplus.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

/**
 * The share screen's thumbnail opens the post preview before one's posts: with enough of them to fill its grid, its
 * header is the hint row.
 */
@RunWith(RobolectricTestRunner.class)
public class PreviewHintTest {
    /**
     * The folder the backend serves, with the account's feed file. It is kept in a field so the
     * test can rewrite that file while running.
     */
    private final File data = BackendTestSupport.dataWith("feed/user/7.json", feed -> feed);

    @Rule
    public final BackendStandIn.Running backend = new BackendStandIn.Running(this.data);

    @Test
    public void thePreviewHeaderTellsHowThePostWillLook() throws Exception {
        CreationActivity creation = CreationFlowTest.tapSharePhoto(CreationFlowTest.newAccountProfile());
        // Meanwhile the account has posted eight photos from elsewhere, which the preview's grid loads.
        StringBuilder items = new StringBuilder();
        // Builds eight comma-separated items, adding a comma before each one after the first. For
        // example, i = 1 gives id "701_7" with pk "701", and i = 8 gives "708_7" with pk "708".
        for (int i = 1; i <= 8; i++) {
            items.append(i > 1 ? "," : "").append("{\"id\":\"70").append(i).append("_7\",\"pk\":\"70").append(i)
                    .append("\",\"media_type\":1,\"taken_at\":1765690000,\"user\":{\"pk\":\"7\",\"username\":\"new.here\"}}");
        }
        // The feed file is rewritten before the share screen opens, so the preview's grid loads
        // these eight posts.
        Files.write(new File(this.data, "feed/user/7.json").toPath(), ("{\"status\":\"ok\",\"more_available\":false,\"items\":[" + items + "]}").getBytes("UTF-8"));
        FollowersShareFragment share = CreationFlowTest.pickAndGoOn(creation);
        share.getView().findViewById(R.id.metadata_thumbnail_container).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ThumbnailPreviewFragment preview = (ThumbnailPreviewFragment) creation.getSupportFragmentManager().findFragmentById(R.id.layout_container_main);
        // The header appears asynchronously once the grid's posts have loaded.
        BackendTestSupport.waitFor(() -> preview.previewHeader.getContentView().getVisibility() == View.VISIBLE);
        TextView hint = (TextView) preview.previewHeader.getContentView().findViewById(R.id.hint);
        assertEquals("This is how your post will look.", hint.getText().toString());
    }
}
