/*
 * Draws a slider sticker's slider and turns touches into a value. updateBounds derives the track
 * rectangle from the bounds and the handle size. draw fills the track from its left end up to
 * progress, adds the average-vote marker when showAverage is set, and draws the handle last.
 * onTouch maps the touch x along the track to progress in [0,1] and tells the listener when a
 * slide starts and ends. HandleDrawable crossfades between handle types, and AvatarTarget supplies
 * it the avatar bitmap.
 */
package app.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;

// Slider of a slider sticker: a track filled up to the value, a handle (emoji, ring or voter avatar) and the average vote.
public class SliderDrawable extends Drawable {
    /**
     * The same object as thumb. It is drawn last, so it sits above the fill and the average
     * marker.
     */
    public final HandleDrawable handle;
    public final AverageHandleDrawable averageHandle;
    public final Drawable thumb;
    /**
     * When animateAverage is set, its current value scales the average marker's opacity.
     */
    public final Spring averageSpring;
    public final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint foregroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Drawable-wide alpha. At draw time it is multiplied into the track and fill colours' own
     * alpha.
     */
    private int alpha = 255;
    public final int defaultTrackColor = 0x33000000;
    public final int defaultForegroundColor = 0xFFE1306C;
    public final int defaultContrastColor = 0xFF262626;
    public int trackColor = this.defaultTrackColor;
    public int foregroundColor = this.defaultForegroundColor;
    public int contrastColor = this.defaultContrastColor;
    public int sliderHeight;
    /**
     * Where the handle sits along the track, as a fraction. setProgress keeps it in [0,1].
     */
    public float progress;
    public float averageValue;
    public boolean showAverage;
    public boolean animateAverage;
    public boolean inverted;
    private int handleSize;
    private int trackHeight;
    public boolean interactive;
    public Listener listener;
    /**
     * The track is inset by half the handle size at each end, so a handle at progress 0 or 1 stays
     * inside the bounds.
     */
    private final RectF track = new RectF();

    public SliderDrawable(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        // Sizes are given in dp and converted to pixels: at density 2 the handle is 64 px and the
        // track 12 px.
        this.handleSize = Math.round(32 * density);
        this.trackHeight = Math.round(6 * density);
        this.sliderHeight = this.handleSize;
        this.handle = new HandleDrawable(context, this);
        this.averageHandle = new AverageHandleDrawable();
        this.averageHandle.radius = 6 * density;
        this.thumb = this.handle;
        this.averageSpring = SpringSystem.getInstance().createSpring();
        this.trackPaint.setColor(this.trackColor);
    }

    /**
     * Recomputes the track from the current bounds straight away, because onBoundsChange runs only
     * when the bounds themselves change.
     */
    public void setHandleSize(int size) {
        this.handleSize = size;
        updateBounds(this, getBounds());
        invalidateSelf();
    }

    /**
     * Like setHandleSize: the track's rectangle is rebuilt right away with the new height.
     */
    public void setTrackHeight(int height) {
        this.trackHeight = height;
        updateBounds(this, getBounds());
        invalidateSelf();
    }

    public void setHandleType(HandleType type) {
        this.handle.initType(type);
        invalidateSelf();
    }

    public void setInteractive(boolean interactive) {
        this.interactive = interactive;
    }

    public void setProgress(float progress) {
        // Clamping means a touch left of the track gives 0 and a touch right of it gives 1.
        this.progress = Math.max(0f, Math.min(1f, progress));
        invalidateSelf();
    }

    public void setValue(float value) {
        setProgress(value);
    }

    /**
     * The track runs from bounds.left plus the handle radius to bounds.right minus it, and is
     * trackHeight tall around the vertical centre. For example, bounds 0 to 400 with handleSize 64
     * give a track from 32 to 368. The handle's radius is set to match.
     */
    public static void updateBounds(SliderDrawable slider, Rect bounds) {
        int radius = slider.handleSize / 2;
        float centerY = bounds.exactCenterY();
        slider.track.set(bounds.left + radius, centerY - slider.trackHeight / 2f, bounds.right - radius, centerY + slider.trackHeight / 2f);
        slider.handle.radius = radius;
    }

