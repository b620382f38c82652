/*
 * Bundles the state that touch handling on a single media frame needs: a gesture detector wired to
 * a MediaGestureListener over this helper, the touch listener and CTA holder, the frame layout and
 * its pixel size, the media and its playback state, and two gradient drawables read once from
 * resources. Every field is fixed at construction except enabled, which starts from an experiment
 * flag and can be changed afterwards.
 */
package app.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;

import com.dalnera.common.ui.widget.framelayout.MediaFrameLayout;

import info.greensoft.igplus.R;

public final class MediaTouchHelper {
    public final Drawable darkGradient;
    public final CollectionCtaHolder delegate;
    public boolean enabled;
    public final int frameHeight;
    public final int frameWidth;
    public final GestureDetector gestureDetector;
    public final MediaTouchListener listener;
    public final MediaFrameLayout layout;
    public final Media media;
    public final CarouselState mediaState;
    public final Drawable greyGradient;

    public MediaTouchHelper(Context context, MediaTouchListener listener, CollectionCtaHolder delegate, MediaFrameLayout layout, int frameWidth, int frameHeight, Media media, CarouselState mediaState) {
        this.gestureDetector = new GestureDetector(context, new MediaGestureListener(this));
        // Long presses are not detected, so MediaGestureListener never receives them.
        this.gestureDetector.setIsLongpressEnabled(false);
        this.listener = listener;
        this.delegate = delegate;
        this.layout = layout;
        this.frameWidth = frameWidth;
        this.frameHeight = frameHeight;
        this.media = media;
        this.mediaState = mediaState;
        // The flag is read only once, here; a later change to the flag reaches this helper only if
        // enabled is assigned again.
        this.enabled = ExperimentFlags.mediaGesturesEnabled.getValue().booleanValue();
        this.darkGradient = ColorResolver.getDrawable(context, R.drawable.bg_dark_grey_gradient);
        this.greyGradient = ColorResolver.getDrawable(context, R.drawable.bg_grey_gradient);
    }
}
