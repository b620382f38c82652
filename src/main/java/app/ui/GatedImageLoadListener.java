/*
 * Once the gated media's bitmap has loaded, makes the holder's gate stub visible and fills its
 * title and description from the media's gated content. The loaded bitmap itself is not used.
 */
package app.ui;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.TextView;

import info.greensoft.igplus.R;

public final class GatedImageLoadListener implements BitmapLoadListener {
    public final GatedViewHolder viewHolder;
    public final Media gatedData;

    public GatedImageLoadListener(final GatedViewHolder viewHolder, final Media gatedData) {
        this.viewHolder = viewHolder;
        this.gatedData = gatedData;
    }

    @Override
    public final void onBitmapLoaded(final Bitmap bitmap) {
        viewHolder.stub.setVisibility(View.VISIBLE);
        View view = this.viewHolder.stub.getView();
        // There is no null check here, so the media must carry gated content by the time this
        // callback runs.
        GatedContent gate = this.gatedData.gatedContent;
        ((TextView) view.findViewById(R.id.gated_title_text)).setText(gate.title);
        ((TextView) view.findViewById(R.id.gated_description_text)).setText(gate.description);
    }
}
