/*
 * Holds the views and settings for a composer camera animation: two icons, their container, the
 * side to align to, and the composer start padding in pixels, read once from resources.
 */
package app.ui;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import info.greensoft.igplus.R;

public final class NewCameraAnimator {
    public ImageView primaryIcon;
    public ImageView secondaryIcon;
    public ViewGroup container;
    public final Context context;
    public final boolean rightAligned;
    public final int paddingStart;

    public NewCameraAnimator(Context context, boolean rightAligned) {
        this.context = context;
        this.rightAligned = rightAligned;
        this.paddingStart = this.context.getResources().getDimensionPixelSize(R.dimen.direct_message_composer_padding_start);
    }
}
