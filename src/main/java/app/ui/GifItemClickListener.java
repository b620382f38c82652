package app.ui;

import android.view.View;

// A tap on a GIF in the drawer sends it, closes the drawer and puts the composer back in place.
public final class GifItemClickListener implements ClickListener {
    public final GifViewHolder holder;
    public final GifsDrawerHost host;
    public final GifItem gifItem;

    public GifItemClickListener(GifViewHolder holder, GifsDrawerHost host, GifItem gifItem) {
        this.holder = holder;
        this.host = host;
        this.gifItem = gifItem;
    }

    @Override
    public final boolean onItemClick(View view) {
        GifsDrawer drawer = this.host.drawer;
        GifsDrawer.setOpen(drawer, false);
        drawer.gifsHandler.composer.listener.onGifSelected(this.gifItem);
        ThreadComposer.setComposerTranslationY(drawer.gifsHandler.composer, 0.0F);
        return true;
    }
}
