/*
 * Bound to the main looper, so the username check runs on the UI thread whatever thread sent the
 * message; a message whose what is not 1 is ignored.
 */
package app.ui;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

// The edit screen's main-thread handler: message 1 is the delayed username check.
public final class EditProfileHandler extends Handler {
    public final EditProfileFragment fragment;

    public EditProfileHandler(EditProfileFragment fragment) {
        super(Looper.getMainLooper());
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message message) {
        // While usernameEdit is null, a queued check does nothing.
        if (message.what == 1 && this.fragment.usernameEdit != null) {
            EditProfileFragment.checkUsername(this.fragment);
        }
    }
}
