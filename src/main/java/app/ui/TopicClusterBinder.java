/*
 * Binds a one-row topic cluster header that shows the cluster description above a horizontal
 * RecyclerView of label chips. A new row view gets a fresh carousel layout manager, a
 * TopicLabelDecoration and a view holder kept in its tag. The label adapter is created the first
 * time a row's inner list is bound, and at that point impressionState's tracker is rebuilt around
 * it. Each bind refills the adapter with path labels then subtopic labels and moves the divider
 * after the last path label.
 */
package app.ui;

import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalnera.explore.model.ExploreTopicCluster;

import info.greensoft.igplus.R;

import java.util.ArrayList;
import java.util.List;

public final class TopicClusterBinder extends BaseRowAdapter
{
    public final AnalyticsModule analyticsModule;
    public final Context context;
    public final ClusterEventListener clusterListener;
    public final TopicClusterState impressionState;
    /**
     * Replaced each time a new row view is created; the previous manager is passed to the factory.
     */
    public CarouselLayoutManager layoutManager;

    public TopicClusterBinder(AnalyticsModule analyticsModule, Context context,
            ClusterEventListener clusterListener, TopicClusterState impressionState)
    {
        this.analyticsModule = analyticsModule;
        this.context = context;
        this.clusterListener = clusterListener;
        this.impressionState = impressionState;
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
        // Kept before the field is overwritten below, so the factory receives the earlier manager.
        CarouselLayoutManager layoutmanager = layoutManager;
        View view = convertView;
        if(view == null)
        {
            layoutManager = CarouselLayoutManagerFactory.create(context, layoutmanager);
            Context context = this.context;
            CarouselLayoutManager carousellayoutmanager = layoutManager;
            
            view = LayoutInflater.from(context).inflate(R.layout.topical_explore_labels, parent, false);
            RecyclerView recyclerview = (RecyclerView) view.findViewById(R.id.topic_cluster_label_hscroll);
            Resources resources = context.getResources();
            // Built from the label padding and divider dimensions, the grey divider color and
            // whether accessibility is enabled.
            TopicLabelDecoration topiclabeldecoration = new TopicLabelDecoration(resources.getDimensionPixelSize(R.dimen.topic_cluster_labels_horizontal_padding), resources.getDimensionPixelSize(R.dimen.item_decoration_divider_line_width), resources.getDimensionPixelSize(R.dimen.item_decoration_divider_line_padding), resources.getDimensionPixelSize(R.dimen.topic_cluster_labels_divider_line_top_padding), resources.getDimensionPixelSize(R.dimen.topic_cluster_labels_divider_line_bottom_padding), ColorResources.getColor(context, R.color.grey_2), AccessibilityUtil.isAccessibilityEnabled(context));
            recyclerview.addItemDecoration(topiclabeldecoration);
            
            recyclerview.setLayoutManager(carousellayoutmanager);
            view.setTag(new TopicClusterViewHolder(recyclerview, (TextView) view.findViewById(R.id.description), topiclabeldecoration));
        }
        ExploreTopicCluster cluster = (ExploreTopicCluster) item;
        TopicClusterViewHolder topicclusterviewholder = (TopicClusterViewHolder) view.getTag();
        topicclusterviewholder.description.setText(cluster.description);
        TopicLabelAdapter adapter = (TopicLabelAdapter) topicclusterviewholder.recyclerView.getAdapter();
        // The label adapter is created only once per inner list; each bind, a recycled row
        // included, refills it with this cluster's labels and places the divider for them.
        if(adapter == null)
        {
            adapter = new TopicLabelAdapter(analyticsModule, clusterListener);
            topicclusterviewholder.recyclerView.setAdapter(adapter);
            RecyclerView recyclerview1 = topicclusterviewholder.recyclerView;
            TopicLabelAdapter topiclabeladapter = adapter;
            TopicClusterState topicclusterstate1 = impressionState;
            // impressionState is shared by the binder, so creating an adapter for another row
            // replaces the tracker with one for that row's list.
            topicclusterstate1.tracker = new ImpressionListenerGroup(new ClusterImpressionListener(topicclusterstate1, topiclabeladapter), recyclerview1, new TopicImpressionItems(topiclabeladapter, topicclusterstate1.impressionItems));
            topicclusterviewholder.recyclerView.addOnScrollListener(impressionState.labelScroll);
        }
        // Null label lists count as empty. Path [a, b] with subtopics [c] gives [a, b, c].
        ArrayList arraylist = new ArrayList();
        if(cluster.pathLabels != null)
            arraylist.addAll(cluster.pathLabels);
        if(cluster.subtopicLabels != null)
            arraylist.addAll(cluster.subtopicLabels);
        adapter.items.clear();

        adapter.items.addAll(arraylist);
        adapter.notifyDataSetChanged();
        List list1 = cluster.pathLabels;
        // The last path label is the current topic; with none, no divider is drawn.
        // With 3 path labels the selected position is 2, the third chip of the combined
        // list.
        topicclusterviewholder.decoration.dividerPosition = list1 != null && !list1.isEmpty() ? list1.size() - 1 : -1;
        // Forces the decoration to redraw with the new divider position.
        topicclusterviewholder.recyclerView.invalidateItemDecorations();
        
        return view;
    }
}
