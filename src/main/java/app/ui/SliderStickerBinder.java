/*
 * Binds the first slider mention of a reel item to a slider sticker overlay, or hides the holder
 * when there is none. The container is inflated once per holder, but a new sticker drawable and
 * particle drawable are built on every bind. A stored vote is shown if the session has one;
 * otherwise a custom sticker gets a vote built from its owner and the session user, and any other
 * sticker gets none.
 */
package app.ui;

import android.view.View;
import android.widget.ImageView;

import com.dalnera.common.ui.widget.touchinterceptorlayout.TouchInterceptorFrameLayout;

import info.greensoft.igplus.R;

import java.util.List;

/**
 * Binder for the slider sticker overlay.
 */
public final class SliderStickerBinder {
  public static void bindSlider(SliderStickerHolder holder, ReelItem reelItem, ReelCallbacks callbacks, UserSession session) {
    List<ReelMention> mentions = reelItem.getItems(ReelContextType.SLIDER);
    if (mentions == null || mentions.isEmpty()) {
      holder.hide();
      return;
    }

    if (holder.container == null) {
      holder.container = holder.stub.inflate();
      holder.touchContainer = (TouchInterceptorFrameLayout) holder.container.findViewById(R.id.slider_sticker_container);
      holder.sliderImage = (ImageView) holder.container.findViewById(R.id.slider_sticker);
      holder.particleView = holder.container.findViewById(R.id.slider_particle_system);
    }
    holder.container.setVisibility(View.VISIBLE);

    StickerStore stickerStore = StickerStore.forSession(session);
    ReelMention mention = mentions.get(0);
    StickerData sticker = mention.sticker;

    VoteResult storyVote = null;
    // A vote saved in the session store for this sticker takes priority over the custom-sticker
    // default.
    if (stickerStore.hasVote(sticker.id)) {
      storyVote = stickerStore.getVote(sticker).vote;
    } else if (sticker.isCustom()) {
      storyVote = new VoteResult(sticker.ownerId, session.getUser());
    }

    holder.sticker = new SliderSticker(holder.rootView);
    // A voted, custom or non-interactive sticker stays locked. For example, an interactive
    // non-custom sticker that already has a vote gives false.
    holder.sticker.slider.interactive =
        sticker.interactive && !sticker.isCustom() && !stickerStore.hasVote(sticker.id);
    holder.sticker.fixedHeight = StickerSizer.computeHeight(holder.rootView, reelItem);
    holder.sticker.invalidateSelf();
    holder.sticker.vote = storyVote;
    SliderSticker.bind(holder.sticker);

    // The data is assigned after the first bind, so only the second bind sees both the vote and
    // the sticker data.
    holder.sticker.data = sticker;
    SliderSticker.bind(holder.sticker);

    holder.sticker.slider.listener = new SliderInteractionListener(callbacks, reelItem, sticker, session, holder);

    holder.sliderImage.setImageDrawable(holder.sticker);
    holder.sliderImage.requestLayout();
    // The layout runnable waits for the next pre-draw, after the requested layout has measured the
    // new drawable.
    ViewUtils.runOnPreDraw(holder.sliderImage, new SliderLayoutRunnable(holder, reelItem, mention));

    // The touch container forwards intercepted touches to the holder and the sticker drawable.
    holder.touchContainer.setInterceptor(holder, holder.sticker);

    holder.particles = new SliderParticles(holder.rootView);
    // The particles take the sticker's color, so the burst matches the slider.
    holder.particles.color = sticker.color;
    holder.particleView.setBackground(holder.particles);
  }
}
