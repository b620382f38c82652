/*
 * Holds the views of one filter list row and receives loaded thumbnail bitmaps for it. Each bitmap
 * is wrapped in a labeled tile, tinted to match the row's current check state and shown, but only
 * if the row still belongs to the filter the bitmap was loaded for.
 */
package app.ui;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;

import info.greensoft.igplus.R;

public final class FilterItemHolder
        implements IconLoadListener {

    /**
     * rowView also carries the filter id under R.id.filter_id, set on every bind and compared
     * here.
     */
    public View rowView;
    public ImageView imageView;
    public CheckedTextView nameView;
    public View handleView;
    public Runnable pendingLoad;

    @Override
    public final void setIconBitmap(int id, Bitmap bitmap) {
        // The row may have been recycled for another filter while the thumbnail was loading
        if (((Integer) rowView.getTag(R.id.filter_id)).intValue() != id) {
            return;
        }
        BitmapDrawable drawable = new BitmapDrawable(imageView.getResources(), bitmap);
        LabeledTileDrawable labeledDrawable = new LabeledTileDrawable(imageView.getResources(), drawable, null);
        labeledDrawable.setOutlineColor(ThemeUtil.getColor(imageView.getContext(), R.attr.filterListBackground));
        // The tile tint follows nameView's checked state, as set by the binder, so a late
        // thumbnail matches how the row currently appears.
        FilterItemBinder.applyDrawableState(labeledDrawable, imageView.getResources(), nameView.isChecked());
        imageView.setImageDrawable(labeledDrawable);
    }

}
