package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import com.dalnera.modal.ModalActivity;
import info.greensoft.igplus.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A group thread's details name the group: its group name row shows the title, and the name typed in its group name row goes to direct_v2/threads/<id>/update_title/ on the done key; the open thread shows the answer's name. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2400dp")
public class RenameGroupThreadTest extends BackendTestSupport {
    @Test
    public void groupNameRowRenamesTheThread() throws Exception {
        DirectThreadFragment thread = DirectThreadTest.openThread("Weekend hike");
        thread.titleView.performClick();
        ModalActivity modal = Robolectric.buildActivity(ModalActivity.class, shadowOf(thread.getActivity()).getNextStartedActivity()).setup().get();
        DirectThreadDetailsFragment details = (DirectThreadDetailsFragment) modal.getSupportFragmentManager().getFragments().get(0);
        waitFor(() -> details.adapter.getCount() > 0);
        ListView list = details.getListView();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        EditText name = (EditText) list.findViewById(R.id.row_edit_text_content);
        assertEquals("Weekend hike", name.getText().toString());
        name.setText("  Lake trip ");
        name.onEditorAction(EditorInfo.IME_ACTION_DONE);

        waitFor(() -> this.backend.standIn.sent.toString().contains("POST direct_v2/threads/340282366841710300949128114477310088/update_title"));
        assertTrue(this.backend.standIn.sent.toString(), this.backend.standIn.sent.toString().contains("title=Lake+trip"));
        // The open thread shows the answer's name.
        waitFor(() -> "Lake trip".contentEquals(thread.titleView.getText()));
    }
}
