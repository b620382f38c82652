/*
 * Feeds a list of related locations and hashtags in which position 0 is a label view and each
 * later position shows one related item, offset by one into the items list. Binding an item wires
 * its click listener and logs an impression. Hashtags log once per ID for the adapter's lifetime,
 * but locations log on every bind. Text is shrunk when the compact layout gate was on at
 * construction.
 */
package app.ui;

import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalnera.discovery.related.model.RelatedItem;

import info.greensoft.igplus.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class RelatedItemAdapter extends RecyclerAdapter
{
    public final List items = new ArrayList();
    private String label;
    public final RelatedModule module;
    /**
     * Hashtag IDs already logged as impressions; nothing here clears the set, so it lasts as long
     * as the adapter.
     */
    public final Set seenHashtags = new HashSet();
    public final LoggingSession userSession;
    public boolean useSmallText;
    public final AnalyticsEvent analyticsLogger;

    public RelatedItemAdapter(RelatedModule related, String related_label_string, LoggingSession usersession, AnalyticsEvent analyticslogger)
    {
        module = related;
        label = related_label_string;
        userSession = usersession;
        analyticsLogger = analyticslogger;
        useSmallText = ExperimentGate.isCompactLayout();
    }

    @Override
    public final int getItemCount()
    {
        // The label takes the first position.
        return items.isEmpty() ? 0 : items.size() + 1;
    }

    @Override
    public final int getItemViewType(int i)
    {
        // View type 0 is the label and 1 is a related item; any position other than 0 maps to 1.
        return i != 0 ? 1 : 0;
    }

    @Override
    public final void onBindViewHolder(BaseViewHolder baseviewholder, int i)
    {
        RelatedItemViewHolder holder = (RelatedItemViewHolder)baseviewholder;
        switch (getItemViewType(i))
        {
        default:
            throw new IllegalArgumentException("Unsupported view type!");

        case 1: // '\001'
            break;

        case 0: // '\0'
            // The label's text is set when its view is created, so there is nothing to bind.
            return;
        }
        // Item positions start at 1, so position 3 reads items[2].
        RelatedItem relateditem = (RelatedItem)items.get(i - 1);
        holder.textView.setText(relateditem.getText());
        holder.textView.setOnClickListener(new RelatedItemClickListener(this, relateditem));
        String hashtagId;
        switch (relateditem.getType())
        {
        // Item types other than location and hashtag are shown but log no impression.
        default:
            return;

        case LOCATION:
            RelatedItemEvents.RelatedLocationImpression.log(userSession, analyticsLogger, relateditem.getText(), relateditem.id);
            return;

        case HASHTAG:
            hashtagId = relateditem.id;
            break;
        }
        // Each hashtag impression is logged only once.
        if (!seenHashtags.contains(hashtagId))
        {
            seenHashtags.add(hashtagId);
            RelatedItemEvents.RelatedHashtagImpression.log(userSession, analyticsLogger, relateditem.getText(), hashtagId);
            return;
        }
    }

    @Override
    public final RelatedItemViewHolder onCreateViewHolder(ViewGroup viewgroup, int i)
    {
        TextView textview;
        switch (i)
        {
        default:
            throw new IllegalArgumentException("Unsupported view type!");

        case 1: // '\001'
            textview = (TextView)LayoutInflater.from(viewgroup.getContext()).inflate(R.layout.related_item_item_view, viewgroup, false);
            if (useSmallText)
            {
                // Scale-independent pixels, so the 12 follows the user's font scale.
                textview.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12F);
            }
            return new RelatedItemViewHolder(textview);

        case 0: // '\0'
            textview = (TextView)LayoutInflater.from(viewgroup.getContext()).inflate(R.layout.related_item_label_view, viewgroup, false);
            // The label view falls through to the shared code below, which applies the same small
            // text and then sets the label text.
            break;
        }
        if (useSmallText)
        {
            textview.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12F);
        }
        textview.setText(label);
        return new RelatedItemViewHolder(textview);
    }
}
