package app.ui;

// Told what the viewer chose on a tombstone row: an ad's hide reason, a post's feedback option, a poll answer or a business unit's reason.
public interface TombstoneDelegate {
    void onAdHidden(PlaybackItemState state, HideReason reason);

    void onFeedbackOptionSelected(Media media, int index, PlaybackItemState state);

    void onBrandPollAnswered(BrandPollItem item, int index, BrandPollContext context);

    void onBusinessNetegoReason(BusinessNetegoItem item, HashtagMenuAction action, BusinessNetegoContext context);
}
