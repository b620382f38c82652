/*
 * Holds one equalizer bar. The item view is an ImageView showing an EqualizerScrubberDrawable, and
 * updateFocusState switches that drawable to its tall height while the view sits inside the focus
 * box.
 */
package app.ui;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import info.greensoft.igplus.R;

public final class EqualizerBarViewHolder extends BaseViewHolder {
    private final int screenWidth;
    private final int focusBoxWidth;
    public final EqualizerScrubberDrawable scrubber;

    public EqualizerBarViewHolder(View view) {
        super(view);
        Context context = view.getContext();
        this.screenWidth = ViewUtils.getScreenWidth(context);
        this.focusBoxWidth = context.getResources().getDimensionPixelSize(R.dimen.music_editor_scrubber_focus_box_width);
        this.scrubber = new EqualizerScrubberDrawable(context);
        ((ImageView) view).setImageDrawable(this.scrubber);
    }

    /**
     * Tall only when both edges lie within focusBoxLeft to focusBoxLeft + focusBoxWidth; a bar
     * that straddles either edge stays normal. With focusBoxLeft 100 and width 60, a view spanning
     * 110 to 120 is tall, while one spanning 95 to 105 is not.
     */
    public final void updateFocusState() {
        EqualizerScrubberDrawable equalizerScrubberDrawable = this.scrubber;
        int screenWidth = this.screenWidth;
        int focusBoxWidth = this.focusBoxWidth;
        View view = this.itemView;
        int focusBoxLeft = ScrubberMetrics.getFocusBoxLeft(screenWidth, focusBoxWidth);
        equalizerScrubberDrawable.setTall(focusBoxLeft <= view.getLeft() && view.getRight() <= focusBoxLeft + focusBoxWidth);
    }
}
