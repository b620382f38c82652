/*
 * Joins a story slider sticker's drag to the story. When a slide starts, the callbacks hear that
 * the slider was touched. When it ends, the vote is built from the released value and the session
 * user and stored in the session's sticker store. The shown sticker, if bound, is then locked and
 * rebound with that vote, the particles burst, and the callbacks get the vote.
 */
package app.ui;

// A viewer's slide on a story's slider sticker: pauses the story while sliding, then keeps and sends the vote.
public final class SliderInteractionListener implements SliderDrawable.Listener {
    private final ReelCallbacks callbacks;
    private final ReelItem item;
    private final StickerData sticker;
    private final UserSession session;
    private final SliderStickerHolder holder;

    public SliderInteractionListener(ReelCallbacks callbacks, ReelItem item, StickerData sticker, UserSession session, SliderStickerHolder holder) {
        this.callbacks = callbacks;
        this.item = item;
        this.sticker = sticker;
        this.session = session;
        this.holder = holder;
    }

    @Override
    public final void onSlideStarted() {
        this.callbacks.onSliderTouched(this.item);
    }

    @Override
    public final void onSlideEnded(float value) {
        VoteResult vote = new VoteResult(value, this.session.getUser());
        // The vote is stored before the sticker is rebound, and is kept even when no sticker view
        // is bound.
        StickerStore.forSession(this.session).putVote(this.sticker, vote);
        if (this.holder.sticker != null) {
            // Switching off interaction stops later touches from changing the vote. bind redraws
            // the sticker with the vote.
            this.holder.sticker.slider.interactive = false;
            this.holder.sticker.vote = vote;
            SliderSticker.bind(this.holder.sticker);
        }
        // The particles may be missing when the holder is not bound, so this is checked separately
        // from the sticker.
        if (this.holder.particles != null) {
            this.holder.particles.burst();
        }
        this.callbacks.onSliderVoted(this.item, this.sticker, value);
    }
}
