package app.ui;

import com.dalnera.model.hashtag.Hashtag;

// Hears how a hashtag follow or unfollow request ended, with the hashtag it was about.
public interface HashtagRequestCallback {
    void onError(Hashtag hashtag, ApiError error);

    void onSuccess(Hashtag hashtag, ApiResponse result);

    void onErrorComplete(Hashtag hashtag, ApiError error);

    void onSuccessComplete(Hashtag hashtag, ApiResponse response);
}
