/*
 * Opens edit profile through a helper shared with another test and taps the avatar to open the
 * photo options dialog. The options are counted, a library pick is fed back as an activity result,
 * and the remove option is used. The option count shows whether a photo is set. A private helper
 * finds the options list in the latest dialog shown.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.dalnera.reels.fragment.ViewerTestSupport;
import info.greensoft.igplus.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Edit profile's photo offers the profile photo options: choosing from the library opens the picker, and a picked photo can be removed. */
@RunWith(RobolectricTestRunner.class)
public class ProfilePhotoOptionsTest extends BackendTestSupport {
    @Test
    public void profilePhotoOptionsPickFromTheLibraryThenRemoveThePickedPhoto() throws Exception {
        View screen = EditProfileTest.openEditProfile();
        android.app.Activity activity = (android.app.Activity) screen.getContext();
        View avatar = screen.findViewById(R.id.avatar_imageview);
        avatar.performClick();
        // With no photo set there are three options.
        assertEquals(3, shownOptions().getCount());
        PostOptionsMenuTest.pick(activity.getString(R.string.choose_from_library));
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        // The picker is not run; a file URI is delivered as its OK result to the edit profile
        // activity.
        shadowOf(activity).receiveResult(picker, android.app.Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(new java.io.File("stubs/server/data/media/ava_beach.jpg"))));

        // With a photo picked, the options offer its removal.
        avatar.performClick();
        // With a photo picked, the count rises from 3 to 4.
        assertEquals(4, shownOptions().getCount());
        PostOptionsMenuTest.pick(activity.getString(R.string.remove_photo));
        avatar.performClick();
        // After removal the count returns to 3, so the photo is no longer set.
        assertEquals(3, shownOptions().getCount());
    }

    private static ListView shownOptions() {
        // Returns the first ListView inside the latest dialog's window.
        return ViewerTestSupport.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class);
    }
}
