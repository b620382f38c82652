/*
 * Binds a one-row banner for a muted topic cluster. A row view is inflated once and its text view
 * is kept in a MutedBannerViewHolder stored as the view's tag; every bind, a recycled view
 * included, rebuilds the text. The text is the banner message with the cluster title, a bullet
 * separator, and an unmute link whose span hands the fragment and cluster to
 * MutedBannerSpanListener.
 */
package app.ui;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalnera.explore.model.ExploreTopicCluster;

import info.greensoft.igplus.R;

public final class MutedTopicBannerBinder extends BaseRowAdapter
{
    public final Context context;
    public final ExploreTopicalFragment controller;

    public MutedTopicBannerBinder(Context context, ExploreTopicalFragment controller)
    {
        this.context = context;
        this.controller = controller;
    }

    @Override
    public final int getViewTypeCount() {
        return 1;
    }

    @Override
    public final void bindHolder(ItemBinder itemBinder, Object item, Object itemViewType)
    {
        itemBinder.bindItem(0);
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent, Object item, Object itemViewType)
    {
        View view1 = convertView;
        Context context = this.context;
        ExploreTopicalFragment exploretopicalfragment = controller;
        // A recycled row already holds its view holder in its tag, so only a new row is inflated.
        if(view1 == null)
        {
            view1 = LayoutInflater.from(context).inflate(R.layout.topical_explore_muted_banner, parent, false);
            view1.setTag(new MutedBannerViewHolder((TextView) view1.findViewById(R.id.banner_text)));
        }
        ExploreTopicCluster cluster = (ExploreTopicCluster) item;
        MutedBannerViewHolder mutedbannerviewholder = (MutedBannerViewHolder) view1.getTag();
        Context context1 = context;
        String s = context1.getString(R.string.explore_topical_muted_topic_banner_text, new Object[] {
            cluster.title
        });
        String s1 = context1.getString(R.string.explore_topical_muted_topic_banner_unmute);
        // The span covers the last s1.length() characters; for a 30-character result ending in a
        // 6-character unmute text, that is 24 to 30.
        SpannableStringBuilder spannablestringbuilder = new SpannableStringBuilder(s);
        spannablestringbuilder.append(" \u2022 ");
        spannablestringbuilder.append(s1);
        // Only the trailing "unmute" text is clickable
        spannablestringbuilder.setSpan(new MutedBannerSpanListener(exploretopicalfragment, cluster), spannablestringbuilder.length() - s1.length(), spannablestringbuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mutedbannerviewholder.textView.setText(spannablestringbuilder);
        // Without LinkMovementMethod the text view would not send taps to the clickable span.
        mutedbannerviewholder.textView.setMovementMethod(LinkMovementMethod.getInstance());
        return view1;
    }
}
