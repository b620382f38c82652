/*
 * Opens a new message from the direct inbox's add button, picks two people in the recipient
 * picker, removes the first token with a tap and the delete key, and checks that the thread
 * started by the send button gets only the recipient left. Tokens are child views of the
 * recipients container placed before the search field, so their order and count are read straight
 * from it.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dalnera.modal.ModalActivity;
import info.greensoft.igplus.R;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A new message's recipient field: each person picked from the search becomes a token before the field, a tapped token goes with the delete key, and the message goes to those left. */
@RunWith(RobolectricTestRunner.class)
public class RecipientFieldTest extends BackendTestSupport {
    @Test
    public void pickedPeopleBecomeTokensThatTheDeleteKeyRemoves() throws Exception {
        DirectInboxFragment inbox = DirectInboxTest.openInbox();
        java.util.ArrayList<View> plus = new java.util.ArrayList<>();
        inbox.mView.findViewsWithText(plus, inbox.getString(R.string.action_bar_button_add), View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        plus.get(0).performClick();
        // The add button's started intent is replayed to build the modal that holds the picker.
        ModalActivity modal = Robolectric.buildActivity(ModalActivity.class, shadowOf(inbox.getActivity()).getNextStartedActivity()).setup().get();
        DirectThreadToggleFragment picker = (DirectThreadToggleFragment) modal.getSupportFragmentManager().getFragments().get(0);
        EditText field = picker.mView.findViewById(R.id.search_edit_text);
        ListView people = picker.mView.findViewById(R.id.direct_search_results);
        ViewGroup tokens = picker.mView.findViewById(R.id.recipients_container);
        // The count with an empty field, kept to check the search is reset after a pick.
        int everyone = people.getAdapter().getCount();
        String first = (String) people.getAdapter().getItem(0);
        String second = (String) people.getAdapter().getItem(1);
        // Typing filters the list; the loop walks from position 0 to the second person's row, so
        // it relies on the filtered list holding that person.
        field.setText(second);
        int found = 0;
        while (!second.equals(people.getAdapter().getItem(found))) {
            found++;
        }
        // The pick goes by position and id alone, with no row view.
        people.performItemClick(null, found, found);
        // The token stands before the field, which is empty again and lists everyone.
        assertEquals(second, ((TextView) tokens.getChildAt(0)).getText().toString());
        assertEquals("", field.getText().toString());
        assertEquals(everyone, people.getAdapter().getCount());
        // With the field cleared the list holds everyone again, so position 0 is the first person.
        people.performItemClick(null, 0, 0);
        // Two tokens, then the field's tap area and the field.
        assertEquals(4, tokens.getChildCount());

        View token = tokens.getChildAt(0);
        // The tap selects the token, so the delete key removes that token rather than text from
        // the field.
        token.performClick();
        token.onKeyDown(KeyEvent.KEYCODE_DEL, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
        // With the second person's token gone, the first person's token moves to the front.
        assertEquals(first, ((TextView) tokens.getChildAt(0)).getText().toString());
        modal.getActionBarHelper().primaryButton.performClick();
        Intent thread = shadowOf(modal).getNextStartedActivity();
        assertEquals(first, picker.picked.get(0).getUsername());
        // The thread's arguments carry the recipient ids as a string list, holding just the first
        // person's id.
        assertEquals(Arrays.asList(picker.picked.get(0).getId()), thread.getBundleExtra(ModalActivity.EXTRA_FRAGMENT_ARGUMENTS).getStringArrayList("DirectThreadFragment.RECIPIENT_IDS"));
    }
}
