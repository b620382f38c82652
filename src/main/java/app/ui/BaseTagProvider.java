/*
 * Declares the people-tagging entry points and exposes one shared implementation, built with the
 * application context, through instance. show and openTags build their own dialogs from those
 * pieces. The four factory getters are aliases of getDialogHelper.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v4.app.LoaderManager;

import java.util.Iterator;
import java.util.List;

import info.greensoft.igplus.R;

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

    // The post options of a post the viewer is tagged in: the photos-of-you menu of that post, which the menu left in the cache.
    public void show(Activity activity, final UserSession userSession, LoaderManager loaderManager, final String postKey) {
        // The post is read from MediaCache under postKey and wrapped as a FeedItem; the loader
        // manager goes into a fresh ComposerCallbacks.
        showPhotosOfYouDialog(activity, userSession, new ComposerCallbacks(loaderManager), FeedItem.forMedia(MediaCache.instance.get(postKey)));
    }

    public void openTags(Context context, final UserSession userSession, LoaderManager loaderManager, final List<Object> tags) {
        // There is only one option, so the click handler does not read which.
        CharSequence[] options = {context.getString(R.string.people_tagging_remove_me)};
        new DialogBuilder(context).setTitle(R.string.post_options).setItems(options, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Removes, in place from the caller's list, every User tag whose id equals the
                // session's user id. The iterator's remove avoids a
                // ConcurrentModificationException, and tags of other types stay.
                for (Iterator<Object> it = tags.iterator(); it.hasNext(); ) {
                    Object tag = it.next();
                    // userId must be non-null, since equals is called on it.
                    if (tag instanceof User && userSession.userId.equals(((User) tag).getId())) {
                        it.remove();
                    }
                }
            }
        }).setCancelable(true).setCanceledOnTouchOutside(true).create().show();
    }
}
