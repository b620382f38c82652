/*
 * Supplies the row view for a carousel of related items. On first use it inflates the carousel,
 * gives it spacing, a new RelatedItemAdapter and styling, and stores the inner RecyclerView as the
 * view's tag. Every call then copies the given item list into that adapter and refreshes it. Only
 * one view type, 0, is supported, and any other type throws.
 */
package app.ui;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import info.greensoft.igplus.R;

import java.util.List;

public final class RelatedItemCarouselDelegate extends RowAdapter
{
    public final Context context;
    public final boolean useCompactLayout;
    public String label;
    public RelatedModule module;
    public CarouselLayoutManager layoutManager;
    public final LoggingSession userSession;
    public final AnalyticsEvent analyticsLogger;

    public RelatedItemCarouselDelegate(Context context, String related_label_string, RelatedModule related, LoggingSession usersession, AnalyticsEvent analyticslogger)
    {
        this.context = context;
        label = related_label_string;
        module = related;
        userSession = usersession;
        analyticsLogger = analyticslogger;
        useCompactLayout = ExperimentGate.isCompactLayout();
    }

    @Override
    public final View getCarouselView(int i, View view, ViewGroup viewgroup, Object item, Object state)
    {
        // A null view means there is nothing to recycle, so a new carousel is built; a passed-in
        // view is expected to carry the RecyclerView tag set below.
        if (view == null)
        {
            if (i != 0)
            {
                throw new IllegalArgumentException("Unsupported view type");
            }
            // The factory is given the previous layout manager, and its result replaces the field,
            // which the bind code below then attaches.
            layoutManager = CarouselLayoutManagerFactory.create(context, layoutManager);
            view = LayoutInflater.from(context).inflate(R.layout.related_item_carousel_view, viewgroup, false);
            RecyclerView recyclerview = (RecyclerView)view.findViewById(R.id.related_item_carousel_view);
            recyclerview.addItemDecoration(new SpacingItemDecoration(context.getResources().getDimensionPixelSize(R.dimen.row_padding), context.getResources().getDimensionPixelSize(R.dimen.carousel_text_only_divider_width)));
            recyclerview.setAdapter(new RelatedItemAdapter(module, label, userSession, analyticsLogger));
            if (ExperimentGate.isTinted())
            {
                recyclerview.setBackgroundColor(ColorResolver.resolve(context, R.color.grey_0));
            }
            CarouselStyler.apply(view, useCompactLayout);
            // The carousel is kept as the tag so recycled rows can be rebound.
            view.setTag(recyclerview);
        }
        // The item is expected to be a List of related items; replacing the adapter's contents
        // rather than the adapter itself keeps the spacing and styling set at inflation.
        List list = (List)item;
        if (i != 0)
        {
            throw new IllegalArgumentException("Unsupported view type");
        } else
        {
            RecyclerView recyclerview = (RecyclerView)view.getTag();
            RelatedItemAdapter adapter = (RelatedItemAdapter)recyclerview.getAdapter();
            adapter.items.clear();
            adapter.items.addAll(list);
            adapter.notifyDataSetChanged();
            // The layout manager built when the row was inflated is set on its first bind only,
            // so each carousel keeps its own.
            if (recyclerview.getLayoutManager() == null)
            {
                recyclerview.setLayoutManager(layoutManager);
            }
            return view;
        }
    }

    @Override
    public final void bindCarousel(RowViewHolder rowviewholder, Object item, Object state)
    {
        item = (List)item;
        state = (Void)state;
        // Every row uses view type 0, matching the single type reported by getViewTypeCount.
        rowviewholder.setViewType(0);
    }

    @Override
    public final int getViewTypeCount()
    {
        return 1;
    }
}
