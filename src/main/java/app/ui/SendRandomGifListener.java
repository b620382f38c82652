package app.ui;

import android.content.DialogInterface;

// The send button of the random-GIF explanation: sends the picked GIF and closes the drawer.
public final class SendRandomGifListener implements DialogInterface.OnClickListener {
    public final GifsDrawerHost host;
    public final GifItem gifItem;

    public SendRandomGifListener(GifsDrawerHost host, GifItem gifItem) {
        this.host = host;
        this.gifItem = gifItem;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        GifsDrawer drawer = this.host.drawer;
        GifsDrawer.setOpen(drawer, false);
        drawer.gifsHandler.composer.listener.onGifSelected(this.gifItem);
        ThreadComposer.setComposerTranslationY(drawer.gifsHandler.composer, 0.0F);
    }
}
