/*
 * Shows or hides a related-items carousel view and wires it up. When its own items list is empty
 * the view is set to gone. Otherwise the view is made visible and its RecyclerView gets spacing,
 * the shared adapter, a grey background and a layout manager.
 */
package app.ui;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import info.greensoft.igplus.R;

import java.util.ArrayList;
import java.util.List;

public final class RelatedItemsController
{
    public final RelatedItemAdapter adapter;
    private final Context context;
    private CarouselLayoutManager layoutManager;
    public List items;

    public RelatedItemsController(Context context1, RelatedModule related, LoggingSession usersession, AnalyticsEvent analyticslogger)
    {
        context = context1;
        // The adapter is created once with the localized label, so every view passed to bindView
        // is given this same adapter.
        adapter = new RelatedItemAdapter(related, context.getResources().getString(R.string.related_items_label), usersession, analyticslogger);
        items = new ArrayList();
    }

    public final void bindView(View view)
    {
        // Visibility depends on this controller's items list, not on the adapter's own items.
        if (items.isEmpty())
        {
            ViewUtils.setVisibility(view, android.view.View.GONE);
            return;
        }
        ViewUtils.setVisibility(view, android.view.View.VISIBLE);
        RecyclerView recyclerview = (RecyclerView)view.findViewById(R.id.related_item_carousel_view);
        recyclerview.addItemDecoration(new SpacingItemDecoration(context.getResources().getDimensionPixelSize(R.dimen.row_padding), context.getResources().getDimensionPixelSize(R.dimen.carousel_text_only_divider_width)));
        recyclerview.setAdapter(adapter);
        recyclerview.setBackgroundColor(ColorResolver.resolve(context, R.color.grey_0));
        layoutManager = CarouselLayoutManagerFactory.create(context, layoutManager);
        recyclerview.setLayoutManager(layoutManager);
    }
}
