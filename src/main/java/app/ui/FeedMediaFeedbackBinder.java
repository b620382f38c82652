/*
 * Builds and binds the feedback area under a feed post: app and event attribution lines, the like
 * facepile, the likes line, hashtag info, a call-to-action, the caption and comments. createView
 * inflates the row and tags it with a holder from newHolder, and bind later fills that holder for
 * one FeedItem and CarouselState. Attribution spannables are built once per item and kept in
 * FeedTextLayouts maps, so rebinding the same item reuses them. Optional pieces sit behind
 * ViewStubs and are inflated or fetched only when first needed. A recycled holder is detached from
 * its previous CarouselState before being attached to the new one.
 */
package app.ui;

import android.content.Context;
import android.content.res.Resources;
import android.text.Html;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalnera.feed.ui.text.BulletAwareTextView;
import com.dalnera.feed.ui.text.IgLikeTextView;
import com.dalnera.ui.mediaactions.MediaActionsView;

import info.greensoft.igplus.R;

import java.util.Locale;

public final class FeedMediaFeedbackBinder {
    /**
     * Fixed at construction; picks which of the likes-binding paths bind takes, and is also passed
     * to comment binding.
     */
    private final boolean likesEnabled;
    private final boolean showComments;
    /**
     * May be null; when null and likes are enabled, bind builds the likes text inline instead of
     * using the layout cache.
     */
    private final TextLayoutCache likesHelper;

    public FeedMediaFeedbackBinder(final Context context, final FeedTextLayouts feedTextLayouts,
            final boolean likesEnabled, final boolean showComments, final UserSession userSession,
            final FeedMediaActions listener, final TextLayoutCache likesHelper) {
        this.context = context;
        this.textCache = feedTextLayouts;
        this.likesEnabled = likesEnabled;
        this.showComments = showComments;
        // The comment repository is resolved once per binder from the user session and shared with
        // every holder it creates.
        this.commentHelper = CommentRepository.getInstance(userSession);
        this.listener = listener;
        this.likesHelper = likesHelper;
    }

    private final Context context;
    private final CommentRepository commentHelper;
    public final FeedMediaActions listener;
    private final FeedTextLayouts textCache;

    /**
     * Copies the binder's configuration into a new holder and looks up the row's views and stubs;
     * none of the stubs is inflated here.
     */
    public static NoticeViewHolder newHolder(final FeedMediaFeedbackBinder feedMediaFeedbackBinder, final View view) {
        final NoticeViewHolder holder = new NoticeViewHolder(feedMediaFeedbackBinder.context,
                feedMediaFeedbackBinder.textCache, feedMediaFeedbackBinder.likesEnabled,
                feedMediaFeedbackBinder.showComments, feedMediaFeedbackBinder.commentHelper, feedMediaFeedbackBinder.likesHelper);
        holder.content = view.findViewById(R.id.row_feed_media_feedback_content);
        MediaActionsView view2 = ((MediaActionsView) view.findViewById(R.id.row_feed_media_actions));

        holder.commentsStub = (ViewStub) view.findViewById(R.id.row_feed_textview_comments_stub);
        holder.appAttributionStub = (ViewStub) view.findViewById(R.id.row_feed_textview_app_attribution_stub);
        holder.eventAttributionStub = (ViewStub) view.findViewById(R.id.event_attribution_stub);
        holder.facepileStub = (ViewStub) view.findViewById(R.id.row_feed_like_count_facepile_stub);
        holder.likesText = (IgLikeTextView) view.findViewById(R.id.row_feed_textview_likes);
        holder.hashtagInfoStub = (ViewStub) view.findViewById(R.id.row_feed_hashtag_info_stub);
        holder.headlineStub = (ViewStub) view.findViewById(R.id.row_feed_headline_stub);
        holder.politicalContextStub = (ViewStub) view.findViewById(R.id.political_context_stub);

        return holder;
    }

    public final View createView(Context context, ViewGroup parent) {
        final View inflate = LayoutInflater.from(context)
                .inflate(R.layout.row_feed_media_feedback, parent, false);
        // The holder is stored as the view tag so later binds of this recycled row can find it
        // without repeated lookups.
        inflate.setTag(newHolder(this, inflate));
        return inflate;
    }

