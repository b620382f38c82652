/*
 * Holds what a story options menu needs and builds the menu's labels for one reel. buildOptions
 * picks one of three exclusive cases: the user's own reel, another user's reel that isn't live, or
 * a hashtag reel. The flags and the reel's mute state decide which labels are added.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;

import com.dalnera.model.hashtag.Hashtag;

import info.greensoft.igplus.R;

import java.util.ArrayList;

public final class StoryMenuBuilder {
    public final AnalyticsModule module;
    public final BaseFragment eventLogger;
    public final ReelModel storyItem;
    public final Activity activity;
    public final Context context;
    public final ReelOptionsListener actionListener;
    public ReelOptionsCallback optionsCallback;
    public final UserSession session;

    public StoryMenuBuilder(Activity activity2, Context context2, AnalyticsModule analyticsModule, FragmentManagerCompat fragmentManagerCompat, BaseFragment
            storyFragment, ReelModel item, UserSession session2, ReelOptionsListener listener, ReelOptionsCallback callback) {
        activity = activity2;
        context = context2;
        module = analyticsModule;
        eventLogger = storyFragment;
        storyItem = item;
        actionListener = listener;
        optionsCallback = callback;
        session = session2;
    }

    public StoryMenuBuilder(Activity activity2, Context context2, AnalyticsModule analyticsModule, android.support.v4.app.FragmentManager fragmentManager, BaseFragment
            storyFragment, ReelModel item, UserSession session2, ReelOptionsListener listener, ReelOptionsCallback callback) {
        // Wraps the support FragmentManager in a FragmentManagerCompat and passes it to the main
        // constructor.
        this(activity2, context2, analyticsModule, new FragmentManagerCompat(fragmentManager), storyFragment, item, session2, listener, callback);
    }

    /**
     * Returns the labels in the order added. It returns an empty array when no case matches, for
     * example a live reel whose owner isn't a hashtag.
     */
    public static CharSequence[] buildOptions(StoryMenuBuilder menuBuilder) {
        Resources resources = menuBuilder.activity.getResources();
        ArrayList arrayList = new ArrayList();
        User user = menuBuilder.storyItem.owner.getUser();
        // Example: own reel with close friends enabled gives the add-to-story label then the
        // edit-favorites label.
        if (menuBuilder.storyItem.isOwnReel) {
            arrayList.add(resources.getString(R.string.add_to_your_story_option));
            if (CloseFriendsUtil.isEnabled(menuBuilder.session)) {
                arrayList.add(resources.getString(R.string.edit_favorites_option));
            }
        } else if (!menuBuilder.storyItem.isLive && user != null) {
            arrayList.add(resources.getString(R.string.view_profile));
            if (ExperimentFlags.REEL_TRAY_MESSAGE_OPTION.getValue().booleanValue()) {
                arrayList.add(resources.getString(R.string.message));
            }
            // The flag picks the mute-follow wording. Otherwise the label includes the owner's
            // username.
            if (ExperimentFlags.MUTE_FOLLOW_OPTIONS.getValue(menuBuilder.session).booleanValue()) {
                int i = menuBuilder.storyItem.isMuted ? R.string.mute_follow_unmute_story_option : R.string.mute_follow_mute_option;
                arrayList.add(resources.getString(i));
            } else {
                int muteLabelRes = menuBuilder.storyItem.isMuted ? R.string.unmute_user : R.string.mute_user;
                arrayList.add(resources.getString(muteLabelRes, new Object[]{user.getUsername()}));
            }
        } else if (menuBuilder.storyItem.owner.getOwnerType() == ReelHashtagType.HASHTAG) {
            arrayList.add(resources.getString(R.string.view_hashtag_page));
            // The hashtag's display name, built from the owner id, is placed into the mute or
            // unmute label.
            Hashtag hashtag = new Hashtag(menuBuilder.storyItem.owner.getId());
            if (menuBuilder.storyItem.isMuted) {
                arrayList.add(resources.getString(R.string.unmute_hashtag_story, new Object[]{hashtag.displayName}));
            } else {
                arrayList.add(resources.getString(R.string.mute_hashtag_story, new Object[]{hashtag.displayName}));
            }
        }
        return (CharSequence[]) arrayList.toArray(new CharSequence[arrayList.size()]);
    }
}
