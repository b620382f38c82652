/*
 * Provides the photo-tag request, an on-demand profile fragment factory, the photos-of-you dialog
 * and social sharing setup. The dialog is built here on a PhotosOfYouMenuController: its dialog
 * and switch are stored on that controller, and each row listener gets the same controller, so
 * they all act on one shared state.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalnera.ui.widget.switchbutton.IgSwitch;

import info.greensoft.igplus.R;

public final class PhotoTagHelper extends BaseTagProvider {
    /**
     * The application context is kept and given to the factory, so neither holds an activity.
     */
    private Context appContext;
    private ProfileFragmentFactory dialogHelper;

    public PhotoTagHelper(Context context) {
        appContext = context.getApplicationContext();
    }

    @Override
    public final ApiRequest createTagRequest(UserSession userSession) {
        // Tags are requested for the session's own user id and access token, with the last
        // argument null.
        return TagRequestFactory.create(userSession, userSession.userId, userSession.getUser().getAccessToken(), null);
    }

    @Override
    public final ProfileFragmentFactory getDialogHelper() {
        if (dialogHelper == null) {
            dialogHelper = new ProfileFragmentFactory(appContext);
        }
        return dialogHelper;
    }

    @Override
    public final void showPhotosOfYouDialog(Context context, UserSession userSession, ComposerCallbacks composerCallbacks, FeedItem feedItem) {
        int i;
        PhotosOfYouMenuController photosOfYouMenuController = new PhotosOfYouMenuController(context, userSession, composerCallbacks);
        ViewGroup viewGroup = (ViewGroup) LayoutInflater.from(photosOfYouMenuController.context).inflate(R.layout.dialog_modify_photos_of_you, null);
        ((TextView) viewGroup.findViewById(R.id.photo_of_you_container_title)).setText(photosOfYouMenuController.enabled ? R.string.people_tagging_show_in_your_profile : R.string.people_tagging_show_in_my_profile);
        // Carousels are checked first, so a carousel containing video still gets the tagged-in
        // post title; then videos; anything else gets the photo title.
        if (feedItem.getMediaType().isCarousel()) {
            i = R.string.post_you_were_tagged_in;
        } else if (feedItem.isVideo()) {
            i = R.string.people_tagging_video_of_you;
        } else {
            i = R.string.people_tagging_photo_of_you;
        }
        photosOfYouMenuController.dialog = new DialogBuilder(photosOfYouMenuController.context).setTitle(i).setCustomView(viewGroup).setCancelable(true).create();
        ((View) viewGroup.getParent()).setPadding(0, 0, 0, 0);
        viewGroup.findViewById(R.id.photo_of_you_container).setOnClickListener(new PhotoTagRowClickListener(photosOfYouMenuController));
        photosOfYouMenuController.toggle = (IgSwitch) viewGroup.findViewById(R.id.photo_of_you_switch);
        photosOfYouMenuController.toggle.setChecked(feedItem.photoOfYouEnabled);
        // The listener is attached after setChecked, so setting the item's current state does not
        // fire it.
        photosOfYouMenuController.toggle.checkedChangeListener = new PhotoTagSwitchListener(photosOfYouMenuController, feedItem);
        PhotosOfYouMenuController.addMenuRow(photosOfYouMenuController, viewGroup, R.string.people_tagging_remove_me).setOnClickListener(new RemoveTagClickListener(photosOfYouMenuController, feedItem.getMedia()));
        View addMenuRow = PhotosOfYouMenuController.addMenuRow(photosOfYouMenuController, viewGroup, R.string.learn_more);
        addMenuRow.setOnClickListener(new PhotoTagLearnMoreListener(photosOfYouMenuController));
        // Learn more is the last row, so its divider is hidden when the row has one.
        View findViewById = addMenuRow.findViewById(R.id.row_divider);
        if (findViewById != null) {
            findViewById.setVisibility(View.GONE);
        }
        photosOfYouMenuController.dialog.setOnDismissListener(new PhotoTagDismissListener(photosOfYouMenuController));
        photosOfYouMenuController.dialog.show();
    }

    @Override
    public final void initSocialSharing(Activity activity, UserSession userSession) {
        FacebookInitializer.initialize(activity, userSession, "793736047497610");
        // When eligible the activity is cast to TagActivity, which throws ClassCastException for
        // any other activity.
        if (ButtonIconUtils.isEligible(userSession)) {
            ((TagActivity) activity).setTagMode(true);
        }
    }
}
