/*
 * Binds the tombstone feed row, which shows thanks text, feedback option buttons, an undo action
 * and an overlay for several kinds of feed item. createView inflates the row and stores a
 * TombstoneViewHolder, typed 0 or 1, as its tag. bind reads that tag back, picks a branch by the
 * item's class and casts the state argument to the type that branch needs. Each branch either
 * shows the completed panel or lays out option buttons whose click listeners receive this binder,
 * the state and the holder. The static helpers toggle paired views, and setActionsVisibility also
 * flips the title, so the order of calls decides whether the title ends up showing.
 */
package app.ui;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import info.greensoft.igplus.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

public final class TombstoneRowBinder {
    /**
     * Copied into each media holder as its delegate; option listeners reach it through this
     * binder.
     */
    public final TombstoneDelegate listener;
    /**
     * Fixed at construction and copied into each media holder on bind. When true, media rows fill
     * their parent instead of being sized from the post's aspect ratio.
     */
    private final boolean fullBleed;

    /**
     * In the single-argument form fullBleed is false, so type-0 media rows are sized from the
     * aspect ratio.
     */
    public TombstoneRowBinder(TombstoneDelegate listener) {
        this.listener = listener;
        this.fullBleed = false;
    }

    /**
     * view must come from createView, because its tag is cast to TombstoneViewHolder. The item is
     * also stored under row_tombstone_item. state must match the branch taken: PlaybackItemState
     * for ads and media, BrandPollContext, BusinessNetegoContext or SuggestedHashtagsState for the
     * others. A mismatch throws ClassCastException.
     */
    public final void bind(View view, Object item, Object state) {
        view.setTag(R.id.row_tombstone_item, item);
        TombstoneViewHolder tombstoneViewHolder = (TombstoneViewHolder) view.getTag();
        // Media is looked up before the type checks. A non-null result sends the item down the
        // media branch, ahead of brand polls and the later kinds.
        Media media = FeedItemUtil.getMedia(item);
        // Ads are tested first, so an ad never reaches the media branch, even when getMedia
        // returns media for it.
        if (item instanceof AdFeedItem) {
            PlaybackItemState playbackItemState = (PlaybackItemState) state;
            TombstoneRowBinder.setHeader(tombstoneViewHolder, false);
            // Replaces the header text that setHeader just set.
            tombstoneViewHolder.headerView.setText(R.string.tombstone_netego_title);
            // When the state's mediaState is AD4AD, only the completed panel is shown and no
            // option buttons are bound.
            if (playbackItemState.mediaState == FeedRefreshReason.AD4AD) {
                tombstoneViewHolder.showCompleted();
                return;
            }
            tombstoneViewHolder.showOptions();
            // LinkedHashMap keeps insertion order, so the buttons come out as NOT_RELEVANT at 0,
            // SEE_TOO_OFTEN at 1 and INAPPROPRIATE at 2. indexOf on the key list gives each reason
            // its button index.
            LinkedHashMap linkedHashMap = new LinkedHashMap();
            linkedHashMap.put(HideReason.NOT_RELEVANT, Integer.valueOf(R.string.tombstone_ad4ad_reason_not_relevant));
            linkedHashMap.put(HideReason.SEE_TOO_OFTEN, Integer.valueOf(R.string.tombstone_survey_reason_frequency));
            linkedHashMap.put(HideReason.INAPPROPRIATE, Integer.valueOf(R.string.tombstone_survey_reason_inappropriate));
            List arrayList = new ArrayList(linkedHashMap.keySet());
            // setOptionCount receives the same count, 3, that the loop indexes up to, before any
            // button is touched.
            tombstoneViewHolder.setOptionCount(arrayList.size());
            Iterator it = arrayList.iterator();
            while (it.hasNext()) {
                HideReason reason = (HideReason) it.next();
                int indexOf = arrayList.indexOf(reason);
                ((Button) tombstoneViewHolder.optionButtons.get(indexOf)).setText(((Integer) linkedHashMap.get(reason)).intValue());
                ((Button) tombstoneViewHolder.optionButtons.get(indexOf)).setOnClickListener(new AdHideReasonClickListener(this, playbackItemState, tombstoneViewHolder));
            }
            // Sets the buttons view and its divider to View.GONE once the options are bound.
            TombstoneRowBinder.setButtonsVisibility(tombstoneViewHolder, 8);
            return;
        }
        int height;
        android.view.ViewGroup.LayoutParams layoutParams;
        if (media != null) {
            PlaybackItemState playbackItemState2 = (PlaybackItemState) state;
            // A reused holder can still be registered with the state it was last bound to, so it
            // is removed from that older state before taking the new one. Rebinding with the same
            // state skips the removal.
            if (!(tombstoneViewHolder.itemState == null || tombstoneViewHolder.itemState == playbackItemState2)) {
                tombstoneViewHolder.itemState.removeTombstoneHolder(tombstoneViewHolder);
            }
            tombstoneViewHolder.itemState = playbackItemState2;
            tombstoneViewHolder.delegate = this.listener;
            // The sizing below reads the holder's copy of fullBleed, not the binder's field.
            tombstoneViewHolder.fullBleed = this.fullBleed;
            // Screen metrics from the default display drive all the sizing in this branch.
            DisplayMetrics displayMetrics = new DisplayMetrics();
            ((WindowManager) view.getContext().getSystemService("window")).getDefaultDisplay().getMetrics(displayMetrics);
            double d;
            // In full bleed, the container and overlay fill the parent, and the icon's top padding
            // and the message's bottom padding are each 27% of screen height. On a 2000-pixel-tall
            // screen that is (int)(2000 × 0.27) = 540 pixels.
            if (tombstoneViewHolder.fullBleed) {
                android.view.ViewGroup.LayoutParams layoutParams2 = tombstoneViewHolder.contentContainer.getLayoutParams();
                layoutParams2.width = ViewGroup.LayoutParams.MATCH_PARENT;
                layoutParams2.height = ViewGroup.LayoutParams.MATCH_PARENT;
                tombstoneViewHolder.contentContainer.setLayoutParams(layoutParams2);
                android.view.ViewGroup.LayoutParams layoutParams3 = tombstoneViewHolder.overlayView.getLayoutParams();
                layoutParams3.width = ViewGroup.LayoutParams.MATCH_PARENT;
                layoutParams3.height = ViewGroup.LayoutParams.MATCH_PARENT;
                tombstoneViewHolder.overlayView.setLayoutParams(layoutParams3);
                ImageView imageView = tombstoneViewHolder.iconView;
                d = (double) displayMetrics.heightPixels;
                Double.isNaN(d);
                imageView.setPadding(0, (int) (d * 0.27d), 0, 0);
                TextView textView = tombstoneViewHolder.messageView;
                d = (double) displayMetrics.heightPixels;
                Double.isNaN(d);
                textView.setPadding(0, 0, 0, (int) (d * 0.27d));
            } else if (tombstoneViewHolder.tombstoneType == 0) {
                height = (int) (displayMetrics.widthPixels / media.getAspectRatio());
                layoutParams = tombstoneViewHolder.contentContainer.getLayoutParams();
                layoutParams.width = displayMetrics.widthPixels;
                layoutParams.height = height;
                tombstoneViewHolder.contentContainer.setLayoutParams(layoutParams);
                layoutParams = tombstoneViewHolder.overlayView.getLayoutParams();
                layoutParams.width = displayMetrics.widthPixels;
                layoutParams.height = height;
                tombstoneViewHolder.overlayView.setLayoutParams(layoutParams);
            }
            // Only types 0 and 1 are handled; any other type given to createView reaches the
            // exception below.
            switch (tombstoneViewHolder.tombstoneType) {
                case 0:
                    // Type 0 always shows the completed panel; the inner switch only sets the
                    // texts and the undo action. Every inner case returns, so control never falls
                    // into case 1.
                    tombstoneViewHolder.showCompleted();
                    String string;
                    switch (playbackItemState2.mediaState) {
                        case MAIN_FEED_UNFOLLOW_USER:
                            tombstoneViewHolder.titleView.setVisibility(View.VISIBLE);
                            string = tombstoneViewHolder.titleView.getResources().getString(R.string.main_feed_unfollow_from_post_title, new Object[]{media.getOwner().getUsername()});
                            tombstoneViewHolder.titleView.setText(string);
                            tombstoneViewHolder.messageView.setText(R.string.main_feed_unfollow_from_post_msg);
                            tombstoneViewHolder.undoButton.setText(R.string.tombstone_undo);
                            TombstoneRowBinder.setActionsVisibility(tombstoneViewHolder, 8);
                            // A private owner's post gets no undo button; any other owner gets the
                            // undo listener.
                            if (media.getOwner().privacyStatus == PrivacyStatus.PrivacyStatusPrivate) {
                                TombstoneRowBinder.setUndoVisibility(tombstoneViewHolder, 8);
                                return;
                            }
                            TombstoneRowBinder.bindUndoAction(tombstoneViewHolder, media, playbackItemState2);
                            return;
                        case MAIN_FEED_POST_RECS_HIDE_FROM_AUTHOR:
                            tombstoneViewHolder.titleView.setVisibility(View.VISIBLE);
                            tombstoneViewHolder.titleView.setText(tombstoneViewHolder.titleView.getResources().getString(R.string.main_feed_hide_recommended_post_msg, new Object[]{media.getOwner().getUsername()}));
                            // The message is removed from layout, so the title is the only text.
                            tombstoneViewHolder.messageView.setVisibility(View.GONE);
                            tombstoneViewHolder.undoButton.setText(R.string.tombstone_undo);
                            TombstoneRowBinder.setActionsVisibility(tombstoneViewHolder, 8);
                            TombstoneRowBinder.bindUndoAction(tombstoneViewHolder, media, playbackItemState2);
                            return;
                        case UNRELATED_HASHTAG:
                            tombstoneViewHolder.titleView.setVisibility(View.VISIBLE);
                            tombstoneViewHolder.titleView.setText(R.string.tombstone_feedback_title);
                            tombstoneViewHolder.messageView.setVisibility(View.VISIBLE);
                            tombstoneViewHolder.messageView.setText(R.string.tombstone_fewer_hashtags);
                            TombstoneRowBinder.setActionsVisibility(tombstoneViewHolder, 8);
                            // This case offers no undo: the undo button and its divider are
                            // hidden.
                            TombstoneRowBinder.setUndoVisibility(tombstoneViewHolder, 8);
                            return;
                        case ORGANIC_REPORT_SPAM:
                            tombstoneViewHolder.titleView.setVisibility(View.VISIBLE);
                            tombstoneViewHolder.titleView.setText(R.string.tombstone_report_thanks);
                            tombstoneViewHolder.messageView.setText(R.string.tombstone_report_spam_feedback_media);
                            // The undo button is labelled show-post here but carries the same undo
                            // listener as the other cases.
                            tombstoneViewHolder.undoButton.setText(R.string.tombstone_show_post);
                            TombstoneRowBinder.setActionsVisibility(tombstoneViewHolder, 8);
                            TombstoneRowBinder.bindUndoAction(tombstoneViewHolder, media, playbackItemState2);
                            return;
                        case ORGANIC_SHOW_LESS:
                            // This is the only case that registers the holder with the item state.
                            // The check near the top of bind removes it again when the holder is
                            // rebound to a different state.
                            tombstoneViewHolder.itemState.addTombstoneHolder(tombstoneViewHolder);
                            tombstoneViewHolder.messageView.setText(R.string.see_fewer_posts_like_this_tombstone_feedback);
                            tombstoneViewHolder.undoButton.setText(R.string.tombstone_undo);
                            TombstoneRowBinder.setActionsVisibility(tombstoneViewHolder, 8);
                            // Must stay after setActionsVisibility, which sets the title VISIBLE
                            // whenever actions are hidden. Swapping the two lines would leave the
                            // title showing.
                            tombstoneViewHolder.titleView.setVisibility(View.GONE);
                            TombstoneRowBinder.bindUndoAction(tombstoneViewHolder, media, playbackItemState2);
                            return;
                        // Any other mediaState gets the generic report thanks with a show-post
                        // undo.
                        default:
                            tombstoneViewHolder.titleView.setVisibility(View.VISIBLE);
                            tombstoneViewHolder.titleView.setText(R.string.tombstone_report_thanks);
                            tombstoneViewHolder.messageView.setText(R.string.tombstone_report_feedback);
                            tombstoneViewHolder.undoButton.setText(R.string.tombstone_show_post);
                            TombstoneRowBinder.setActionsVisibility(tombstoneViewHolder, 8);
                            TombstoneRowBinder.bindUndoAction(tombstoneViewHolder, media, playbackItemState2);
                            return;
                    }
                case 1:
                    // Type 1 resets the header with the feedback message visible.
                    TombstoneRowBinder.setHeader(tombstoneViewHolder, true);
                    // When mediaState is ADS, only the completed panel shows.
                    if (playbackItemState2.mediaState == FeedRefreshReason.ADS) {
                        tombstoneViewHolder.showCompleted();
                        return;
                    }
                    tombstoneViewHolder.showOptions();
                    // Binds one button per feedback option, in list order. Each listener gets its
                    // option's index i, so button 0 maps to the first option. An empty list binds
                    // no buttons.
                    tombstoneViewHolder.setOptionCount(media.getFeedbackOptions().size());
                    for (int i = 0; i < media.getFeedbackOptions().size(); i++) {
                        ((Button) tombstoneViewHolder.optionButtons.get(i)).setText(((FeedbackOption) media.getFeedbackOptions().get(i)).text);
                        ((Button) tombstoneViewHolder.optionButtons.get(i)).setOnClickListener(new MediaFeedbackOptionClickListener(this, media, i, playbackItemState2, tombstoneViewHolder));
                    }
                    // Ends the same way as the ad branch: the buttons view and divider are set to
                    // GONE.
                    TombstoneRowBinder.setButtonsVisibility(tombstoneViewHolder, 8);
                    return;
                default:
                    throw new UnsupportedOperationException("Unsupported tombstone type");
            }
        } else if (item instanceof BrandPollItem) {
            BrandPollItem brandPollItem = (BrandPollItem) item;
            BrandPollContext brandPollContext = (BrandPollContext) state;
            TombstoneRowBinder.setHeader(tombstoneViewHolder, false);
            // A FINISHED poll shows only the completed panel. Otherwise each poll option gets a
            // button, and the option's index is passed to its listener.
            if (brandPollContext.state == BrandPollState.FINISHED) {
                tombstoneViewHolder.showCompleted();
                return;
            }
            tombstoneViewHolder.showOptions();
            tombstoneViewHolder.setOptionCount(brandPollItem.options.size());
            for (int i = 0; i < brandPollItem.options.size(); i++) {
                ((Button) tombstoneViewHolder.optionButtons.get(i)).setText(((FeedbackOption) brandPollItem.options.get(i)).text);
                ((Button) tombstoneViewHolder.optionButtons.get(i)).setOnClickListener(new BrandPollOptionClickListener(this, brandPollItem, i, brandPollContext, tombstoneViewHolder));
            }
            TombstoneRowBinder.setButtonsVisibility(tombstoneViewHolder, 8);
        } else if (item instanceof SurveyThanksItem) {
            TombstoneRowBinder.setButtonsVisibility(tombstoneViewHolder, 8);
            TombstoneRowBinder.setUndoVisibility(tombstoneViewHolder, 8);
            // Hiding the actions sets the title VISIBLE, which is what makes the survey thanks
            // title appear. state is not read in this branch.
            TombstoneRowBinder.setActionsVisibility(tombstoneViewHolder, 8);
            tombstoneViewHolder.titleView.setText(R.string.tombstone_survey_thanks);
            tombstoneViewHolder.titleView.getPaint().setFakeBoldText(true);
            tombstoneViewHolder.messageView.setVisibility(View.VISIBLE);
            tombstoneViewHolder.messageView.setText(R.string.simple_action_thanks_feedback);
            // The overlay is shown directly, without the fade used for hidden hashtags.
            tombstoneViewHolder.overlayView.setVisibility(View.VISIBLE);
        } else if (item instanceof BusinessNetegoItem) {
            BusinessNetegoItem businessNetegoItem = (BusinessNetegoItem) item;
            BusinessNetegoContext businessNetegoContext = (BusinessNetegoContext) state;
            TombstoneRowBinder.setHeader(tombstoneViewHolder, false);
            // A finished context shows only the completed panel, so no option buttons are bound.
            if (businessNetegoContext.state == HashtagMenuAction.FINISHED) {
                tombstoneViewHolder.showCompleted();
                return;
            }
            tombstoneViewHolder.showOptions();
            // Two options, in insertion order: NO_TIME at 0 and NOT_BUSINESS at 1. Each listener
            // gets the action itself rather than an index.
            LinkedHashMap linkedHashMap2 = new LinkedHashMap();
            linkedHashMap2.put(HashtagMenuAction.NO_TIME, Integer.valueOf(R.string.no_time));
            linkedHashMap2.put(HashtagMenuAction.NOT_BUSINESS, Integer.valueOf(R.string.not_business_netego));
            List arrayList2 = new ArrayList(linkedHashMap2.keySet());
            tombstoneViewHolder.setOptionCount(arrayList2.size());
            // Set after setHeader, so it replaces tombstone_title.
            tombstoneViewHolder.headerView.setText(R.string.tombstone_netego_title);
            Iterator it2 = arrayList2.iterator();
            while (it2.hasNext()) {
                HashtagMenuAction hashtagMenuAction = (HashtagMenuAction) it2.next();
                int indexOf2 = arrayList2.indexOf(hashtagMenuAction);
                ((Button) tombstoneViewHolder.optionButtons.get(indexOf2)).setText(((Integer) linkedHashMap2.get(hashtagMenuAction)).intValue());
                ((Button) tombstoneViewHolder.optionButtons.get(indexOf2)).setOnClickListener(new BusinessNetegoReasonClickListener(this, hashtagMenuAction, businessNetegoItem, businessNetegoContext, tombstoneViewHolder));
            }
        } else if ((item instanceof MediaItemSource) && ((MediaItemSource) item).getItemType() == FeedItemType.SUGGESTED_HASHTAGS) {
            // Height comes from a fixed dimension resource rather than an aspect ratio; width is
            // the screen width.
            height = view.getContext().getResources().getDimensionPixelSize(R.dimen.hashtags_netego_tombstone_height);
            DisplayMetrics displayMetrics2 = new DisplayMetrics();
            ((WindowManager) view.getContext().getSystemService("window")).getDefaultDisplay().getMetrics(displayMetrics2);
            android.view.ViewGroup.LayoutParams layoutParams4 = tombstoneViewHolder.contentContainer.getLayoutParams();
            layoutParams4.width = displayMetrics2.widthPixels;
            layoutParams4.height = height;
            tombstoneViewHolder.contentContainer.setLayoutParams(layoutParams4);
            // Only CLICKED_HIDE binds the thanks text and runs the fade; for any other action the
            // row is only sized.
            if (((SuggestedHashtagsState) state).action == HashtagMenuAction.CLICKED_HIDE) {
                TombstoneRowBinder.setButtonsVisibility(tombstoneViewHolder, 8);
                TombstoneRowBinder.setUndoVisibility(tombstoneViewHolder, 8);
                TombstoneRowBinder.setActionsVisibility(tombstoneViewHolder, 8);
                tombstoneViewHolder.titleView.setText(R.string.interest_recommendations_tombstone_thanks);
                tombstoneViewHolder.titleView.getPaint().setFakeBoldText(true);
                tombstoneViewHolder.messageView.setVisibility(View.VISIBLE);
                tombstoneViewHolder.messageView.setText(R.string.interest_recommendations_tombstone_thanks_feedback);
                tombstoneViewHolder.overlayView.setVisibility(View.VISIBLE);
                // The overlay was made visible just above; fadeInPanel then resets its alpha to 0
                // and animates it in.
                TombstoneRowBinder.fadeInPanel(tombstoneViewHolder);
            }
        }
    }

