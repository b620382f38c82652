/*
 * Walks from a direct thread to its quick reply sheet and on into the editor. Each screen is a
 * ModalActivity built from the intent the previous screen started. The sheet must first list
 * nothing and show its empty text. After a reply is saved through the editor's action-bar button,
 * the same sheet instance must list one reply and hide the empty text.
 */
package com.dalnera.reels.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import app.stub.BackendStandIn;
import app.ui.DirectEditQuickReplyFragment;
import app.ui.DirectQuickReplyFragment;
import app.ui.DirectThreadFragment;
import app.ui.HashtagFollowButtonTest;
import com.dalnera.modal.ModalActivity;
import info.greensoft.igplus.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The thread composer's quick reply button opens the saved quick replies: with none saved, the sheet says so; its add button opens the editor, whose saved reply then lists in the sheet. */
@RunWith(RobolectricTestRunner.class)
public class DirectQuickReplyTest {
    @Rule
    public final BackendStandIn.Running backend = new BackendStandIn.Running();

    @Test
    public void aQuickReplySavedInTheEditorListsInTheSheet() throws Exception {
        DirectThreadFragment thread = DirectTestSupport.openThread();
        // The thread must be loaded and not refreshing before its composer buttons are used.
        ViewerTestSupport.await(() -> thread.thread != null && !thread.refreshing);
        thread.getView().findViewById(R.id.row_thread_composer_quick_reply).performClick();
        // The button starts an activity rather than showing the sheet in place, so the sheet is
        // reached by building a ModalActivity from that intent and taking its first fragment.
        ModalActivity sheetActivity = Robolectric.buildActivity(ModalActivity.class, shadowOf(thread.getActivity()).getNextStartedActivity()).setup().get();
        DirectQuickReplyFragment sheet = (DirectQuickReplyFragment) sheetActivity.getSupportFragmentManager().getFragments().get(0);
        assertEquals(0, sheet.textList.getAdapter().getItemCount());
        // withText finds the view that shows the empty-state string; that view's visibility is
        // what changes after the save.
        assertEquals(View.VISIBLE, HashtagFollowButtonTest.withText(sheet.getView(), sheet.getString(R.string.quick_reply_empty)).getVisibility());

        sheet.addButton.performClick();
        ModalActivity editorActivity = Robolectric.buildActivity(ModalActivity.class, shadowOf(sheetActivity).getNextStartedActivity()).setup().get();
        DirectEditQuickReplyFragment editor = (DirectEditQuickReplyFragment) editorActivity.getSupportFragmentManager().getFragments().get(0);
        editor.text.setText("Thanks, on my way!");
        // The action bar's primary button saves the typed reply.
        editorActivity.getActionBarHelper().primaryButton.performClick();
        // Idling lets the save reach the sheet, which is still alive in the first modal, before
        // its adapter count is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(1, sheet.textList.getAdapter().getItemCount());
        assertEquals(View.GONE, HashtagFollowButtonTest.withText(sheet.getView(), sheet.getString(R.string.quick_reply_empty)).getVisibility());
    }
}
