package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.dalnera.creation.fragment.ManageDraftsFragment;
import com.dalnera.mainactivity.MainActivity;
import com.dalnera.modal.ModalActivity;
import com.dalnera.pendingmedia.store.PendingMediaStore;
import info.greensoft.igplus.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

/**
 * The drafts screen shows the viewer's unposted feed posts; Edit starts selecting, a tap picks a draft, and Discard
 * asks with the count and drops it. Nothing in the build opens the screen yet (the creation flow's MANAGE_DRAFTS
 * step is part 14's), so it comes up by its name in the app's modal host.
 */
@RunWith(RobolectricTestRunner.class)
public class ManageDraftsTest extends BackendTestSupport {
    @After
    public void dropDrafts() {
        PendingMediaStore.getInstance().remove("draft_photo");
        PendingMediaStore.getInstance().remove("draft_video");
    }

    @Test
    public void editPicksADraftAndDiscardDropsItAfterAsking() {
        MainActivity main = startApp();
        saveDraft("draft_photo", main.session.userId, false);
        saveDraft("draft_video", main.session.userId, true);
        Intent intent = new Intent(main, ModalActivity.class)
                .putExtra(ModalActivity.EXTRA_FRAGMENT_NAME, ManageDraftsFragment.class.getName())
                .putExtra(ModalActivity.EXTRA_USER_ID, main.session.userId);
        ModalActivity modal = Robolectric.buildActivity(ModalActivity.class, intent).setup().get();
        ManageDraftsFragment drafts = (ManageDraftsFragment) modal.getSupportFragmentManager().getFragments().get(0);
        GridView grid = (GridView) drafts.getView();
        assertEquals(2, grid.getAdapter().getCount());
        View video = grid.getAdapter().getView(1, null, grid);
        assertEquals("0:07", ((TextView) video.findViewById(R.id.video_duration)).getText().toString());

        actionButton(modal, "Edit").performClick();
        View photo = grid.getAdapter().getView(0, null, grid);
        assertEquals(View.VISIBLE, photo.findViewById(R.id.media_toggle).getVisibility());
        photo.findViewById(R.id.draft_imageview).performClick();
        actionButton(modal, "Discard").performClick();
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertNotNull(HashtagFollowButtonTest.withText(dialog, "Discard 1 draft?"));

        HashtagFollowButtonTest.withText(dialog, "Discard").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(PendingMediaStore.getInstance().get("draft_photo"));
        assertEquals(1, grid.getAdapter().getCount());
        actionButton(modal, "Edit");
    }

    private static void saveDraft(String key, String userId, boolean video) {
        MediaItem item = new MediaItem();
        item.pendingId = key;
        item.userId = userId;
        item.videoMedia = video;
        item.clip.durationMs = video ? 7000 : 0;
        PendingMediaStore.getInstance().put(key, item);
    }

    private static View actionButton(ModalActivity modal, String label) {
        ArrayList<View> found = new ArrayList<>();
        modal.getActionBarHelper().actionBar.findViewsWithText(found, label, View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, found.size());
        return found.get(0);
    }
}
