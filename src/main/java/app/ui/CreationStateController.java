/*
 * Turns creation flow state changes into screen changes. Each state event reaches
 * handleStateChange, which picks one of three paths by the kind of data on its entry. A discard
 * marker clears the fragment back stack. A fragment marker pops back to the transaction named
 * after the target. Anything else builds the target's screen under a transaction named after the
 * event's state; a few targets launch another screen instead. handleBackPressed decides whether
 * back is consumed: the visible fragment decides first, then gallery share mode saves, then a
 * discard is posted when more than one state is stacked.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.Toast;

import com.dalnera.creation.base.CreationSession;
import com.dalnera.creation.fragment.AlbumEditFragment;
import com.dalnera.creation.fragment.FollowersShareFragment;
import com.dalnera.creation.fragment.ManageDraftsFragment;
import com.dalnera.creation.fragment.ThumbnailPreviewFragment;
import com.dalnera.creation.state.CreationState;

import info.greensoft.igplus.R;

import java.util.ArrayList;

public final class CreationStateController implements EventListener {
    private final Context context;
    private final CreationSession creationSession;
    private final FragmentManagerCompat fragmentHost;
    private final UserSession session;

    private final FragmentActivity activity;

    public CreationStateController(Context context, UserSession userSession, FragmentManagerCompat fragmentHost, CreationSession creationSession) {
        this.context = context;
        this.session = userSession;
        this.fragmentHost = fragmentHost;
        this.creationSession = creationSession;
        // This cast makes construction fail with a ClassCastException unless the context is a
        // FragmentActivity.
        this.activity = (FragmentActivity) context;
    }

    /**
     * Picks the name logged when leaving share. Gallery mode wins, then carousel, then photo, and
     * anything else is reported as video; a gallery session that is also a photo logs gallery.
     */
    private static String getEditModeName(CreationStateController creationStateController) {
        return creationStateController.creationSession.galleryMode ? "gallery" : creationStateController.creationSession.isCarousel() ? "edit_carousel" : creationStateController.creationSession.isPhoto() ? "edit_photo" : "edit_video";
    }

    @Override
    public final void onEvent(Event event) {
        // Every event delivered here is treated as a state event; the cast fails for any other
        // type.
        handleStateChange((CreationStateEvent) event);
    }

    /**
     * Returns true when back was consumed, and the order matters. The fragment in the main
     * container can claim the press first. Only then does the share state log, and in gallery mode
     * it saves, shows a toast and consumes the press. Outside gallery mode, share falls through to
     * the stack check.
     */
    public final boolean handleBackPressed(CreationBackEvent creationBackEvent) {
        BaseFragment findFragmentById = this.fragmentHost.findFragmentById(R.id.layout_container_main);
        if ((findFragmentById instanceof BackPressHandler) && ((BackPressHandler) findFragmentById).onBackPressed()) {
            return true;
        }
        if (creationBackEvent.getState() == CreationState.SHARE) {
            CreationAnalytics.getInstance().logEvent(getEditModeName(this));
            if (this.creationSession.galleryMode) {
                ((CreationActivity) this.context).saveChanges();
                Toast.makeText(this.context, R.string.changes_saved, Toast.LENGTH_SHORT).show();
                return true;
            }
        }
        // With more than one state stacked, back is turned into a posted discard state and
        // consumed; with one or none the method returns false.
        if (creationBackEvent.stateStack.size() > 1) {
            CreationEventBus.post(new ShareDiscardState());
            return true;
        }
        return false;
    }

    public final void handleStateChange(CreationStateEvent creationStateEvent) {
        String toString;
        // Nothing happens for the initial state, or while the fragment host is not ready for
        // transactions.
        if (creationStateEvent.state != CreationState.INIT) {
            if (CreationUtils.isReady(this.fragmentHost)) {
                if (creationStateEvent.entry.data instanceof ShareDiscardState) {
                    // A discard arriving in the adjust state leaves the back stack as it is; any
                    // other state logs a back navigation and clears the stack.
                    if (creationStateEvent.state != CreationState.ADJUST) {
                        BaseFragment findFragmentById = this.fragmentHost.findFragmentById(R.id.layout_container_main);
                        CreationLogger.instance.logNavigation(findFragmentById.getActivity(), "back");
                        this.fragmentHost.clearBackStack();
                    }
                } else if (creationStateEvent.entry.data instanceof FragmentStateMarker) {
                    // Screens are pushed below under their state's name, so the target's name must
                    // match an earlier transaction; if none matches, the flow is treated as broken
                    // and this throws.
                    if (!this.fragmentHost.popBackStackImmediate(creationStateEvent.target.name(), 1)) {
                        throw new IllegalStateException("Cannot find fragment transaction corresponding to " + creationStateEvent.target.name() + " state");
                    }
                } else {
                    FragmentNavigator builder = new FragmentNavigator(this.activity);
                    // Naming the transaction after the event state is what lets a later fragment
                    // marker pop back to it by target name.
                    builder.backStackName = creationStateEvent.state.name();
                    // Each case casts the entry data to the type its target carries, so data of
                    // the wrong type throws a ClassCastException. Every case returns straight
                    // away, and targets not listed do nothing.
                    switch (creationStateEvent.target) {
                        case GALLERY_PICKER:
                            builder.fragment = CreationFragmentFactory.instance.get().createGalleryPicker(((EditFlagState) creationStateEvent.entry.data).standalone);
                            builder.replace();
                            return;
                        case MANAGE:
                            CreationFragmentFactory.instance.get();
                            builder.fragment = new MediaManageFragment();
                            builder.replace();
                            return;
                        case PHOTO_EDIT:
                            builder.fragment = CreationFragmentFactory.instance.get().createPhotoEdit(((EditFlagState) creationStateEvent.entry.data).standalone);
                            builder.replace();
                            return;
                        case VIDEO_EDIT:
                            // The video editor receives the standalone flag and the session user
                            // id as arguments and is tagged next. The builder's commitNow step is
                            // applied before replace, which no other screen here does.
                            boolean standalone = ((EditFlagState) creationStateEvent.entry.data).standalone;
                            CreationFragmentFactory.instance.get();
                            toString = this.session.userId;
                            BaseFragment videoEditFragment = new VideoEditFragment();
                            Bundle bundle = new Bundle();
                            bundle.putBoolean("VideoEditFragment.standalone_mode", standalone);
                            bundle.putString("IgSessionManager.USER_ID", toString);
                            videoEditFragment.setArguments(bundle);
                            builder.fragment = videoEditFragment;
                            builder.tag = "next";
                            builder.commitNow().replace();
                            return;
                        case CROP:
                            CreationFragmentFactory.instance.get();
                            // The crop screen takes its arguments unchanged from the crop state on
                            // the entry.
                            builder.setFragmentWithArgs(new CropFragment(), ((CropState) creationStateEvent.entry.data).args).replace();
                            return;
                        case VIDEO_CROP:
                            CreationFragmentFactory.instance.get();
                            builder.fragment = new MediaPickerState();
                            builder.replace();
                            return;
                        case THUMBNAIL_VIEW:
                            CreationFragmentFactory.instance.get();
                            builder.fragment = new ThumbnailPreviewFragment();
                            builder.replace();
                            return;
                        case LOCATION_TAG:
                            LocationTagState locationTagState = (LocationTagState) creationStateEvent.entry.data;
                            String locationId = locationTagState.locationId;
                            String locationName = locationTagState.locationName;
                            String locationAddress = locationTagState.locationAddress;
                            builder.fragment = CreationFragmentFactory.instance.get().createLocationTag(locationId, locationName, locationAddress);
                            builder.replace();
                            return;
                        case LIMIT_LOCATIONS:
                            // The location limit screen is a React Native app launched over the
                            // activity rather than a fragment. It is seeded with the feed
                            // setting's current regions and gating flag. The builder prepared
                            // above is not used for it.
                            ArrayList regions = new ArrayList<>(ProfileSettings.getSettings(this.session).getRegions("feed"));
                            boolean isGated = ProfileSettings.getSettings(this.session).isGated("feed");
                            Bundle launchArgs = new Bundle();
                            launchArgs.putBoolean("enableGeoGating", isGated);
                            launchArgs.putStringArrayList("selectedRegions", regions);
                            launchArgs.putString("settingType", "feed");
                            ReactNativeLauncherProvider.getInstance().newReactNativeLauncher(this.session, "IgMediaGeoGatingSettingsApp").setTitle(this.context.getString(R.string.settings_viewers_choose_locations_title)).setLaunchArgs(launchArgs).setActivity(this.activity).launch();
                            return;
                        case ADVANCED_SETTINGS:
                            // The advanced settings screen is seeded from the state's comments
                            // flag, branded content tag and partner boost flag, each under its own
                            // argument key.
                            AdvancedSettingsState advancedSettingsState = (AdvancedSettingsState) creationStateEvent.entry.data;
                            CreationFragmentFactory.instance.get();
                            boolean commentsDisabled = advancedSettingsState.commentsDisabled;
                            toString = advancedSettingsState.brandedContentTag;
                            boolean partnerBoostEnabled = advancedSettingsState.partnerBoostEnabled;
                            BaseFragment advancedSettingsFragment = new AdvancedSettingsFragment();
                            Bundle settingsArgs = new Bundle();
                            settingsArgs.putBoolean("COMMENTS_DISABLED", commentsDisabled);
                            settingsArgs.putString("BRANDED_CONTENT_TAG", toString);
                            settingsArgs.putBoolean("PARTNER_BOOST_ENABLED", partnerBoostEnabled);
                            advancedSettingsFragment.setArguments(settingsArgs);
                            builder.fragment = advancedSettingsFragment;
                            builder.replace();
                            return;
                        case SHARE:
                            // Share marks its start tracker before its screen is built; like the
                            // video editor, the screen is tagged next.
                            ShareTracker.StartShare.markStarted();
                            CreationFragmentFactory.instance.get();
                            toString = this.session.userId;
                            BaseFragment followersShareFragment = new FollowersShareFragment();
                            Bundle shareArgs = new Bundle();
                            shareArgs.putString("IgSessionManager.USER_ID", toString);
                            followersShareFragment.setArguments(shareArgs);
                            builder.fragment = followersShareFragment;
                            builder.tag = "next";
                            builder.replace();
                            return;
                        case MANAGE_DRAFTS:
                            CreationFragmentFactory.instance.get();
                            toString = this.session.userId;
                            BaseFragment manageDraftsFragment = new ManageDraftsFragment();
                            Bundle draftsArgs = new Bundle();
                            draftsArgs.putString("IgSessionManager.USER_ID", toString);
                            manageDraftsFragment.setArguments(draftsArgs);
                            builder.fragment = manageDraftsFragment;
                            builder.replace();
                            return;
                        case BRANDED_CONTENT_TAG:
                            // Branded content opens a picker with the session user id, the current
                            // tag and its text; no fragment transaction is made.
                            BrandedTag brandedTag = ((BrandedTagState) creationStateEvent.entry.data).brandedTag;
                            String tagText = ((BrandedTagState) creationStateEvent.entry.data).tagText;
                            BrandedContentPicker.show(this.activity, this.session.userId, brandedTag, false, tagText);
                            return;
                        case ALBUM_EDIT:
                            // Album edit passes its standalone flag under a different key from the
                            // one the video editor uses.
                            boolean albumStandalone = ((EditFlagState) creationStateEvent.entry.data).standalone;
                            CreationFragmentFactory.instance.get();
                            BaseFragment albumEditFragment = new AlbumEditFragment();
                            Bundle albumArgs = new Bundle();
                            albumArgs.putBoolean("standalone_mode", albumStandalone);
                            albumEditFragment.setArguments(albumArgs);
                            builder.fragment = albumEditFragment;
                            builder.replace();
                            return;
                        default:
                            return;
                    }
                }
            }
        }
    }
}
