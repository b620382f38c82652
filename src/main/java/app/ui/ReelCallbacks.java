package app.ui;

// Told of taps on a story item's attributions (app, music, camera effect and its creator).
public interface ReelCallbacks {
    void onAppAttributionTapped(ReelItem item);

    void onMusicAttributionTapped(ReelItem item, MusicTrackModel track);

    void onEffectTapped(Media.EffectInfo effect);

    void onEffectCreatorTapped(ReelItem item, String creatorId);

    void onSliderTouched(ReelItem item);

    void onSliderVoted(ReelItem item, StickerData sticker, float value);
}
