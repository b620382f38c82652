package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.dalnera.mainactivity.MainActivity;
import com.dalnera.modal.ModalActivity;
import com.dalnera.profile.fragment.UserDetailFragment;
import info.greensoft.igplus.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** A business account's edit profile opens the page picker: a page linked to another account is refused, another is linked and named on the page row. */
@RunWith(RobolectricTestRunner.class)
public class PageLinkTest extends BackendTestSupport {
    /** The signed-in account's session outlives the test: it goes back to a personal account with no page. */
    @After
    public void backToAPersonalAccount() {
        User user = SignedInAccount.restore(null).getUser();
        user.business = false;
        user.facebookPageName = null;
    }

    @Test
    public void pickingAPageLinksItUnlessAnotherAccountHasIt() throws Exception {
        MainActivity main = startApp();
        main.session.getUser().business = true;
        ((ViewGroup) main.findViewById(R.id.main_tab_bar)).getChildAt(TabType.PROFILE.ordinal()).performClick();
        ListView profile = ((UserDetailFragment) main.getSupportFragmentManager().findFragmentByTag(TabType.PROFILE.toString())).getListView();
        waitFor(() -> {
            profile.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            profile.layout(0, 0, 1080, 1920);
            View count = profile.findViewById(R.id.row_profile_header_textview_followers_count);
            return count != null && "1.2K".equals(((TextView) count).getText().toString());
        });
        shadowOf(main).clearNextStartedActivities();
        profile.findViewById(R.id.row_profile_header_text_button).performClick();
        ModalActivity modal = openedModal(main);
        waitFor(() -> modal.findViewById(R.id.business_page) != null && modal.findViewById(R.id.business_page).isShown());
        modal.findViewById(R.id.business_page).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        PageLinkFragment picker = (PageLinkFragment) modal.getSupportFragmentManager().getFragments().get(0);
        waitFor(() -> picker.adapter.getCount() == 2 && picker.adapter.isEnabled(0));
        ListView pages = (ListView) ((ViewGroup) picker.getView()).getChildAt(3);
        pages.performItemClick(null, 1, 1);
        ShadowDialog.getLatestDialog().findViewById(R.id.primary_button_row).performClick();
        assertTrue(EditProfileTest.shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Page linked to amy"));
        assertEquals(false, backend.standIn.requests.contains("POST /api/v1/accounts/update_business_info/"));

        ShadowDialog.getLatestDialog().findViewById(R.id.primary_button_row).performClick();
        waitFor(() -> picker.adapter.getCount() == 2 && picker.adapter.isEnabled(0));
        pages.performItemClick(null, 0, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.primary_button_row).performClick();
        waitFor(() -> modal.findViewById(R.id.page_text) != null && modal.findViewById(R.id.page_text).isShown());
        assertTrue(backend.standIn.sent.contains("POST accounts/update_business_info page_id=501"));
        assertEquals("Corner Bakery", ((TextView) modal.findViewById(R.id.page_text)).getText().toString());
    }
}
