package app.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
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
import org.robolectric.shadows.ShadowAlertDialog;

/** A business profile's contact options that don't fit its actions row open from "more"; the chosen one is carried out. */
@RunWith(RobolectricTestRunner.class)
public class ContactBusinessTest extends BackendTestSupport {
    @After
    public void tearDown() {
        ExperimentValue.override(ExperimentFlags.callToActionExperiment.name, null);
    }

    @Test
    public void moreOnABusinessProfileOffersTheHiddenContactOptionsAndDirectionsOpenTheMap() throws Exception {
        ExperimentValue.override(ExperimentFlags.callToActionExperiment.name, true);
        MainActivity main = startApp();
        ((ViewGroup) main.findViewById(R.id.main_tab_bar)).getChildAt(TabType.PROFILE.ordinal()).performClick();
        ListView own = ((UserDetailFragment) main.getSupportFragmentManager().findFragmentByTag(TabType.PROFILE.toString())).getListView();
        TextView bio = (TextView) laidOut(own, R.id.row_profile_header_textview_biography);
        waitFor(() -> bio.getText().toString().contains("@amy"));
        Spanned text = (Spanned) bio.getText();
        int at = text.toString().indexOf("@amy");
        shadowOf(main).clearNextStartedActivities();
        text.getSpans(at, at + 4, ClickableSpan.class)[0].onClick(bio);
        ModalActivity modal = openedModal(main);
        ListView amy = ((UserDetailFragment) modal.getSupportFragmentManager().findFragmentByTag("profile")).getListView();

        ViewGroup actions = (ViewGroup) laidOut(amy, R.id.action_group);
        assertEquals(View.VISIBLE, actions.findViewById(R.id.business_action_button_book).getVisibility());
        actions.getChildAt(actions.getChildCount() - 1).performClick();
        AlertDialog options = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(2, options.getListView().getAdapter().getCount());
        assertEquals("Directions", options.getListView().getAdapter().getItem(1).toString());
        shadowOf(options).clickOnItem(1);
        Intent map = shadowOf(modal).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, map.getAction());
        assertEquals("geo", map.getData().getScheme());
    }

    // Lays the list out until a view of this id is in it.
    static View laidOut(ListView list, int id) throws InterruptedException {
        View[] found = new View[1];
        waitFor(() -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            found[0] = list.findViewById(id);
            return found[0] != null && found[0].getVisibility() == View.VISIBLE;
        });
        return found[0];
    }
}
