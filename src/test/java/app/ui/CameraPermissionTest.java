package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalnera.mainactivity.MainActivity;
import com.dalnera.modal.ModalActivity;

import info.greensoft.igplus.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** The capture camera opened without camera access asks for it; a denial shows the camera-access empty state, whose link asks again, or offers the settings after "don't ask again". */
@RunWith(RobolectricTestRunner.class)
public class CameraPermissionTest extends BackendTestSupport {
    @Test
    public void aDeniedCameraShowsTheEmptyStateWhoseLinkAsksAgainOrOpensSettings() {
        MainActivity main = startApp();
        main.findViewById(R.id.action_bar_left_button).performClick();
        Intent camera = shadowOf(main).getNextStartedActivity();
        ModalActivity host = Robolectric.buildActivity(ModalActivity.class, camera).setup().get();
        QuickCaptureFragment shown = (QuickCaptureFragment) host.getSupportFragmentManager().getFragments().get(0);
        CameraPermissionHelper helper = shown.cameraController.permissionHelper;
        String[] asked = askedPermissions(host);
        assertEquals("android.permission.CAMERA", asked[0]);
        assertNull(helper.emptyStateView);

        // The user denies, with the system still willing to ask again.
        shadowOf(host.getPackageManager()).setShouldShowRequestPermissionRationale("android.permission.CAMERA", true);
        shadowOf(host.getPackageManager()).setShouldShowRequestPermissionRationale("android.permission.RECORD_AUDIO", true);
        deny(host, asked);
        // The camera's banner is the page's last view (the gallery sheet in the camera view has a storage banner of its own).
        ViewGroup page = shown.cameraController.config.containerView;
        TextView link = page.getChildAt(page.getChildCount() - 1).findViewById(R.id.link);
        assertNotNull(helper.emptyStateView);
        assertEquals(host.getString(R.string.camera_permission_rationale_link), link.getText().toString());

        link.performClick();
        asked = askedPermissions(host);
        assertEquals("android.permission.CAMERA", asked[0]);

        // Denied for good: the link offers the app's settings instead.
        shadowOf(host.getPackageManager()).setShouldShowRequestPermissionRationale("android.permission.CAMERA", false);
        shadowOf(host.getPackageManager()).setShouldShowRequestPermissionRationale("android.permission.RECORD_AUDIO", false);
        deny(host, asked);
        link.performClick();
        String expected = host.getString(R.string.system_settings_permission_dialog_text, host.getString(R.string.camera_permission_name));
        assertNotNull(HashtagFollowButtonTest.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), expected));
    }

    private static int[] denied(int count) {
        int[] results = new int[count];
        java.util.Arrays.fill(results, -1);
        return results;
    }

    /** The permissions of the system prompt the camera last started. */
    private static String[] askedPermissions(ModalActivity host) {
        shadowOf(Looper.getMainLooper()).idle();
        String[] asked = null;
        for (ShadowActivity.IntentForResult started; (started = shadowOf(host).getNextStartedActivityForResult()) != null; ) {
            if ("android.content.pm.action.REQUEST_PERMISSIONS".equals(started.intent.getAction())) {
                asked = started.intent.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
            }
        }
        return asked;
    }

    private static void deny(ModalActivity host, String[] asked) {
        PermissionFragment fragment = (PermissionFragment) host.getFragmentManager().findFragmentByTag("PermissionCallback");
        fragment.onRequestPermissionsResult(0, asked, denied(asked.length));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