    public final void bind(final FeedItem item, final CarouselState state, final NoticeViewHolder holder,
            final boolean expanded, final boolean withPadding) {
        // A reused row may still be registered with another post's state; removing it stops that
        // state from updating this row, and the new state is subscribed further down once the
        // caption is bound.
        if (holder.state != null && holder.state != state) {
            holder.state.removeListener(holder);
        }
        holder.item = item;
        holder.state = state;
        // Top padding is either the feed content dimension or zero, so a recycled row never keeps
        // the padding from its last bind.
        ViewUtils.setPaddingTop(holder.content, withPadding ? this.context.getResources().getDimensionPixelSize(R.dimen.feed_content_padding) : 0);
        // Attribution needs both an attribution object and a resolvable target. When hiding, the
        // text view is touched only if it already exists, so hiding never creates it.
        if (item.appAttribution == null || AppAttributionHelper.getTarget(item.appAttribution) == null) {
            if (holder.appAttributionText != null) {
                holder.getAppAttributionText().setVisibility(View.GONE);
            }
        } else {
            final BulletAwareTextView attributionText = holder.getAppAttributionText();
            final FeedTextLayouts textCache = this.textCache;
            // Cache lookup keyed by item; a miss builds the text once and stores it below.
            CharSequence text = textCache.attributionTexts.get(item);
            if (text == null) {

                final Context context = textCache.context;
                final Resources res = context.getResources();
                final Locale locale = res.getConfiguration().locale;
                final String appName = item.appAttribution.appName;
                // The localized attribution text is parsed as HTML after being upper-cased in the
                // current locale.
                final Spanned fromHtml = Html.fromHtml(AppAttributionHelper.getText(item.appAttribution, res)
                        .toUpperCase(locale));
                // The single space is a placeholder covered by the icon ImageSpan on range 0..1,
                // so the icon sits before the text.
                final SpannableStringBuilder builder = new SpannableStringBuilder(
                        " ");
                builder.setSpan(
                        new ImageSpan(DrawableHelper.createIcon(context, R.drawable.boomerang_attribution_icon_whiteout,
                                17, 0, 0), ImageSpan.ALIGN_BASELINE),
                        0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.append(fromHtml);
                // The app name is searched in the whole builder, so the index already counts the
                // leading icon character; for a builder of " MADE WITH FOO" and name "Foo", index
                // is 11 and the bold link spans 11..14.
                final int index = builder.toString()
                        .indexOf(appName.toUpperCase(locale));
                // If a translation no longer contains the app name, an error is reported and the
                // text is shown without the bold link.
                if (index < 0) {
                    ErrorLogger.report("MediaRenderer_attribution_text_bad_translation",
                            "Translation incorrectly changes app name" +
                                    ":" + appName + ":" + locale);
                } else {
                    builder.setSpan(new BoldLinkSpan(true,
                            ThemeUtil.resolveColor(context, R.attr.textColorBoldLink)), index, index + appName.length(),
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                // Cached even when the app name was not found, so the report happens once per
                // cached item, not on every bind.
                textCache.attributionTexts.put(item, builder);
                text = builder;
            }
            attributionText.setText(text);
            attributionText.setVisibility(View.VISIBLE);
            attributionText.setMovementMethod(LinkMovementMethod.getInstance());
            // A click listener on the whole view works alongside the link movement method used for
            // the bold span.
            attributionText.setOnClickListener(new AttributionClickListener(this, item));
        }
        // TextUtils.isEmpty treats the null produced for a missing event attribution as empty, so
        // both cases hide the line.
        if (!TextUtils.isEmpty((item.eventAttribution == null) ? null : item.eventAttribution.title)) {
            final TextView eventText = NoticeViewHolder.getEventAttributionText(holder);
            final FeedTextLayouts textCache2 = this.textCache;
            CharSequence eventSequence = textCache2.eventTexts.get(item);
            if (eventSequence == null) {

                final Context context2 = textCache2.context;
                // Same icon-placeholder pattern as the app attribution, with the icon tinted in
                // the bold link color.
                final SpannableStringBuilder eventBuilder = new SpannableStringBuilder(" ");
                final int linkColor = ThemeUtil.resolveColor(context2, R.attr.textColorBoldLink);
                eventBuilder
                        .setSpan(
                                new ImageSpan(DrawableHelper.createIcon(context2, R.drawable.events_attribution_play,
                                        14, 0, linkColor), ImageSpan.ALIGN_BASELINE),
                                0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                eventBuilder.append((item.eventAttribution == null) ? null : item.eventAttribution.title);
                // The attribution span starts at 1, so it covers only the title and not the icon;
                // for a 4-character title the builder is 5 long and the span is 1..5.
                eventBuilder
                        .setSpan(new AttributionSpan(true, linkColor, item), 1,
                                eventBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                textCache2.eventTexts.put(item, eventBuilder);
                eventSequence = eventBuilder;
            }
            eventText.setText(eventSequence);
            NoticeViewHolder.getEventAttributionText(holder).setMovementMethod(LinkMovementMethod.getInstance());
            NoticeViewHolder.getEventAttributionText(holder).setVisibility(View.VISIBLE);
        } else if (holder.eventAttributionText != null) {
            holder.eventAttributionText.setVisibility(View.GONE);
        }
        if (FeedItemPredicates.shouldShowFacepile(item)) {
            // The facepile stub is inflated on first use and the inflated view is reused after
            // that; it is only hidden when not needed.
            if (holder.facepile == null) {
                holder.facepile = (ImageView) holder.facepileStub.inflate();
            }
            holder.facepile.setImageDrawable(this.textCache.getFacepileDrawable(item));
            holder.facepile.setOnClickListener(new FacepileClickListener(this, item));
            holder.facepile.setVisibility(View.VISIBLE);
        } else if (holder.facepile != null) {
            holder.facepile.setVisibility(View.GONE);
        }
        // Three likes paths: with likes enabled, the layout helper if present, otherwise text
        // built inline; with likes disabled, the text-layout cache binder.
        if (this.likesEnabled) {
            if (this.likesHelper != null) {
                FeedTextBinder.bindLikesWithLayout(this.context, holder.likesText, item,
                        this.likesHelper);
            } else {
                final Context context3 = this.context;
                final TextView likesText2 = holder.likesText;
                // Social likes take priority over a plain count; with neither, a zero count hides
                // the line.
                if (FeedItemPredicates.hasSocialLikes(item)) {
                    likesText2.setText(SpannedTextFactory.createSocialLikesText(context3, item,
                            SpanStyles.forItem(item)));
                    likesText2.setMovementMethod(LinkMovementMethod.getInstance());
                    likesText2.setVisibility(View.VISIBLE);
                } else if (item.likeCount > 0) {
                    likesText2.setText(SpannedTextFactory.createLikeCountText(context3,
                            item, SpanStyles.forItem(item)));
                    likesText2.setMovementMethod(LinkMovementMethod.getInstance());
                    likesText2.setVisibility(View.VISIBLE);
                } else {
                    likesText2.setVisibility(View.GONE);
                }
            }
        } else {
            FeedTextBinder.bindLikesText(holder.likesText, item, this.textCache);
        }
        final Context context4 = this.context;
        // Unlike the other stubs, the hashtag stub is inflated on the first bind whether or not
        // there is text to show.
        if (holder.hashtagInfoText == null) {
            holder.hashtagInfoText = (IgLikeTextView) holder.hashtagInfoStub.inflate();
        }
        final TextView textView = holder.hashtagInfoText;
        final CharSequence text2 = TextProvider.getInstance().getText(context4, item);
        if (text2 != null) {
            textView.setText(text2);
            textView.setMovementMethod(LinkMovementMethod.getInstance());
            textView.setVisibility(View.VISIBLE);
            // Text direction follows the layout direction of the context rather than the text
            // content.
            textView.setTextDirection(LayoutDirectionUtils.isRtl(context4)
                    ? View.TEXT_DIRECTION_RTL : View.TEXT_DIRECTION_LTR);
        } else {
            textView.setVisibility(View.GONE);
        }
        // The CTA needs both the policy for this content source and non-empty text; otherwise an
        // existing CTA view is hidden.
        if (CarouselCtaPolicy.shouldShowCta(item, state.contentDescriptor) &&
                !TextUtils.isEmpty(item.getCtaText())) {
            final SpannableString text3 = new SpannableString(item.getCtaText());
            // NoUnderlineSpan covers the whole CTA text.
            text3.setSpan(new NoUnderlineSpan(), 0, text3.length(), 0);
            NoticeViewHolder.getCtaView(holder).setText(text3);
            NoticeViewHolder.getCtaView(holder).setOnClickListener(new FeedCtaClickListener(this, item, state));
            NoticeViewHolder.getCtaView(holder).setVisibility(View.VISIBLE);
        } else {
            ViewUtils.hideIfPresent(holder.ctaView);
        }
        // The returned flag records whether the caption was bound and feeds the flags computed
        // below.
        final boolean captionBound = FeedTextBinder.bindFeedTextLayout(holder, item, state.selectedPosition,
                this.textCache);
        state.addListener(holder);
        // Combines the expanded flag, the caption result and whether the state's scaleType is
        // Translated into the value passed to comment binding.
        final int feedItemPos = FeedFlagsResolver.resolve(expanded, captionBound,
                state.scaleType == TranslationState.Translated);
        // Comments are bound when showComments is true and hidden when it is false. The
        // comments-view type binds them inline.
        if (this.showComments) {
            if (state.contentDescriptor == FeedSource.COMMENTS_VIEW) {
                FeedTextBinder.bindCommentsInline(item, holder.getCommentsView(), feedItemPos,
                        this.textCache, this.commentHelper);
            } else {
                // Outside the comments view, binding also uses the context, the state's muted
                // flag, likesEnabled and the likes helper.
                FeedTextBinder.bindComments(this.context, item, holder.getCommentsView(), feedItemPos,
                        state.muted, this.textCache, this.likesEnabled, this.commentHelper,
                        this.likesHelper);
            }
        } else if (holder.commentsView != null) {
            // Only an already-created comments view is hidden; none is created just to hide it.
            holder.commentsView.setVisibility(View.GONE);
        }

    }
}
