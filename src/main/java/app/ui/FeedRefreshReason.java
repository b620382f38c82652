package app.ui;

// Why a post was hidden from a feed, which decides the feed's follow-up.
public enum FeedRefreshReason {
    AD4AD, ADS, MAIN_FEED_POST_RECS_HIDE_FROM_AUTHOR, MAIN_FEED_UNFOLLOW_HASHTAG, MAIN_FEED_UNFOLLOW_USER, ORGANIC_REPORT, ORGANIC_REPORT_SPAM, ORGANIC_SHOW_LESS, UNRELATED_HASHTAG
}
