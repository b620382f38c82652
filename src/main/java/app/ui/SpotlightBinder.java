/*
 * Binds a spotlight card cell. createView inflates the spotlight layout and stores a
 * SpotlightCardViewHolder as the view's tag. bind reads that tag back and fills the card's image,
 * header and subheader from the row's payload. bind also installs a click listener that carries
 * the adapter's itemLayout, the model and the section position.
 */
package app.ui;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import info.greensoft.igplus.R;

public final class SpotlightBinder implements CellBinder {

    public final SpotlightGridAdapter holder;

    public SpotlightBinder(SpotlightGridAdapter holder) {
        this.holder = holder;
    }

    @Override
    public void bind(ViewGroup group, SpotlightRow row, int sectionIndex, int sectionSize) {
        // The payload must be a SpotlightModel; the cast, and the not-null check after it, run
        // before any view is touched.
        SpotlightModel model = Preconditions.checkNotNull((SpotlightModel) row.getData().payload);
        SpotlightCardViewHolder holder = (SpotlightCardViewHolder) group.getTag();
        FeedStyle context = this.holder.itemLayout;
        // The image URL is built using the image view's own context.
        holder.image.setUrl(model.image.toImageUrl(holder.image.getContext()));
        holder.header.setText(model.headerText);
        holder.subheader.setText(model.subheaderText);
        // A new listener is created on every bind, so a recycled view always clicks through with
        // its current model and section position.
        holder.root.setOnClickListener(new SpotlightClickListener(context, model, sectionIndex, sectionSize));
    }

    @Override
    public ViewGroup createView(ViewGroup source) {
        // attachToRoot is false, so the caller adds the view; bind relies on the tag set next.
        ViewGroup view = (ViewGroup) LayoutInflater.from(source.getContext()).inflate(R.layout.spotlight, source, false);
        view.setTag(new SpotlightCardViewHolder(view));
        return view;
    }
}
