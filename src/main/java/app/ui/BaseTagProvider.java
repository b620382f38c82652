package app.ui;

import android.app.Activity;
import android.content.Context;

// The people-tagging feature: tag requests, the photos-of-you dialog, and the profile screens it opens.
public abstract class BaseTagProvider {
    public static final BaseTagProvider instance = new PhotoTagHelper(AppContext.get());
    public static final BaseTagProvider INSTANCE = instance;

    public abstract ApiRequest createTagRequest(UserSession userSession);

    public abstract ProfileFragmentFactory getDialogHelper();

    public abstract void showPhotosOfYouDialog(Context context, UserSession userSession, ComposerCallbacks composerCallbacks, FeedItem feedItem);

    public abstract void initSocialSharing(Activity activity, UserSession userSession);

    public ProfileFragmentFactory getProfileFactory() {
        return getDialogHelper();
    }

    public ProfileFragmentFactory getFragmentFactory() {
        return getDialogHelper();
    }

    public ProfileFragmentFactory getFactory() {
        return getDialogHelper();
    }

    public ProfileFragmentFactory getInstance() {
        return getDialogHelper();
    }
}
