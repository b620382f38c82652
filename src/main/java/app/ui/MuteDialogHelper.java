/*
 * Builds the two labelled choices of a mute dialog and a click listener that records the choice in
 * the shared MuteOptions and starts the mute with it. The order in getItems decides which index
 * means what.
 */
package app.ui;

import android.content.Context;
import android.content.DialogInterface;

import info.greensoft.igplus.R;

/** The mute choices for a followed user: their posts, or their posts and story. */
public final class MuteDialogHelper {
    public final Context context;
    public final User user;
    public final MuteOptions options;
    public final DialogInterface.OnClickListener listener;

    public MuteDialogHelper(Context context, User user, final MuteOptions options) {
        this.context = context;
        this.user = user;
        this.options = options;
        this.listener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Index 1 is the second item, posts and story; index 0 mutes posts only. withStory
                // is set before the request is sent so that MuteOptions' onSuccess can read it.
                options.withStory = which == 1;
                OverflowDialogHelper.mute(options.session, options.module, options.user, which == 1, OverflowSource.PROFILE, null, options.source, options);
            }
        };
    }

    public static String getPositiveLabel(MuteDialogHelper helper) {
        return helper.context.getString(R.string.mute_follow_dialog_title, helper.user.getUsername());
    }

    public static CharSequence[] getItems(MuteDialogHelper helper) {
        return new CharSequence[]{helper.context.getString(R.string.mute_follow_mute_posts_option), helper.context.getString(R.string.mute_follow_mute_posts_and_story_option)};
    }
}