    /**
     * The two-argument form lets callers turn on full-bleed sizing for media rows.
     */
    public TombstoneRowBinder(TombstoneDelegate listener, boolean fullBleed) {
        this.listener = listener;
        this.fullBleed = fullBleed;
    }

    /**
     * This resets the shared header, title and undo/actions state. showFeedback picks the message
     * text; when it is false the message is set to INVISIBLE, which keeps its space in the
     * layout.
     */
    public static void setHeader(TombstoneViewHolder tombstoneViewHolder, boolean showFeedback) {
        tombstoneViewHolder.headerView.setText(R.string.tombstone_title);
        tombstoneViewHolder.headerView.getPaint().setFakeBoldText(true);
        TombstoneRowBinder.setUndoVisibility(tombstoneViewHolder, 8);
        // Hiding the actions sets the title VISIBLE, so every branch that calls setHeader starts
        // with a visible title reading tombstone_thanks.
        TombstoneRowBinder.setActionsVisibility(tombstoneViewHolder, 8);
        tombstoneViewHolder.titleView.setText(R.string.tombstone_thanks);
        tombstoneViewHolder.titleView.getPaint().setFakeBoldText(true);
        if (showFeedback) {
            tombstoneViewHolder.messageView.setVisibility(View.VISIBLE);
            tombstoneViewHolder.messageView.setText(R.string.tombstone_feedback);
            return;
        }
        tombstoneViewHolder.messageView.setVisibility(View.INVISIBLE);
    }

