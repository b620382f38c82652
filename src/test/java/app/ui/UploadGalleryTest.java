package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.dalnera.igtv.uploadflow.IGTVUploadGalleryFragment;
import com.dalnera.mainactivity.MainActivity;
import com.dalnera.modal.ModalActivity;

import info.greensoft.igplus.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The long-video upload gallery heads its grid with the upload limits; without storage access its prompt asks again, and access granted, the prompt goes. */
@RunWith(RobolectricTestRunner.class)
public class UploadGalleryTest extends BackendTestSupport {
    @Test
    public void theStoragePromptAsksAgainAndGoesOnceGranted() throws Exception {
        MainActivity main = startApp();
        new ModalLauncher(ModalActivity.class, IGTVUploadGalleryFragment.class.getName(), new Bundle(), main, main.session.userId).launch(main);
        ModalActivity modal = openedModal(main);
        IGTVUploadGalleryFragment gallery = (IGTVUploadGalleryFragment) modal.getSupportFragmentManager().getFragments().get(0);
        RecyclerView grid = modal.findViewById(R.id.upload_gallery_grid);
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 1920);
        String header = ((TextView) grid.getChildAt(0)).getText().toString();
        assertTrue(header, header.contains("minutes"));

        // The system prompt is denied, while it may still ask again.
        shadowOf(modal.getPackageManager()).setShouldShowRequestPermissionRationale("android.permission.READ_EXTERNAL_STORAGE", true);
        answer(modal, -1);
        TextView link = gallery.getView().findViewById(R.id.link);
        assertEquals(modal.getString(R.string.storage_permission_rationale_link), link.getText().toString());

        link.performClick();
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_EXTERNAL_STORAGE");
        answer(modal, 0);
        assertNull(gallery.permissionPrompt);
        assertNull(gallery.getView().findViewById(R.id.link));
    }

    /** The user's answer to the pending system prompt. */
    private static void answer(ModalActivity modal, int result) {
        shadowOf(Looper.getMainLooper()).idle();
        PermissionFragment prompt = (PermissionFragment) modal.getFragmentManager().findFragmentByTag("PermissionCallback");
        prompt.onRequestPermissionsResult(0, new String[]{"android.permission.READ_EXTERNAL_STORAGE"}, new int[]{result});
        shadowOf(Looper.getMainLooper()).idle();
    }
}
