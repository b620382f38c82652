/*
 * Opens ImagePreviewActivity with a user's profile picture URL when the setting allows it, showing
 * the trial prompt instead if access is denied. component must be a Context and source a User. Any
 * failure, including a wrong type, is only logged.
 */
package app.ui2;

import app.ui.User;

import android.content.Context;
import android.content.Intent;

public class ImageViewLauncher {

    public static void launchImageViewer(Object current, Object component, Object source) {

        try {
            if (current == null && AppSettings.isViewProfileImageEnabled()) {

                if (!TrialManager.isAccessAllowed()) {
                    TrialManager.showTrialPromptFromContext((Context) component);
                    return;
                }

                String imageUrl = ((User) source).profilePicUrl;

                Intent intent = new Intent((Context) component, ImagePreviewActivity.class);
                intent.putExtra("IMAGE_URL", imageUrl);
                ((Context) component).startActivity(intent);


            }
        } catch (Exception e) {
            Logger.error(e);
        }

    }
}
