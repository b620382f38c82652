package app.ui;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.CompoundButton;

import com.dalnera.modal.ModalActivity;
import info.greensoft.igplus.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The settings' photos of you row opens its options; turning off "Add Automatically" makes the account approve its tags, saved on the backend. */
@RunWith(RobolectricTestRunner.class)
public class PhotosOfYouTest extends SettingsTestSupport {
    /** The signed-in account's session outlives the test: its tags go back to being added automatically. */
    @After
    public void tagsAddedAutomatically() {
        SignedInAccount.restore(null).getUser().manualTagApproval = false;
    }

    @Test
    public void addAutomaticallyOffMakesTagsWaitForApproval() throws Exception {
        UserOptionsFragment settings = openSettings();
        row(settings.getListView(), settings.getString(R.string.gdpr_photos_of_you)).performClick();
        ModalActivity opened = openedModal(settings.getActivity());
        PeopleTaggingOptionsFragment options = (PeopleTaggingOptionsFragment) opened.getSupportFragmentManager().findFragmentByTag("app.ui.PeopleTaggingOptionsFragment");
        row(options.getListView(), options.getString(R.string.photos_of_you_hide_option));
        View automatic = row(options.getListView(), options.getString(R.string.people_tagging_add_automatically));
        assertEquals(true, ((CompoundButton) automatic.findViewById(R.id.row_menu_item_switch)).isChecked());
        automatic.performClick();
        waitFor(() -> this.backend.standIn.sent.stream().anyMatch(s -> s.startsWith("POST usertags/review_preference") && s.contains("enabled=1")));
        waitFor(() -> options.mUserSession.getCurrentUser().manualTagApproval);
    }
}
