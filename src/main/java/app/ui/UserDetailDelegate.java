/*
 * Routes actions from a profile header to the profile screen it wraps. A handed-on tap switches
 * the feed to the tagged-photos grid. The translation toggle flips between the original and
 * translated bio and redraws the screen. openReel launches the story viewer for one reel. Each
 * business contact method forwards to the shared business action performer with its own action
 * type. The user, controller and session are read from the fragment at call time, not kept here.
 */
package app.ui;

import android.support.v4.app.FragmentActivity;

import com.dalnera.profile.fragment.UserDetailFragment;

// What the profile header's rows act through: the profile screen, its activity, its photo menu and the shown user. A tap
// that the tagged tab hands on shows the profile's tagged photos.
public class UserDetailDelegate implements android.view.View.OnClickListener {
    public final FragmentActivity activity;
    public final UserDetailFragment fragment;
    public final ProfileActionsMenu actionsMenu;
    /**
     * Starts false, so the first toggle shows the translated bio.
     */
    public boolean showBioTranslation;

    public UserDetailDelegate(FragmentActivity activity, UserDetailFragment fragment, ProfileActionsMenu actionsMenu) {
        this.activity = activity;
        this.fragment = fragment;
        this.actionsMenu = actionsMenu;
    }

    @Override
    public void onClick(android.view.View view) {
        // If there is no controller yet, the tap does nothing.
        if (this.fragment.profileController != null) {
            this.fragment.profileController.setFeedParams(FeedParams.PHOTOS_OF_YOU_MEDIA_GRID);
        }
    }

    public User getUser() {
        return this.fragment.user;
    }

    public void toggleBioTranslation() {
        this.showBioTranslation = !this.showBioTranslation;
        if (this.fragment.profileController != null) {
            this.fragment.profileController.setMode(this.showBioTranslation ? ProfileDisplayMode.Translated : ProfileDisplayMode.Original);
        }
        // The screen is redrawn whether or not a controller took the new mode.
        UserDetailFragment.refreshUi(this.fragment);
    }

    public void openReel(ReelAvatarAnchor avatar, ReelModel reel, Object item) {
        if (reel == null || this.activity == null) {
            return;
        }
        android.os.Bundle arguments = new android.os.Bundle();
        // The same one-id list is passed as both the selected and the source ids, and the launched
        // id is that same reel.
        java.util.ArrayList<String> reelIds = new java.util.ArrayList<>();
        reelIds.add(reel.getId());
        arguments.putStringArrayList("ReelViewerFragment.ARGUMENTS_KEY_EXTRA_SELECTED_REEL_IDS", reelIds);
        arguments.putStringArrayList("ReelViewerFragment.ARGUMENTS_KEY_EXTRA_SOURCE_REEL_IDS", reelIds);
        arguments.putString("ReelViewerFragment.ARGUMENTS_KEY_EXTRA_LAUNCHED_REEL_ID", reel.getId());
        // Passes the session's user id, or null when the fragment has no session.
        new ModalLauncher(com.dalnera.modal.ModalActivity.class, ControllerRegistry.VIEWER_FRAGMENT, arguments, this.activity, this.fragment.userSession == null ? null : this.fragment.userSession.userId).launch(this.activity);
    }

    // The contact options of a business profile (ContactOptionsDialog), each performed as its action button is.
    public void startCall(User target) {
        BusinessActionClickListener.perform(BusinessActionType.CALL, this, target, this.activity);
    }

    public void startText(User target) {
        BusinessActionClickListener.perform(BusinessActionType.TEXT, this, target, this.activity);
    }

    public void startEmail(User target) {
        BusinessActionClickListener.perform(BusinessActionType.EMAIL, this, target, this.activity);
    }

    public void openDirections(User target, android.content.Context context, String source) {
        // Unlike the other contact actions, this one runs with the given context rather than the
        // activity.
        BusinessActionClickListener.perform(BusinessActionType.DIRECTION, this, target, context);
    }

    public void startBooking(User target) {
        BusinessActionClickListener.perform(BusinessActionType.CALL_TO_ACTION, this, target, this.activity);
    }
}
