/*
 * Builds a product page section row: a titled carousel of posts whose items come from the section
 * model's content. The RecyclerView and its ProductListAdapter are created only when a fresh row
 * is inflated. Later binds of a recycled row just reset the title, hide the action button and swap
 * in the new items.
 */
package app.ui;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import info.greensoft.igplus.R;

// A product page's extra carousel of posts, under the section's own title.
public final class ProductCarouselAdapter extends RowAdapter {
    private final Context context;
    private final ProductActions callbacks;

    public ProductCarouselAdapter(Context context, ProductActions callbacks) {
        this.context = context;
        this.callbacks = callbacks;
    }

    @Override
    public final View getView(int position, View view, ViewGroup parent, Object model, Object state) {
        SectionModel section = (SectionModel) model;
        // A recycled view already holds a configured list, so the layout manager and adapter are
        // set only here.
        if (view == null) {
            view = LayoutInflater.from(this.context).inflate(R.layout.related_media_row, parent, false);
            RecyclerView list = (RecyclerView) view.findViewById(R.id.tracked_content);
            list.setLayoutManager(new CarouselLayoutManager(this.context, 0, false));
            list.setAdapter(new ProductListAdapter(this.context, this.callbacks, ProductTileStyle.STANDARD));
        }
        ((TextView) view.findViewById(R.id.related_media_title)).setText(String.valueOf(section.type));
        view.findViewById(R.id.related_media_action_button).setVisibility(View.GONE);
        RecyclerView list = (RecyclerView) view.findViewById(R.id.tracked_content);
        ((ProductListAdapter) list.getAdapter()).setItems(((SectionContent) section.content).items);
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
