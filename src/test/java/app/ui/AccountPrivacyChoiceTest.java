package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dalnera.mainactivity.MainActivity;
import com.dalnera.modal.ModalActivity;
import com.dalnera.profile.fragment.AccountPrivacyOptionSheetFragment;
import info.greensoft.igplus.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The profile factory's account privacy sheet: picking private turns the footer into Save, which makes the account private. */
@RunWith(RobolectricTestRunner.class)
public class AccountPrivacyChoiceTest extends BackendTestSupport {
    @Test
    public void pickingPrivateThenSaveMakesTheAccountPrivate() throws Exception {
        MainActivity main = startApp();
        FragmentNavigator navigator = new FragmentNavigator(main);
        navigator.fragment = BaseTagProvider.instance.getDialogHelper().createAccountPrivacyFragment(main.session.userId);
        navigator.replace();
        ModalActivity modal = openedModal(main);
        AccountPrivacyOptionSheetFragment sheet = (AccountPrivacyOptionSheetFragment) modal.getSupportFragmentManager().getFragments().get(0);
        assertTrue(sheet.mPublicCheckButton.isChecked());
        assertEquals(modal.getString(R.string.cancel), sheet.mFooterButton.getText().toString());

        sheet.getView().findViewById(R.id.private_option_row).performClick();
        assertTrue(sheet.mPrivateCheckButton.isChecked());
        assertFalse(sheet.mPublicCheckButton.isChecked());
        assertEquals(modal.getString(R.string.save), sheet.mFooterButton.getText().toString());
        sheet.mFooterButton.performClick();
        waitFor(() -> this.backend.standIn.requests.contains("POST /api/v1/accounts/set_private/") && FollowUtil.isPrivate(sheet.D));
    }
}
