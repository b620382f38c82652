/*
 * Callback for a hashtag unfollow request. On success it marks the hashtag NotFollowing and asks
 * the host to refresh the feed with the unfollow-hashtag reason. On failure it sets the status
 * back to Following and shows a short error toast. Both completion hooks do nothing.
 */
package app.ui;

import android.content.Context;
import android.widget.Toast;

import com.dalnera.model.hashtag.Hashtag;

import info.greensoft.igplus.R;

public final class HashtagMenuListener implements HashtagRequestCallback {
    public final FeedItemActionListener host;
    public final Context context;

    public HashtagMenuListener(FeedItemActionListener listener, Context context) {
        this.host = listener;
        this.context = context;
    }

    @Override
    public final void onError(Hashtag hashtag, ApiError error) {
        // Puts the status back to Following, so the hashtag still shows as followed after the
        // request fails.
        hashtag.setFollowStatus(FollowStatus.Following);
        Toast.makeText(this.context, R.string.unfollow_hashtag_error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onSuccess(Hashtag hashtag, ApiResponse result) {
        hashtag.setFollowStatus(FollowStatus.NotFollowing);
        // The refresh reason is fixed to the main-feed unfollow-hashtag case.
        this.host.submitFeedback(FeedRefreshReason.MAIN_FEED_UNFOLLOW_HASHTAG);
    }

    @Override
    public final void onErrorComplete(Hashtag result, ApiError error) {
    }

    @Override
    public final void onSuccessComplete(Hashtag result, ApiResponse response) {
    }
}
