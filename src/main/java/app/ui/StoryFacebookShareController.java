/*
 * Handles the story share row callback. showShareDialog shares at once when contact sync is
 * enabled or a stored permission pref is set; otherwise it shows an explanatory dialog whose OK
 * button goes through OkClickListener with a callback wrapping this controller. After sharing at
 * once, a gate may show an auto-share prompt, and each prompt shown raises a display count, stores
 * a last-seen time in user prefs and logs an impression. shareToFacebook stores a share request
 * and adds the FACEBOOK audience, and onFacebookUnlinked removes both.
 */
package app.ui;

import android.content.Context;
import android.widget.TextView;

import info.greensoft.igplus.R;

import java.util.concurrent.TimeUnit;

/**
 * Controller for handle Story Facebook share dialog logic.
 */
public final class StoryFacebookShareController implements FacebookStoryRowListener {

        private final Context context;
        private final UserSession userSession;
        private final StoryConfigHolder storyConfigHolder;
        private final StoryStatusProvider facebookLinkStore;
        private final String[] recipientIds;
        /**
         * Holds the analytics module; the gate, the prompt's listeners and the impression log all
         * use it.
         */
        private final AnalyticsModule sharePolicy;

        public StoryFacebookShareController(Context context, UserSession userSession,
                        StoryConfigHolder config, StoryStatusProvider link, String[] recipientIds, AnalyticsModule analyticsModule) {
                this.context = context;
                this.userSession = userSession;
                this.storyConfigHolder = config;
                this.facebookLinkStore = link;
                this.recipientIds = recipientIds;
                this.sharePolicy = analyticsModule;
        }

        @Override
        public void showShareDialog() {
                // The permission pref defaults to false, so without a stored value and without
                // contact sync the explanatory dialog is shown.
                if (ContactSyncSetting.isSyncEnabled(userSession) || UserPrefs.forUser(userSession).prefs.getBoolean("user_permission_share_story_to_messenger",false)) {
                  shareToFacebook(this);
                  // The prompt can only appear after the share above has been made.
                  if (FacebookAutoShareGate.shouldShow(userSession, sharePolicy)) {
                    Context context = this.context;
                    UserSession userSession = this.userSession;
                    AnalyticsModule sharePolicy = this.sharePolicy;

                    // The prompt can be cancelled or closed by touching outside, and each button
                    // and the dismiss handler get the analytics module.
                    new DialogBuilder(context).setTitle(R.string.facebook_automatic_sharing_message_dialog_title).setMessage(R.string.facebook_automatic_sharing_message_dialog_message).setCancelable(true).setCanceledOnTouchOutside(true).applyDefaults().setPositiveButton(R.string.save_now, new SaveNowClickListener(sharePolicy)).setNegativeButton(R.string.not_now, new NotNowClickListener(sharePolicy)).setOnDismissListener(new DismissListener(sharePolicy)).create().show();
                    UserPrefs forUser = UserPrefs.forUser(userSession);
                    // The count is read and written back plus one, so the first prompt takes it
                    // from 0 to 1.
                    forUser.prefs.edit().putInt("direct_sharesheet_auto_share_to_fb_dialog_display_count", forUser.prefs.getInt("direct_sharesheet_auto_share_to_fb_dialog_display_count", 0) + 1).apply();
                    // The last-seen time is stored as whole seconds since the epoch.
                    forUser.prefs.edit().putLong("last_seen_direct_sharesheet_auto_share_to_fb_dialog_sec", TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis())).apply();
                    ImpressionLogger.create(sharePolicy, true).withBoolean("dialog_impression", true).log();
                  }
                } else {
                  Context context = this.context;
                  UserSession userSession = this.userSession;
                  NuxActionCallback callback = new NuxActionCallback(this);

                  // OK goes through OkClickListener with the callback, while cancel has no
                  // listener.
                  new DialogBuilder(context).setTitle(R.string.direct_recipient_your_fb_story_nux_title).setMessage(R.string.direct_recipient_your_fb_story_nux_body).setPositiveButton(R.string.ok, new OkClickListener(userSession, callback)).setNegativeButton(R.string.cancel, null).create().show();
                }
        }

        public static void shareToFacebook(StoryFacebookShareController controller) {
                // The request carries recipientIds, the session and the FACEBOOK audience, and it
                // is stored under SHARE_TO_FACEBOOK before the audience is set on the config
                // holder.
                controller.facebookLinkStore.get().put(StorySettingKey.SHARE_TO_FACEBOOK, new StoryShareRequest(controller.recipientIds, MediaAudience.FACEBOOK, controller.userSession, false));
                controller.storyConfigHolder.setAudience(MediaAudience.FACEBOOK);
        }

        @Override
        public void onFacebookUnlinked() {
                // Undoes both steps of shareToFacebook: the stored request and the FACEBOOK
                // audience.
                facebookLinkStore.get()
                                .remove(StorySettingKey.SHARE_TO_FACEBOOK);
                storyConfigHolder.removeAudience(MediaAudience.FACEBOOK);
        }

        @Override
        public int getLabelWidth(TextView label) {
                // Label width is measured by the config holder.
                return storyConfigHolder.measureLabelWidth(label);
        }
}
