/*
 * Shows label strings as bold chips in a RecyclerView, each prefixed with "#". The items list is
 * filled by TopicClusterBinder, which calls notifyDataSetChanged after replacing its contents.
 * Each bound chip gets a click listener holding this adapter, the label and its position.
 */
package app.ui;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import info.greensoft.igplus.R;

import java.util.ArrayList;
import java.util.List;

public final class TopicLabelAdapter extends RecyclerAdapter
{
    public final List items;
    public final AnalyticsModule analyticsModule;
    public final ClusterEventListener clusterListener;

    public TopicLabelAdapter(AnalyticsModule analyticsModule, ClusterEventListener clusterListener)
    {
        items = new ArrayList();
        this.analyticsModule = analyticsModule;
        this.clusterListener = clusterListener;
    }
    
    @Override
    public final int getItemCount()
    {
        return items.size();
    }
    
    @Override
    public final ItemPosition onCreateViewHolder (ViewGroup parent, int viewType){
        TextView textview = (TextView)LayoutInflater.from(parent.getContext()).inflate(R.layout.topic_cluster_label_item, parent, false);
        // Fake bold is applied once, when the chip view is created, and recycled views keep it.
        textview.getPaint().setFakeBoldText(true);
        return new TopicLabelViewHolder(textview);
    }
    @Override
    public final void onBindViewHolder (ItemPosition viewholder, int position){
        TopicLabelViewHolder topiclabelviewholder = (TopicLabelViewHolder)viewholder;
        String s = (String) items.get(position);
        // A label "food" is shown as "#food".
        topiclabelviewholder.textView.setText((new StringBuilder()).append("#").append(s).toString());
        // The listener is rebuilt on every bind, so a recycled chip reports its current label and
        // position.
        topiclabelviewholder.textView.setOnClickListener(new LabelClickListener(this, s, position));
    }
}