    /**
     * Attaches a fresh undo listener carrying this bind's media, holder and state. The undo button
     * and divider become visible only after the listener is set.
     */
    public static void bindUndoAction(TombstoneViewHolder tombstoneViewHolder, Media media, PlaybackItemState playbackItemState) {
        TextView textView = tombstoneViewHolder.undoButton;
        textView.getPaint().setFakeBoldText(true);
        textView.setOnClickListener(new TombstoneUndoClickListener(media, tombstoneViewHolder, playbackItemState));
        TombstoneRowBinder.setUndoVisibility(tombstoneViewHolder, 0);
    }

    /**
     * Fades the overlay from 0 to 1 over 200 ms at a constant rate. Alpha is set to 0 before the
     * overlay becomes visible, so it cannot show at an earlier alpha before the first update. The
     * update and end listeners both receive the holder.
     */
    public static void fadeInPanel(TombstoneViewHolder tombstoneViewHolder) {
        ValueAnimator ofFloat = ValueAnimator.ofFloat(new float[]{0.0f, 1.0f});
        ofFloat.setDuration(200).setInterpolator(new LinearInterpolator());
        tombstoneViewHolder.overlayView.setAlpha(0.0f);
        tombstoneViewHolder.overlayView.setVisibility(View.VISIBLE);
        ofFloat.addUpdateListener(new FadeInUpdateListener(tombstoneViewHolder));
        ofFloat.addListener(new FadeInEndListener(tombstoneViewHolder));
        ofFloat.start();
    }

