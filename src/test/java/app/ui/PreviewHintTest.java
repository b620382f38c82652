package app.ui;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.dalnera.creation.fragment.ThumbnailPreviewFragment;
import com.dalnera.mainactivity.MainActivity;
import com.dalnera.modal.ModalActivity;
import info.greensoft.igplus.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The post preview's header above the grid of one's posts is the hint row. Only the creation flow's THUMBNAIL_VIEW
 * step (part 14) opens the preview, so it comes up by its name in the app's modal host.
 */
@RunWith(RobolectricTestRunner.class)
public class PreviewHintTest extends BackendTestSupport {
    @Test
    public void thePreviewHeaderTellsHowThePostWillLook() {
        MainActivity main = startApp();
        Intent intent = new Intent(main, ModalActivity.class)
                .putExtra(ModalActivity.EXTRA_FRAGMENT_NAME, ThumbnailPreviewFragment.class.getName())
                .putExtra(ModalActivity.EXTRA_USER_ID, main.session.userId);
        ModalActivity modal = Robolectric.buildActivity(ModalActivity.class, intent).setup().get();
        ThumbnailPreviewFragment preview = (ThumbnailPreviewFragment) modal.getSupportFragmentManager().getFragments().get(0);
        TextView hint = (TextView) preview.D.getContentView().findViewById(R.id.hint);
        assertEquals("This is how your post will look.", hint.getText().toString());
    }
}
