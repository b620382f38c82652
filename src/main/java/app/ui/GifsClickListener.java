package app.ui;

import android.view.View;

// The composer's GIF button: opens the gifs drawer on the trending GIFs, or closes it when it is open.
public final class GifsClickListener implements View.OnClickListener {
    public final ThreadComposer composer;

    public GifsClickListener(ThreadComposer composer) {
        this.composer = composer;
    }

    @Override
    public final void onClick(View view) {
        GifsDrawer drawer = this.composer.gifsDrawer;
        if (drawer.open) {
            GifsDrawer.setOpen(drawer, false);
        } else {
            GifsDrawer.setOpen(drawer, true);
            GifsDrawer.search(drawer, "");
        }
    }
}
