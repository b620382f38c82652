/*
 * Builds the line of text shown under a feed item's comments by joining up to four parts with " •
 * ": an uppercased relative timestamp with an optional username, a close-friends badge, a
 * translation toggle and the item's own label. Styled username and translation spans are cached in
 * the shared FeedTextLayouts maps, so repeated binds reuse them. The label TextView is inflated
 * from its stub the first time there is any text, and is hidden on later binds that produce none.
 */
package app.ui;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import info.greensoft.igplus.R;

public final class LabelBelowCommentsBinder {

    private final Context context;
    /**
     * Read once from resources and applied only when a translation label is shown.
     */
    private final int bottomPadding;
    private final FeedTextLayouts layouts;

    public LabelBelowCommentsBinder(final Context context, final FeedTextLayouts layouts) {
        this.context = context;
        this.layouts = layouts;
        this.bottomPadding = this.context.getResources()
                                         .getDimensionPixelOffset(R.dimen.feed_item_label_below_comments_with_translation_bottom_padding);
    }

    public final void bind(final LabelBelowCommentsHolder holder,
                           final FeedItem feedItem,
                           final CarouselState state,
                           final boolean showTimestamp,
                           final boolean showUsername) {
        final boolean hasTranslation = feedItem.translationInfo != null && feedItem.translationInfo.isTranslatable;
        final Context context = this.context;
        // The translation state comes from state.scaleType; it picks the label text and forms part
        // of the cache key.
        final TranslationState translationState = state.scaleType;
        final boolean showFriendsOnlyPost = CloseFriendsUtil.isEnabled() && feedItem.isCloseFriends();
        final FeedTextLayouts layouts = this.layouts;
        final SpannableStringBuilder builder = new SpannableStringBuilder();
        if (showTimestamp) {
            final long takenAt = feedItem.getTakenAt();
            String relativeTimestamp = null;
            // A takenAt of 0 leaves the timestamp null, and it is then passed to
            // appendWithSeparator as null; otherwise it is uppercased with the resources'
            // configured locale.
            if (takenAt != 0L) {
                relativeTimestamp = DurationFormatter.format(context, takenAt)
                                                     .toUpperCase(context.getResources()
                                                                         .getConfiguration().locale);
            }
            CharSequence maybeUsername = null;
            // The username can only appear when showTimestamp is also set, since this check sits
            // inside that branch.
            if (showUsername && !TextUtils.isEmpty(feedItem.getUsername())) {
                // Cached spans are reused as they are; a new one is built and stored only on a
                // miss for this FeedItem.
                maybeUsername = layouts.usernameSpans.get(feedItem);
                if (maybeUsername == null) {
                    final Context context2 = layouts.context;
                    final int linkColor = ThemeUtil.getColor(context2, R.attr.textColorBoldLink);
                    final CaptionBuilder captionBuilder = new CaptionBuilder(new SpannableStringBuilder(feedItem.getUsername()
                                                                                                                .toUpperCase(context2.getResources()
                                                                                                                                     .getConfiguration().locale)));
                    captionBuilder.bold = true;
                    captionBuilder.underlined = true;
                    captionBuilder.color = linkColor;
                    captionBuilder.linkColor = linkColor;
                    final SpannableStringBuilder username = captionBuilder.span(new MentionClickSpan(feedItem, false))
                                                                          .clickSpan(new CaptionSpan(feedItem))
                                                                          .build();
                    // Drop the '@' characters from the styled username
                    for (int atIndex = username.length() - 1; atIndex >= 0; --atIndex) {
                        if (username.charAt(atIndex) == '@') {
                            username.delete(atIndex, atIndex + 1);
                        }
                    }
                    layouts.usernameSpans.put(feedItem, maybeUsername = username);
                }
            }
            FeedTextBinder.appendWithSeparator(builder, relativeTimestamp, maybeUsername);
        }
        // The badge needs both the feature check and the item being close friends.
        if (showFriendsOnlyPost) {
            final CharSequence badgeLabel = context.getResources()
                                                   .getText(R.string.close_friends_badge_label);
            // A separator is added only when something comes before the badge.
            if (builder.length() != 0) {
                builder.append(" \u2022 ");
            }
            builder.append(badgeLabel);
        }

        if (hasTranslation) {
            // Keying by item id plus state key keeps a separate cached label for each translation
            // state of the same item.
            final String translationKey = feedItem.getId() + translationState.getKey();
            CharSequence translationLabel = layouts.translationLabels.get(translationKey);
            if (translationLabel == null) {
                final Context context2 = layouts.context;
                final SpannableStringBuilder translationLabelBuilder = new SpannableStringBuilder();
                switch (translationState) {
                    case Original:
                        translationLabelBuilder.append(context2.getString(R.string.see_translation));
                        break;
                    case Translated:
                        translationLabelBuilder.append(context2.getString(R.string.see_original));
                        break;
                    case Loading:
                        translationLabelBuilder.append(context2.getString(R.string.loading_translation));
                        break;
                }
                // The loading label gets no click span, so it cannot be tapped; the other labels
                // carry a TranslationClickSpan over their whole text.
                if (translationState != TranslationState.Loading) {
                    final int linkColor = ThemeUtil.getColor(context2, R.attr.textColorBoldLink);
                    translationLabelBuilder.setSpan(new TranslationClickSpan(false, linkColor, feedItem),
                            0, translationLabelBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                layouts.translationLabels.put(translationKey, translationLabel = translationLabelBuilder);
            }
            if (builder.length() != 0) {
                builder.append(" \u2022 ");
            }
            builder.append(translationLabel);
        }
        if (feedItem.hasLabel) {
            final String label = feedItem.label;
            if (builder.length() != 0) {
                builder.append(" \u2022 ");
            }
            builder.append(label);
        }

        // An empty builder means no part applied, e.g. showTimestamp false with no badge,
        // translation or label.
        if (!TextUtils.isEmpty(builder)) {
            // ViewStub.inflate can run only once, so the inflated TextView is kept on the holder
            // and reused by later binds.
            if (holder.labelText == null) {
                holder.labelText = (TextView) holder.labelStub.inflate();
            }

            holder.labelText.setText(builder);
            // LinkMovementMethod is what lets the click spans in the username and translation
            // label receive taps.
            holder.labelText.setMovementMethod(LinkMovementMethod.getInstance());
            // Padding is reset to 0 in the other case because the same TextView is reused across
            // items.
            if (hasTranslation) {
                ViewUtils.setBottomPadding(holder.labelText, this.bottomPadding);
            } else {
                ViewUtils.setBottomPadding(holder.labelText, 0);
            }

            holder.labelText.setVisibility(View.VISIBLE);
        } else if (holder.labelText != null) {
            holder.labelText.setVisibility(View.GONE);
        }
    }

    /**
     * The holder is stored as the view's tag so callers can get it back and pass it to bind.
     */
    public static View createView(final Context context, final ViewGroup container) {
        final View view = LayoutInflater.from(context)
                                        .inflate(R.layout.row_feed_label_below_comments, container, false);
        final LabelBelowCommentsHolder holder = new LabelBelowCommentsHolder(view);
        view.setTag(holder);
        return view;
    }
}