    public static View createView(Context context, ViewGroup viewGroup, int tombstoneType) {
        // Inflated with attachToRoot false, so the caller's container adds the row itself.
        View inflate = LayoutInflater.from(context).inflate(R.layout.row_feed_tombstone, viewGroup, false);
        // The type stays with the holder for its whole life; bind accepts only 0 or 1 for items
        // with media.
        inflate.setTag(new TombstoneViewHolder(inflate, tombstoneType));
        return inflate;
    }

    /**
     * visibility takes View constants, where 0 is VISIBLE and 8 is GONE. Any value other than 0,
     * including INVISIBLE (4), makes the title VISIBLE.
     */
    public static void setActionsVisibility(TombstoneViewHolder tombstoneViewHolder, int visibility) {
        tombstoneViewHolder.actionsView.setVisibility(visibility);
        tombstoneViewHolder.actionsDivider.setVisibility(visibility);
        TextView textView = tombstoneViewHolder.titleView;
        // the title is hidden while the actions are shown, and the other way round
        int titleVisibility = visibility == 0 ? 8 : 0;
        textView.setVisibility(titleVisibility);
    }

    public static void setUndoVisibility(TombstoneViewHolder tombstoneViewHolder, int visibility) {
        // The undo button and its divider always share one visibility value.
        tombstoneViewHolder.undoDivider.setVisibility(visibility);
        tombstoneViewHolder.undoButton.setVisibility(visibility);
    }

    public static void setButtonsVisibility(TombstoneViewHolder tombstoneViewHolder, int visibility) {
        // Toggles the option buttons container together with its divider; the individual buttons
        // are left unchanged.
        tombstoneViewHolder.buttonsView.setVisibility(visibility);
        tombstoneViewHolder.buttonsDivider.setVisibility(visibility);
    }
}
