/*
 * Drives the backup-codes screen inside a modal activity under Robolectric and checks its two
 * actions in order. First the copy button fills the clipboard. Then, once storage permission is
 * granted, the screenshot button writes one picture file and sets a flag in the shared preferences
 * holder. The file check assumes the pictures directory held nothing before the tap.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.os.Environment;

import com.dalnera.mainactivity.MainActivity;
import com.dalnera.modal.ModalActivity;

import info.greensoft.igplus.R;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The two-factor backup codes: a tap copies them all, one a line; with storage access, a tap saves a screenshot of them to the pictures. */
@RunWith(RobolectricTestRunner.class)
public class BackupCodesTest extends BackendTestSupport {
    @Test
    public void theCodesAreCopiedAndTheirScreenshotSaved() throws Exception {
        MainActivity main = startApp();
        Bundle arguments = new Bundle();
        // Two codes go in, so the expected clipboard text is each code followed by a newline, the
        // last one included.
        arguments.putStringArrayList(BackupCodesFragment.ARGUMENT_BACKUP_CODES, new ArrayList<>(Arrays.asList("1234 5678", "2345 6789")));
        new ModalLauncher(ModalActivity.class, "app.ui.BackupCodesFragment", arguments, main, main.session.userId).launch(main);
        ModalActivity modal = openedModal(main);

        modal.findViewById(R.id.backup_codes_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) modal.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("1234 5678\n2345 6789\n", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // Granted just before the screenshot tap, because the copy step above needs no permission.
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
        modal.findViewById(R.id.backup_codes_screenshot).performClick();
        String saved = modal.getString(R.string.backup_codes_screenshot_taken_toast);
        // The toast is compared with the localized string rather than a literal. The wait comes
        // before listing the directory, so the file count is read only after the success toast
        // appears.
        waitFor(() -> saved.equals(ShadowToast.getTextOfLatestToast()));
        String[] pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).list();
        assertTrue(pictures.length == 1 && pictures[0].startsWith("backup_codes_"));
        assertTrue(PrefsHolder.INSTANCE.isScreenshotTaken());
    }
}
