package app.ui;

import com.dalnera.model.hashtag.Hashtag;

// Handles taps on the clickable spans (usernames, brands, venues) of a feed row's texts.
public interface SpanDelegate {
    void onProfileClicked(Media media, User user, int position);

    void onUnavailableProfileClicked(Media media, int position);

    void onReelRingClicked(ReelModel reel, Media media, int position);

    void onHashtagClicked(Media media, Hashtag hashtag, int position);

    void onHashtagOptionsClicked(Media media, Hashtag hashtag, int position);

    void onCtaClicked(Media media, PlaybackItemState state, boolean fromLink);

    void onCloseFriendsBadgeClicked(Media media);

    void onFollowClicked(Media media, PlaybackItemState state);

    void onVenueClicked(FeedItem item);
}
