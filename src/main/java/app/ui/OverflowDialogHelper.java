/*
 * Shows a two-choice dialog and turns the choice into a mute request, while mute and unmute can
 * also be called on their own. Each call builds a POST through ApiRequestBuilder and sends it
 * through RequestExecutor with the caller's callback. Only mute logs an analytics event, and it
 * does so as soon as the request is queued, without waiting for the answer.
 */
package app.ui;

import android.app.Activity;
import android.content.DialogInterface;

import info.greensoft.igplus.R;

// The mute choice for a followed user: mute their posts, or their posts and story.
public final class OverflowDialogHelper {
    private OverflowDialogHelper() {
    }

    public static void show(Activity activity, final UserSession session, final AnalyticsModule module, final User user, final OverflowSource source, final String mediaId, final String sourceName, final RequestCallback callback) {
        // The item order matters: index 0 mutes posts only and index 1 mutes posts and story,
        // which the click handler reads as which == 1.
        CharSequence[] options = {activity.getString(R.string.mute_follow_mute_posts_option), activity.getString(R.string.mute_follow_mute_posts_and_story_option)};
        // Backing out or tapping outside dismisses the dialog and sends no request.
        new DialogBuilder(activity).setTitle(activity.getString(R.string.mute_follow_dialog_title, user.getUsername())).setItems(options, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                mute(session, module, user, which == 1, source, mediaId, sourceName, callback);
            }
        }).setCancelable(true).setCanceledOnTouchOutside(true).create().show();
    }

    // Mutes the user's posts, or posts and story, on the backend.
    public static void mute(UserSession session, AnalyticsModule module, User user, boolean withStory, OverflowSource source, String mediaId, String sourceName, RequestCallback callback) {
        ApiRequestBuilder requestBuilder = new ApiRequestBuilder(session);
        requestBuilder.method = HttpMethod.POST;
        requestBuilder.path = "friendships/mute_posts_or_story_from_follow/";
        // The posts id is always sent and the reel id only with the story, so one endpoint serves
        // both choices.
        requestBuilder.addParam("target_posts_author_id", user.getId());
        if (withStory) {
            requestBuilder.addParam("target_reel_author_id", user.getId());
        }
        ApiTask task = requestBuilder.addParam("source", sourceName).parseWith(SimpleApiResponse.class).build();
        // The callback is attached before execute so it is in place when the answer arrives.
        task.callback = callback;
        RequestExecutor.execute(task);
        // Logged whatever the outcome: a story mute from a post logs "ig_mute_posts_and_story"
        // with source "POST", while the request itself carried sourceName.
        AnalyticsEventBuilder.create("ig_mute_" + (withStory ? "posts_and_story" : "posts"), module).addParam("target_id", user.getId())
                .addParam("m_pk", mediaId).addParam("source", source.name()).log();
    }

    // Unmutes the user's posts, their story, or both, on the backend.
    public static void unmute(UserSession session, User user, boolean posts, boolean story, RequestCallback callback) {
        ApiRequestBuilder requestBuilder = new ApiRequestBuilder(session);
        requestBuilder.method = HttpMethod.POST;
        requestBuilder.path = "friendships/unmute_posts_or_story_from_follow/";
        // Each flag adds one id: posts alone unmutes feed posts, story alone the reel, and both
        // unmute the two in one request; nothing is logged here.
        if (posts) {
            requestBuilder.addParam("target_posts_author_id", user.getId());
        }
        if (story) {
            requestBuilder.addParam("target_reel_author_id", user.getId());
        }
        ApiTask task = requestBuilder.parseWith(UnmuteResponse.class).build();
        task.callback = callback;
        RequestExecutor.execute(task);
    }
}
