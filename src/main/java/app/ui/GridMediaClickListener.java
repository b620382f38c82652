package app.ui;

import android.view.View;

// A tap on a post in a profile's grid: the screen opens it at its grid position.
public final class GridMediaClickListener implements View.OnClickListener {
    public final ShoppingCallback callback;
    public final Media media;
    public final int position;

    public GridMediaClickListener(ShoppingCallback callback, Media media, int position) {
        this.callback = callback;
        this.media = media;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (this.callback != null) {
            this.callback.onGridMediaClicked(this.media, this.position);
        }
    }
}
