/*
 * Draws the related-posts row: a title, an optional "see all" button and a scrolling list of
 * product tiles backed by a ProductListAdapter. The row model is a SectionModel whose content must
 * be a SectionContent. The list's layout manager and spacing are set up once for each row view.
 * The tile adapter is created on the first bind and afterward gets new items only when they
 * differ. The list's id, tracked_content, is the one SectionImpressionTracker looks up to judge
 * how much of a section is on screen.
 */
package app.ui;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import info.greensoft.igplus.R;

public final class RelatedMediaAdapter
extends RowAdapter {
    private final Context context;
    private final ProductActions callbacks;

    public RelatedMediaAdapter(Context context, ProductActions productActions) {
        this.context = context;
        this.callbacks = productActions;
    }

    @Override
    public final View getView(int position, View view, ViewGroup parent, Object model, Object state) {
        SectionContent sectionContent = (SectionContent) ((SectionModel) model).content;
        // Content is checked before any view work, so a section without content fails here and not
        // partway through the bind.
        Assertions.assertNotNull(sectionContent);
        Context context = this.context;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.related_media_row, parent, false);
            RelatedMediaHolder relatedMediaHolder = new RelatedMediaHolder();
            relatedMediaHolder.titleView = (TextView) view.findViewById(R.id.related_media_title);
            relatedMediaHolder.actionButton = (TextView) view.findViewById(R.id.related_media_action_button);
            relatedMediaHolder.recyclerView = (RecyclerView) view.findViewById(R.id.tracked_content);
            ListLayoutManager carouselLayoutManager = new CarouselLayoutManager(context, 0, false);
            carouselLayoutManager.itemPrefetchEnabled = true;
            relatedMediaHolder.recyclerView.setLayoutManager(carouselLayoutManager);
            relatedMediaHolder.recyclerView.addItemDecoration(new SpacingItemDecoration(context.getResources().getDimensionPixelSize(R.dimen.shopping_viewer_margin),
                    context.getResources().getDimensionPixelSize(R.dimen.horizontal_list_spacing)));
            view.setTag(relatedMediaHolder);
        }
        RelatedMediaHolder relatedMediaHolder = (RelatedMediaHolder) view.getTag();
        ProductActions productActions = this.callbacks;
        // For the see-all check that follows: 12 items show the button, 10 items show it only when
        // hasMore is set, and 9 items never do.
        relatedMediaHolder.titleView.setText(context.getResources().getString(R.string.shopping_viewer_related_posts_title));
        // "see all" shows only with more than ten items, or ten items and more to load
        if (sectionContent.items.size() <= 10 && (sectionContent.items.size() != 10 || !sectionContent.hasMore)) {
            relatedMediaHolder.actionButton.setVisibility(View.GONE);
        } else {
            relatedMediaHolder.actionButton.setText(context.getResources().getString(R.string.see_all));
            relatedMediaHolder.actionButton.setVisibility(View.VISIBLE);
            relatedMediaHolder.actionButton.setOnClickListener(new SeeAllClickListener(productActions));
        }
        // The tile adapter is kept on the recycled RecyclerView itself, so it is looked up there
        // and not in the holder.
        ProductListAdapter productListAdapter = (ProductListAdapter) relatedMediaHolder.recyclerView.getAdapter();
        if (productListAdapter == null) {
            ProductListAdapter newAdapter = new ProductListAdapter(context, productActions, ProductTileStyle.STANDARD);
            newAdapter.setItems(sectionContent.items);
            relatedMediaHolder.recyclerView.setAdapter(newAdapter);
        } else if (!productListAdapter.items.equals(sectionContent.items)) {
            // Items are replaced only when the list differs, and the list then scrolls back to its
            // start so a new set is not shown mid-scroll; an equal list keeps its scroll position.
            productListAdapter.setItems(sectionContent.items);
            relatedMediaHolder.recyclerView.scrollToPosition(0);
        }
        return view;
    }

    @Override
    public final void bindModel(RowViewHolder rowViewHolder, Object model, Object state) {
        rowViewHolder.addViewType(0);
    }

    @Override
    public final int getViewTypeCount() {
        return 1;
    }
}