    public boolean onTouch(View view, MotionEvent event) {
        // While the slider is not interactive, the event is not consumed and reaches other
        // handlers.
        if (!this.interactive) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                // Progress follows the touch x relative to the track: with a track left of 32 and
                // width 336, x 200 gives 0.5. The width check avoids dividing by zero before
                // bounds are set.
                float width = this.track.width();
                if (width > 0) {
                    setProgress((event.getX() - this.track.left) / width);
                }
                // Down reports the start. Up reports the end with progress already updated to the
                // release point. Move only updates progress.
                if (this.listener != null && event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                    this.listener.onSlideStarted();
                } else if (this.listener != null && event.getActionMasked() == MotionEvent.ACTION_UP) {
                    this.listener.onSlideEnded(this.progress);
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                // Cancel ends the slide at the last progress, without reading the cancel position.
                if (this.listener != null) {
                    this.listener.onSlideEnded(this.progress);
                }
                return true;
            default:
                return false;
        }
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        updateBounds(this, bounds);
    }

    @Override
    public int getIntrinsicHeight() {
        // Tall enough for the handle even when sliderHeight is set smaller.
        return Math.max(this.sliderHeight, this.handleSize);
    }

    @Override
    public void draw(Canvas canvas) {
        // A corner radius of half the track height gives round ends.
        float radius = this.trackHeight / 2f;
        this.trackPaint.setColor(this.trackColor);
        // The effective alpha is the colour's alpha times the drawable alpha over 255: a colour
        // alpha of 200 with setAlpha(128) gives 100.
        this.trackPaint.setAlpha(Color.alpha(this.trackColor) * this.alpha / 255);
        canvas.drawRoundRect(this.track, radius, radius, this.trackPaint);
        // The progress point, used both as the end of the fill and as the handle centre.
        float x = this.track.left + this.track.width() * this.progress;
        this.foregroundPaint.setColor(this.foregroundColor);
        this.foregroundPaint.setAlpha(Color.alpha(this.foregroundColor) * this.alpha / 255);
        canvas.drawRoundRect(new RectF(this.track.left, this.track.top, x, this.track.bottom), radius, radius, this.foregroundPaint);
        if (this.showAverage) {
            // Without animation the marker is fully opaque. With animation its alpha is 255 times
            // the spring's current value.
            float shown = this.animateAverage ? (float) this.averageSpring.getCurrentValue() : 1f;
            // The marker is a square of twice its radius, centred at averageValue along the track
            // on the track's centre line.
            float ax = this.track.left + this.track.width() * this.averageValue;
            this.averageHandle.setBounds(Math.round(ax - this.averageHandle.radius), Math.round(this.track.centerY() - this.averageHandle.radius),
                    Math.round(ax + this.averageHandle.radius), Math.round(this.track.centerY() + this.averageHandle.radius));
            this.averageHandle.setAlpha(Math.round(255 * shown));
            this.averageHandle.draw(canvas);
        }
        // The handle is a square of handleSize centred on the progress point on the track's centre
        // line.
        int r = this.handleSize / 2;
        this.handle.setBounds(Math.round(x) - r, Math.round(this.track.centerY()) - r, Math.round(x) + r, Math.round(this.track.centerY()) + r);
        this.handle.draw(canvas);
    }

