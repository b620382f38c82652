/*
 * Binds each AggregatedEngagement item into one reusable TextView row. The row's sentence comes
 * from the engagement type's plural resource, and its "{original_post}" placeholder is replaced by
 * a clickable OriginalPostSpan. A view is inflated only when no recycled one is passed in, and
 * every bind rebuilds the text from the item. Tapping the link passes the engagement's target to
 * the ActivityRef given at construction.
 */
package app.ui;

import android.content.Context;
import android.content.res.Resources;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import info.greensoft.igplus.R;

public final class AggregatedEngagementAdapter extends RowAdapter {
    private final Context context;
    private final ActivityRef listener;

    public AggregatedEngagementAdapter(Context context, ActivityRef listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public final int getViewTypeCount() {
        return 1;
    }

    @Override
    public final View bindView(int i, View view, ViewGroup viewGroup, Object item, Object state) {
        // Inflate and configure only a fresh view. LinkMovementMethod is what routes taps to
        // ClickableSpans, so without it the "original post" link would not respond.
        if (view == null) {
            TextView inflated = (TextView) LayoutInflater.from(this.context).inflate(R.layout.aggregated_engagement_view, viewGroup, false);
            view = inflated;
            inflated.setMovementMethod(LinkMovementMethod.getInstance());
        }
        AggregatedEngagement aggregatedEngagement = (AggregatedEngagement) item;
        TextView textView = (TextView) view;
        Integer num = aggregatedEngagement.count;
        String target = aggregatedEngagement.target;
        int pluralRes = aggregatedEngagement.type.pluralRes;
        ActivityRef activityRef = this.listener;
        Context context = textView.getContext();
        Resources resources = context.getResources();
        SpannableString spannableString = new SpannableString(resources.getString(R.string.original_post));
        // The span covers the whole "original post" text.
        spannableString.setSpan(new OriginalPostSpan(activityRef, target, context), 0, spannableString.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        // The count is used both to pick the plural form and as the format argument, so a count of
        // 3 selects the plural wording and fills in "3".
        String quantityString = resources.getQuantityString(pluralRes, num.intValue(), new Object[]{num});
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(quantityString);
        // Swap the "{original_post}" placeholder (15 chars) for the clickable link text
        int indexOf = quantityString.indexOf("{original_post}");
        // This requires every EngagementType plural string to contain the placeholder, because
        // indexOf would otherwise give -1 to replace.
        spannableStringBuilder.replace(indexOf, indexOf + 15, spannableString);
        textView.setText(spannableStringBuilder);
        return view;
    }

    @Override
    public final void buildViewTypes(RowViewHolder rowViewHolder, Object item, Object state) {
        AggregatedEngagement aggregatedEngagement = (AggregatedEngagement) item;
        // Every row uses view type 0, which matches the single type reported by getViewTypeCount.
        rowViewHolder.addViewType(0);
    }
}
