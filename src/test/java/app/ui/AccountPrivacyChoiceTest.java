package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import com.dalnera.mainactivity.MainActivity;
import com.dalnera.modal.ModalActivity;
import com.dalnera.profile.fragment.AccountPrivacyOptionSheetFragment;
import com.dalnera.profile.fragment.UserDetailFragment;
import info.greensoft.igplus.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The privacy notice of the own profile (a row the header shows to staff only) opens the account privacy sheet: picking private turns the footer into Save, which makes the account private. */
@RunWith(RobolectricTestRunner.class)
public class AccountPrivacyChoiceTest extends BackendTestSupport {
    @Test
    public void pickingPrivateThenSaveMakesTheAccountPrivate() throws Exception {
        MainActivity main = startApp();
        ((ViewGroup) main.findViewById(R.id.main_tab_bar)).getChildAt(TabType.PROFILE.ordinal()).performClick();
        UserDetailFragment profile = (UserDetailFragment) main.getSupportFragmentManager().findFragmentByTag(TabType.PROFILE.toString());
        new PrivacyBannerClickListener(profile.delegate).onClick(null);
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
