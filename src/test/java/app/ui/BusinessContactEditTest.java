package app.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.dalnera.mainactivity.MainActivity;
import com.dalnera.modal.ModalActivity;
import com.dalnera.profile.fragment.UserDetailFragment;
import info.greensoft.igplus.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** A business account's edit profile opens its contact options; Save refuses an invalid email, then sends the contact update and closes. */
@RunWith(RobolectricTestRunner.class)
public class BusinessContactEditTest extends BackendTestSupport {
    @Test
    public void contactOptionsSaveChecksTheEmailThenSendsTheUpdate() throws Exception {
        MainActivity main = startApp();
        main.session.getUser().business = true;
        ((ViewGroup) main.findViewById(R.id.main_tab_bar)).getChildAt(TabType.PROFILE.ordinal()).performClick();
        ListView list = ((UserDetailFragment) main.getSupportFragmentManager().findFragmentByTag(TabType.PROFILE.toString())).getListView();
        waitFor(() -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            View count = list.findViewById(R.id.row_profile_header_textview_followers_count);
            return count != null && "1.2K".equals(((android.widget.TextView) count).getText().toString());
        });
        shadowOf(main).clearNextStartedActivities();
        list.findViewById(R.id.row_profile_header_text_button).performClick();
        ModalActivity edit = openedModal(main);
        edit.findViewById(R.id.contact_text).performClick();

        ModalActivity contact = openedModal(edit);
        EditText email = contact.findViewById(R.id.email);
        email.setText("not an email");
        contact.findViewById(R.id.save).performClick();
        assertEquals("Please enter a valid email address.", ShadowToast.getTextOfLatestToast());

        email.setText("shop@example.com");
        contact.findViewById(R.id.save).performClick();
        assertEquals(false, contact.findViewById(R.id.save).isEnabled());
        waitFor(() -> contact.isFinishing());
        assertEquals(true, this.backend.standIn.requests.contains("POST /api/v1/accounts/update_business_info/"));
        assertEquals("shop@example.com", main.session.getUser().email);
    }
}
