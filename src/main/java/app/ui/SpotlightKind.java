package app.ui;

// What a featured explore cell shows: a post, a channel, an account-recommendation carousel or a spotlight card.
public enum SpotlightKind {
    MEDIA,
    CHANNEL,
    ACCOUNT_RECS,
    SPOTLIGHT
}
