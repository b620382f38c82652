/*
 * Holds the image view and its container for one GIF cell, plus the user session that
 * GifsDrawerAdapter passes to the loading drawable when it binds the cell.
 */
package app.ui;

import android.view.View;

import com.dalnera.common.ui.widget.imageview.IgImageView;

import info.greensoft.igplus.R;

public final class GifViewHolder extends ItemPosition {
    public final IgImageView imageView;
    public final View container;
    public final UserSession userSession;

    public GifViewHolder(View view, UserSession userSession) {
        super(view);
        this.imageView = (IgImageView) view.findViewById(R.id.gif_image);
        this.container = view.findViewById(R.id.gif_image_container);
        this.userSession = userSession;
    }
}
