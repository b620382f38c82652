/*
 * Binds the text rows of a feed item: an add-school footer, the caption with linked entities and
 * optional two-line truncation with a tappable more label, and a tooltip on the viewer's own
 * mention in someone else's caption. Each method writes into views held by FeedItemTextViews or
 * into the given TextView. The footer is inflated from its stub the first time it is used.
 */
package app.ui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.view.View;
import android.widget.TextView;

import info.greensoft.igplus.R;

import java.util.Iterator;
import java.util.List;

public final class FeedCaptionBinder {
    public static void bindAddSchoolEntry(FeedItemTextViews feedItemTextViews, Context context, School school, UserDetailDelegate userDetailDelegate) {
        // Without a school or a school id the footer is left as it is, not hidden.
        if (school == null || school.schoolId == null) {
            return;
        }
        TextView footerTextView = feedItemTextViews.footerTextView();
        footerTextView.setText(context.getString(R.string.add_school_persistent_entry_text, new Object[]{school.getName()}));
        footerTextView.setTextColor(ColorResources.getColor(context, R.color.blue_5));
        footerTextView.setTypeface(Typeface.DEFAULT_BOLD);
        footerTextView.setVisibility(View.VISIBLE);
        footerTextView.setOnClickListener(new AddSchoolClick(userDetailDelegate));
    }

    public static void bindCaption(Context context, FeedItemTextViews feedItemTextViews, User userModel, UserDetailDelegate userDetailDelegate, String caption, List list, boolean expanded, boolean isSelf) {
        // When the truncation experiment is off, the caption is always shown in full.
        boolean booleanValue = ComposerExperiments.captionTruncationExperiment.getValue().booleanValue();
        SpannableStringBuilder spannableStringBuilder;
        // Full captions are shown when expanded or with truncation off; otherwise the caption is cut
        // to two lines at screen width minus the row padding on both sides.
        if (expanded || !booleanValue) {
            SpannableStringBuilder spannableStringBuilder2 = new SpannableStringBuilder(caption);
            HashtagEntityLinker.linkEntities(context, new CaptionLinkListener(userDetailDelegate, userModel, isSelf), list, spannableStringBuilder2);
            feedItemTextViews.captionView.setText(spannableStringBuilder2);
            return;
        }
        spannableStringBuilder = new SpannableStringBuilder();
        Resources resources = context.getResources();
        boolean boldLinks = true;
        // The paint copies the caption view's text size and line spacing and the theme's colors,
        // so the measured layout matches what the view will draw.
        TextPaint textPaint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
        textPaint.density = resources.getDisplayMetrics().density;
        textPaint.linkColor = ThemeAttributes.resolveAttr(context, R.attr.textColorRegularLink);
        textPaint.setTextSize(feedItemTextViews.captionView.getTextSize());
        textPaint.setColor(ThemeAttributes.resolveAttr(context, R.attr.textColorPrimary));
        // For example, a 1080 px wide screen with 48 px row padding is measured at 1080 - 96 = 984
        // px.
        int i = resources.getDisplayMetrics().widthPixels - (resources.getDimensionPixelSize(R.dimen.row_padding) * 2);
        String moreLabel = resources.getString(R.string.caption_ellipsis_more);
        TextLayoutBuilder textLayoutBuilder = new TextLayoutBuilder();
        textLayoutBuilder.paint = textPaint;
        textLayoutBuilder.width = i;
        textLayoutBuilder.lineSpacingMultiplier = feedItemTextViews.captionView.getLineSpacingMultiplier();
        // Truncate the caption to two lines, leaving room for the "more" label.
        CharSequence ellipsize = EllipsisText.ellipsize("", caption, moreLabel, 2, textLayoutBuilder.build(), ComposerExperiments.captionEllipsisExperiment.getValue().booleanValue());
        spannableStringBuilder.append(ellipsize);
        // Links are applied to the truncated text before the more label is appended, so the label
        // never becomes an entity link.
        HashtagEntityLinker.linkEntities(context, new CaptionLinkListener(userDetailDelegate, userModel, isSelf), list, spannableStringBuilder);
        // An unchanged result means the caption fit in two lines, so no more label is added.
        if (!ellipsize.equals(caption)) {
            // i is reused as the label's start offset. An 80-character truncated caption puts the
            // span from 80 to 80 plus the label length.
            i = spannableStringBuilder.length();
            spannableStringBuilder.append(moreLabel);
            // The more label stays bold unless the theme's boldAllLinks attribute resolves to 0.
            if (ThemeAttributes.resolveAttr(context, R.attr.boldAllLinks) == 0) {
                boldLinks = false;
            }
            spannableStringBuilder.setSpan(new MoreClickSpan(boldLinks, ThemeAttributes.resolveAttr(context, R.attr.textColorSecondary), userDetailDelegate, userModel), i, spannableStringBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        feedItemTextViews.captionView.setText(spannableStringBuilder);
    }

    public static void bindMentionLink(TextView textView, PopupDisplayer popupDisplayer, User userModel, UserSession userSession, boolean isSelf, String tooltipText, AnalyticsModule moduleProvider) {
        List<MentionEntry> mentions = userModel.getMentions();
        // Skipped when isSelf is set. Shows a tooltip on the first caption token that matches the
        // viewer's mention, ignoring case. Nothing is shown if no entry or token matches.
        if (mentions != null && !isSelf) {
            MentionEntry mentionEntry = null;
            for (MentionEntry mentionEntry2 : mentions) {
                if (mentionEntry2.matches(userSession.getUserId())) {
                    mentionEntry = mentionEntry2;
                    break;
                }
            }
            if (mentionEntry == null) {
                return;
            }
            String caption = userModel.getCaption();
            // The token is compared with this text ignoring case, so @Name and @name both match.
            String mention = "@" + mentionEntry.user.username;
            Iterator iterator = TextTokenizer.tokenize(caption).iterator();
            TextRange textRange;
            // Scans the caption's tokens until one equals the mention. If none does, it returns
            // without a tooltip.
            do {
                if (!iterator.hasNext()) {
                    return;
                }
                textRange = (TextRange) iterator.next();
            } while (!caption.substring(textRange.start, textRange.end).equalsIgnoreCase(mention));
            // The tooltip is anchored at the token's start offset in the caption and placed above
            // the view.
            popupDisplayer.show(textView, tooltipText, textRange.start, new MentionClick(userSession, userModel, moduleProvider), TooltipStyle.DEFAULT_STYLE, TooltipPosition.ABOVE_ANCHOR, false);
            return;
        }
    }
}