    @Override
    public void setAlpha(int alpha) {
        this.alpha = alpha;
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        // The filter applies to the track and fill paints. The handle and the average marker keep
        // their own paints.
        this.trackPaint.setColorFilter(colorFilter);
        this.foregroundPaint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    // The slider's handle: an emoji, a plain ring or the voter's avatar, blending from the previous type while transitionSpring runs.
    // Told when the viewer starts sliding the handle and where it is let go.
    public interface Listener {
        /**
         * Called on ACTION_DOWN, only while the slider is interactive.
         */
        void onSlideStarted();

        /**
         * Called on ACTION_UP or ACTION_CANCEL with the progress at that moment, in [0,1].
         */
        void onSlideEnded(float value);
    }

    /**
     * Its radius is set by updateBounds to half the slider's handleSize, and its bounds are set by
     * the slider on each draw.
     */
    public static final class HandleDrawable extends Drawable {
        public final SliderDrawable slider;
        public final TextDrawable emoji;
        public final AvatarTarget avatar = new AvatarTarget(this);
        public final Spring transitionSpring;
        public HandleType type;
        public HandleType previousType;
        public float radius;
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        HandleDrawable(Context context, SliderDrawable slider) {
            this.slider = slider;
            // The emoji is made at 64 dp and drawn scaled into the handle's bounds.
            this.emoji = new TextDrawable(context, Math.round(64 * context.getResources().getDisplayMetrics().density));
            this.transitionSpring = SpringSystem.getInstance().createSpring();
        }

        /**
         * Clearing previousType makes draw show the new type at full opacity, with no crossfade.
         */
        public void initType(HandleType type) {
            this.type = type;
            this.previousType = null;
            invalidateSelf();
        }

        private void drawType(Canvas canvas, HandleType handleType, int alpha) {
            Rect bounds = getBounds();
            float cx = bounds.exactCenterX();
            float cy = bounds.exactCenterY();
            // A USER handle without a loaded bitmap, and any type other than EMOJI or USER, falls
            // through to a filled circle in the slider's contrastColor.
            if (handleType == HandleType.EMOJI) {
                this.emoji.setBounds(bounds);
                this.emoji.setAlpha(alpha);
                this.emoji.draw(canvas);
            } else if (handleType == HandleType.USER && this.avatar.bitmap != null) {
                Bitmap bitmap = this.avatar.bitmap;
                BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
                Matrix matrix = new Matrix();
                // Centre crop: the avatar's shorter side is scaled to the circle's diameter and
                // the image is centred. A 200x100 bitmap with radius 32 scales by 0.64 to 128x64.
                float scale = 2 * this.radius / Math.min(bitmap.getWidth(), bitmap.getHeight());
                matrix.setScale(scale, scale);
                matrix.postTranslate(cx - bitmap.getWidth() * scale / 2f, cy - bitmap.getHeight() * scale / 2f);
                shader.setLocalMatrix(matrix);
                this.paint.setShader(shader);
                this.paint.setAlpha(alpha);
                canvas.drawCircle(cx, cy, this.radius, this.paint);
                // Removes the shader so a later fallback circle drawn with this paint comes out as
                // plain colour.
                this.paint.setShader(null);
            } else {
                this.paint.setStyle(Paint.Style.FILL);
                this.paint.setColor(this.slider.contrastColor);
                this.paint.setAlpha(alpha);
                canvas.drawCircle(cx, cy, this.radius, this.paint);
            }
        }

        @Override
        public void draw(Canvas canvas) {
            // blend is the spring value clamped to [0,1], or 1 with no previous type. At 0.25 the
            // old type is drawn at alpha 191 and the new one at 64.
            float blend = this.previousType == null ? 1f : (float) Math.max(0, Math.min(1, this.transitionSpring.getCurrentValue()));
            if (this.previousType != null && blend < 1f) {
                drawType(canvas, this.previousType, Math.round(255 * (1 - blend)));
            }
            drawType(canvas, this.type, Math.round(255 * blend));
        }

        @Override
        public void setAlpha(int alpha) {
            this.paint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            this.paint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }

    // Receives the voter's avatar image for the handle.
    public static final class AvatarTarget implements ImageLoadListener {
        private final HandleDrawable handle;
        /**
         * Null until onImageLoaded runs. Until then a USER handle draws the fallback circle.
         */
        Bitmap bitmap;

        AvatarTarget(HandleDrawable handle) {
            this.handle = handle;
        }

        @Override
        public void onImageLoaded(ImageRequest request, Bitmap bitmap) {
            this.bitmap = bitmap;
            // Redraws the handle so the new avatar shows.
            this.handle.invalidateSelf();
        }
    }

    // The marker showing the average vote on the track.
    public static final class AverageHandleDrawable extends Drawable {
        /**
         * Set to 6 dp by the slider's constructor. draw uses this radius, not the size of the
         * bounds.
         */
        public float radius;
        public int color = 0xFFFFFFFF;
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint border = new Paint(Paint.ANTI_ALIAS_FLAG);
        private int alpha = 255;

        AverageHandleDrawable() {
            this.border.setStyle(Paint.Style.STROKE);
            this.border.setStrokeWidth(2f);
            this.border.setColor(0x33000000);
        }

        @Override
        public void draw(Canvas canvas) {
            Rect bounds = getBounds();
            this.paint.setColor(this.color);
            // Same alpha rule as the slider: the colour's own alpha times this drawable's alpha
            // over 255.
            this.paint.setAlpha(Color.alpha(this.color) * this.alpha / 255);
            canvas.drawCircle(bounds.exactCenterX(), bounds.exactCenterY(), this.radius, this.paint);
            canvas.drawCircle(bounds.exactCenterX(), bounds.exactCenterY(), this.radius, this.border);
        }

        @Override
        public void setAlpha(int alpha) {
            this.alpha = alpha;
            // The border's base alpha is scaled the same way: 0x33 (51) with alpha 128 gives 25.
            this.border.setAlpha(0x33 * alpha / 255);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            this.paint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
