/*
 * Sets up the fast scrubber SeekBar with custom thumb and track drawables, and sends its changes
 * to FastScrubberSeekListener along with the host. clipDurationMs and trackDurationMs are written
 * from outside; DurationController sets the seek max to their difference.
 */
package app.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.view.View;
import android.widget.SeekBar;

import info.greensoft.igplus.R;

public final class FastScrubberController {
    public final SeekBar seekBar;
    public int clipDurationMs;
    public boolean tracking;
    public int trackDurationMs;

    public FastScrubberController(View view, FastScrubberHost host) {
        this.seekBar = (SeekBar) view.findViewById(R.id.fast_scrubber);
        Context context = this.seekBar.getContext();
        this.seekBar.setThumb(new FastScrubberThumbDrawable(context));
        // Layer 0 is the visible track and layer 1 is a transparent progress layer, so no filled
        // part shows behind the thumb. The SeekBar finds the two layers by the background and
        // progress ids set below.
        Drawable[] drawableArr = {new FastScrubberBarDrawable(context), new ColorDrawable(Color.TRANSPARENT)};
        LayerDrawable layerDrawable = new LayerDrawable(drawableArr);
        layerDrawable.setId(0, android.R.id.background);
        layerDrawable.setId(1, android.R.id.progress);
        this.seekBar.setProgressDrawable(layerDrawable);
        this.seekBar.setOnSeekBarChangeListener(new FastScrubberSeekListener(this, host));
    }
}
