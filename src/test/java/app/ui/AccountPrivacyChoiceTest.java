package app.ui;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.CompoundButton;

import com.dalnera.mainactivity.MainActivity;
import info.greensoft.igplus.R;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * An account the backend has as private (its current user and its own profile's info) shows so in settings: the private
 * switch is on, and turning it off asks first, then makes the account public. (The own profile's privacy notice, which opens
 * the account privacy sheet, shows to staff only: EmployeeCheck counts nobody as staff, so no user reaches that sheet.)
 */
@RunWith(RobolectricTestRunner.class)
public class AccountPrivacyChoiceTest extends SettingsTestSupport {
    @Override
    File data() {
        File data = dataWith("accounts/current_user.json", text -> text.replace("\"is_private\":false", "\"is_private\":true"));
        try {
            Path info = new File(data, "users/1/info.json").toPath();
            Files.write(info, new String(Files.readAllBytes(info), StandardCharsets.UTF_8).replace("\"is_private\":false", "\"is_private\":true").getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return data;
    }

    @Test
    public void aPrivateAccountsSwitchIsOnAndTurningItOffMakesTheAccountPublic() throws Exception {
        MainActivity main = startApp();
        waitFor(() -> main.session.getUser().isPrivate());
        UserOptionsFragment settings = (UserOptionsFragment) openSettings(main, "app.ui.UserOptionsFragment");
        View privateRow = row(settings.getListView(), settings.getString(R.string.private_account));
        assertTrue(((CompoundButton) privateRow.findViewById(R.id.row_menu_item_switch)).isChecked());

        privateRow.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.primary_button_row).performClick();
        waitFor(() -> this.backend.standIn.requests.contains("POST /api/v1/accounts/set_public/") && !settings.privateAccountRow.checked);
        assertFalse(settings.session.getUser().isPrivate());
    }
}
