/*
 * Both follow and unfollow go through one private sender. It sets the hashtag's follow status
 * locally, posts to tags/follow/<name>/ or tags/unfollow/<name>/ with the source as a parameter,
 * and hands the request to the screen's loader. The listener passed in decides how the outcome is
 * reported. A RequestCallback is attached as it is. A HashtagRequestCallback is wrapped so that it
 * also hears which hashtag the request was about. Any other object, null included, leaves the
 * request with no callback set here.
 */
package app.ui;

import android.content.Context;
import android.support.v4.app.LoaderManager;

import com.dalnera.model.hashtag.Hashtag;

import java.util.LinkedHashMap;
import java.util.Map;

// Follows and unfollows hashtags for a screen, running the requests with that screen's loader.
public final class HashtagMenuBuilder {
    public final Context context;
    public final LoaderManager loaderManager;
    public final Object module;

    public HashtagMenuBuilder(Context context, LoaderManager loaderManager, Object module) {
        this.context = context;
        this.loaderManager = loaderManager;
        this.module = module;
    }

    public final void followHashtag(UserSession session, Object listener, Hashtag hashtag, String source) {
        send(hashtag, true, listener, source);
    }

    public final void unfollowHashtag(UserSession session, Object listener, Hashtag hashtag, String source) {
        send(hashtag, false, listener, source);
    }

    public final void unfollow(UserSession session, Object listener, Hashtag hashtag, String source) {
        unfollowHashtag(session, listener, hashtag, source);
    }

    private void send(Hashtag hashtag, boolean follow, Object listener, String source) {
        // The status changes before the request is sent, so the hashtag shows its new state at
        // once, and this method does not change it back when the request fails.
        hashtag.setFollowStatus(follow ? FollowStatus.Following : FollowStatus.NotFollowing);
        Map<String, String> params = new LinkedHashMap<>();
        params.put("source", source);
        // For a hashtag named cats, following gives tags/follow/cats/ and unfollowing gives
        // tags/unfollow/cats/.
        String path = "tags/" + (follow ? "follow/" : "unfollow/") + hashtag.name + "/";
        ApiRequest request = new ApiRequest(HttpMethod.POST, path, params, null, null, null);
        // RequestCallback is checked first, so an object that is both kinds is used only as a
        // RequestCallback.
        if (listener instanceof RequestCallback) {
            request.callback = (RequestCallback) listener;
        } else if (listener instanceof HashtagRequestCallback) {
            final HashtagRequestCallback hashtagCallback = (HashtagRequestCallback) listener;
            final Hashtag target = hashtag;
            // The wrapper calls onSuccess before onSuccessComplete and onError before
            // onErrorComplete, each with the hashtag captured when the request was built, and
            // casts the result to ApiResponse.
            request.callback = new RequestCallback() {
                @Override
                public void onSuccess(Object result) {
                    hashtagCallback.onSuccess(target, (ApiResponse) result);
                    hashtagCallback.onSuccessComplete(target, (ApiResponse) result);
                }

                @Override
                public void onFail(ApiError error) {
                    hashtagCallback.onError(target, error);
                    hashtagCallback.onErrorComplete(target, error);
                }
            };
        }
        CommentLoaderManager.load(this.context, this.loaderManager, request);
    }
}
