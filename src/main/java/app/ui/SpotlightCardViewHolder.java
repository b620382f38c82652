/*
 * Looks up a spotlight card's image, header and subheader once from its root view. They are kept
 * in fields so binding code need not search the view tree again.
 */
package app.ui;

import android.view.View;
import android.widget.TextView;

import com.dalnera.common.ui.widget.imageview.IgImageView;

import info.greensoft.igplus.R;

public final class SpotlightCardViewHolder {
    public View root;
    public IgImageView image;
    public TextView header;
    public TextView subheader;

    public SpotlightCardViewHolder(View source) {
        root = source;
        image = (IgImageView)source.findViewById(R.id.spotlight_image);
        header = (TextView)source.findViewById(R.id.spotlight_header);
        subheader = (TextView)source.findViewById(R.id.spotlight_subheader);
    }
}
