/*
 * Binds a poll sticker onto a reel item. It finds the poll mention, inflates the sticker views
 * once per holder, and builds a drawable from the first two options with vote totals and any
 * winner. It then restores the session user's saved choice and lets the options take touches only
 * while the poll is votable and unanswered. Positioning needs the parent's size, so it runs at
 * once when the container is laid out and is otherwise deferred to PollLayoutRunnable.
 */
package app.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import info.greensoft.igplus.R;

import java.util.List;

/**
 * Binder for the poll sticker overlay.
 */
public final class PollBinder {
  public static final SpringConfig shadowOffsets = SpringConfig.create(5.0, 10.0);

  public static void bindPoll(PollViewHolder holder, Media media, List<ReelMention> mentions, PollCallbacks callbacks, float dropShadowOpacity, UserSession session, User user) {
    // With no mentions or no poll among them, there is nothing to bind.
    if (mentions == null || mentions.isEmpty()) return;
    ReelMention pollMention = PollLayoutHelper.findPoll(mentions);
    if (pollMention == null) return;
    PollInfo pollInfo = pollMention.getPoll();

    if (holder.container == null) {
      holder.container = (ViewGroup) holder.stub.inflate();
      holder.imageView = (ImageView) holder.container.findViewById(R.id.poll_image_view);

      holder.container.findViewById(R.id.touch_views_container);
      holder.firstOptionView = holder.container.findViewById(R.id.first_option_touch_view);
      holder.secondOptionView = holder.container.findViewById(R.id.second_option_touch_view);
      holder.firstTouchState = holder.createTouchState(holder.firstOptionView);
      holder.secondTouchState = holder.createTouchState(holder.secondOptionView);
    }

    // The mention, media and callbacks are stored on the holder for use after this call, such as
    // by the click and layout handlers.
    holder.mention = pollMention;
    holder.container.setVisibility(View.VISIBLE);

    holder.media = media;
    holder.callbacks = callbacks;

    List<PollOption> options = pollInfo.options;
    // Only the first two options are drawn. A poll with fewer than two throws
    // IndexOutOfBoundsException here.
    PollOption option1 = options.get(0);
    PollOption option2 = options.get(1);

    Context context = holder.imageView.getContext();
    PollOptionParams params = new PollOptionParams(context,
        option1.text, option2.text,
        ViewUtils.resolveColor(context, option1.colorRes),
        ViewUtils.resolveColor(context, option2.colorRes));

    params.totalVotes = pollInfo.totalVotes;
    if (pollInfo.hasWinner) {
      params.winner = pollInfo.winner;
      params.showWinner = true;
    }
    PollOptionDrawable drawable = new PollOptionDrawable(params);
    holder.imageView.setImageDrawable(drawable);

    // The touch states are reset because the holder is reused across polls and may still carry
    // touch state from an earlier one.
    holder.firstTouchState.reset();
    holder.secondTouchState.reset();

    // A null value means the session user has not picked an option for this poll.
    Integer selectedIndex = PollStore.forSession(session).selectedOptionFor(pollInfo);
    drawable.selectedIndex = selectedIndex;
    drawable.invalidateSelf();
    drawable.setResults(PollHelper.computeResults(session, pollInfo));

    // Touches are enabled only for a votable poll without a saved choice. Otherwise both options
    // are locked.
    if (pollInfo.votable && selectedIndex == null) {
      holder.firstTouchState.setTouchEnabled(true);
      holder.secondTouchState.setTouchEnabled(true);
    } else {
      holder.firstTouchState.setTouchEnabled(false);
      holder.secondTouchState.setTouchEnabled(false);
      drawable.spring.setEndValue(2);
    }

    // The parent's width and height are still 0 before layout, so positioning waits for layout
    // when needed.
    if (ElevationCompat.isLaidOut(holder.container)) {
      updatePollLayout(holder, dropShadowOpacity, pollMention);
    } else {
      ViewUtils.runOnLayout(holder.container, new PollLayoutRunnable(holder, dropShadowOpacity, pollMention));
    }

    // Clickable only when the session user matches the given user
    if (session.getUser().equals(user)) {
      holder.container.setOnClickListener(new PollClickListener(holder));
    } else {
      holder.container.setOnClickListener(null);
    }
  }

  /**
   * Positions the sticker within the parent's current size. The container's parent must be a
   * ViewGroup, or the cast fails.
   */
  public static void updatePollLayout(PollViewHolder holder, float dropShadowOpacity, ReelMention mention) {
    ViewGroup viewGroup = (ViewGroup) holder.container.getParent();
    PollLayoutHelper.positionSticker(holder.container, mention, viewGroup.getWidth(), viewGroup.getHeight(), dropShadowOpacity, false);
  }


}
