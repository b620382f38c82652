/*
 * The feed is opened, the first call-to-action row is found, its chevron is clicked and the
 * LeadAdsFragment is taken from the opened modal. The form's fields come from the backend, so the
 * test waits for three holders and casts them by position: a text question, a select question and
 * a disclaimer checkbox. It then submits twice, first with the box unchecked to see the
 * validation, then checked, after which it waits for the thank-you view and looks for the submit
 * request among the recorded sends.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;

import app.stub.BackendStandIn;
import com.dalnera.modal.ModalActivity;
import info.greensoft.igplus.R;

import java.net.URLDecoder;
import java.util.ArrayList;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A lead ad's call to action in the home feed opens its form: answer, pick from the dropdown, check the box, submit, thanks. */
@RunWith(RobolectricTestRunner.class)
public class LeadAdFormTest {
    @Rule
    public final BackendStandIn.Running backend = new BackendStandIn.Running();

    @Test
    public void theAdsCallToActionOpensItsFormWhichSendsTheAnswersAndThanks() throws Exception {
        ListView list = FeedPostMediaTest.openFeed();
        CtaViewHolder cta = (CtaViewHolder) FeedPostMediaTest.findRow(list, CtaViewHolder.class, 0).getTag();
        assertEquals("Sign Up", cta.titleText.getText().toString());
        cta.chevronView.performClick();
        ModalActivity modal = BackendTestSupport.openedModal((android.app.Activity) list.getContext());
        LeadAdsFragment form = (LeadAdsFragment) modal.getSupportFragmentManager().getFragments().get(0);
        // The casts below depend on this order; fields in another order fail with a
        // ClassCastException.
        BackendTestSupport.waitFor(() -> form.fields.size() == 3);

        TextQuestionHolder name = (TextQuestionHolder) form.fields.get(0);
        SelectQuestionHolder size = (SelectQuestionHolder) form.fields.get(1);
        DisclaimerCheckBoxHolder agree = (DisclaimerCheckBoxHolder) form.fields.get(2);
        name.editText.setText("Kim");
        // The dropdown lists the options, without the hint; a tap on one picks it.
        size.spinner.performClick();
        ListView options = shadowOf(RuntimeEnvironment.getApplication()).getLatestListPopupWindow().getListView();
        // Three options with the hint left out, so position 1 is the second real option, which
        // must be "Medium".
        assertEquals(3, options.getAdapter().getCount());
        options.performItemClick(null, 1, 1);
        assertEquals("Medium", size.getAnswer());
        // The box the disclaimer asks for isn't checked: its error shows and nothing is sent.
        View submit = form.getView().findViewById(R.id.lead_ad_primary_button);
        submit.performClick();
        assertEquals(View.VISIBLE, agree.errorView.getVisibility());
        // The select question already has an answer, so only the disclaimer shows an error.
        assertEquals(View.GONE, size.errorView.getVisibility());

        agree.checkBox.performClick();
        submit.performClick();
        View thanks = form.getView().findViewById(R.id.lead_ads_thank_you);
        BackendTestSupport.waitFor(() -> thanks.getVisibility() == View.VISIBLE);
        assertEquals("Thanks, you're all set", new ThankYouHolder(thanks).title.getText().toString());
        // The recorded sends are copied into a list before streaming, so the search runs over a
        // snapshot, and the match is URL-decoded so the fields compare as plain text.
        String sent = URLDecoder.decode(new ArrayList<>(this.backend.standIn.sent).stream()
                .filter(s -> s.startsWith("POST ads/lead_form/9001/submit ")).findFirst().get(), "UTF-8");
        assertTrue(sent.contains("full_name=Kim") && sent.contains("size=Medium") && sent.contains("media_id=301_101"));
        // isShown is false once the form or one of its ancestors is hidden behind the thanks.
        assertFalse(form.getView().findViewById(R.id.lead_ads_form).isShown());
    }
}
