package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.dalnera.direct.fragment.visual.DirectVisualMessageActionLogChronologicalFragment;
import com.dalnera.direct.fragment.visual.DirectVisualMessageActionLogPriorityFragment;
import com.dalnera.modal.ModalActivity;
import info.greensoft.igplus.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A disappearing message's action log (no first-commit screen opens it): by priority, each recipient once with what matters most; in time order, every action, a recipient's with their picture. */
@RunWith(RobolectricTestRunner.class)
public class VisualMessageActionLogTest extends BackendTestSupport {
    @Test
    public void theLogListsEachRecipientByPriorityAndEveryActionInTimeOrder() throws Exception {
        startApp();
        DirectVisualMessageActionLogPriorityFragment priority = (DirectVisualMessageActionLogPriorityFragment) open(DirectVisualMessageActionLogPriorityFragment.class.getName());
        RecyclerView rows = priority.getView().findViewById(R.id.recycler_view);
        waitFor(() -> rows.getAdapter().getItemCount() == 3);
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1920);
        assertEquals("amy", text(rows, 0, R.id.direct_action_row_name));
        assertEquals("Screenshot", text(rows, 0, R.id.direct_action_row_status));
        assertEquals("ben", text(rows, 1, R.id.direct_action_row_name));
        assertEquals("Opened", text(rows, 1, R.id.direct_action_row_status));
        assertEquals("Sent", text(rows, 2, R.id.direct_action_row_status));
        priority.getView().findViewById(R.id.header_done_button).performClick();
        assertTrue(priority.getActivity().isFinishing());

        DirectVisualMessageActionLogChronologicalFragment chronological = (DirectVisualMessageActionLogChronologicalFragment) open(DirectVisualMessageActionLogChronologicalFragment.class.getName());
        waitFor(() -> chronological.mRecyclerView.getAdapter().getItemCount() == 4);
        chronological.mRecyclerView.measure(0, 0);
        chronological.mRecyclerView.layout(0, 0, 1080, 1920);
        assertEquals("Sent", text(chronological.mRecyclerView, 0, R.id.direct_action_row_status));
        assertEquals("Opened by amy", text(chronological.mRecyclerView, 1, R.id.direct_action_row_status));
        assertEquals("Screenshot taken by amy", text(chronological.mRecyclerView, 3, R.id.direct_action_row_status));
    }

    private static Object open(String fragmentName) {
        Bundle arguments = new Bundle();
        arguments.putString(SessionFactory.USER_ID_KEY, "1");
        arguments.putString(ActionLogLoader.ARGUMENT_THREAD_ID, "340282366841710300949128114477310087");
        arguments.putString(ActionLogLoader.ARGUMENT_ITEM_ID, "29001");
        Intent intent = new Intent().putExtra(ModalActivity.EXTRA_FRAGMENT_NAME, fragmentName).putExtra(ModalActivity.EXTRA_FRAGMENT_ARGUMENTS, arguments);
        return Robolectric.buildActivity(ModalActivity.class, intent).setup().get().getSupportFragmentManager().findFragmentByTag(fragmentName);
    }

    private static String text(RecyclerView rows, int position, int id) {
        return ((TextView) rows.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }
}
