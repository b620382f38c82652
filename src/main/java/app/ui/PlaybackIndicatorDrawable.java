/*
 * Draws a round play/stop button for a track preview: a ring with an icon in the middle, chosen by
 * state. STOPPED shows a plain ring and the play icon. LOADING rotates a fading gradient over the
 * ring and shows the stop icon. PLAYING draws a gradient arc from the top that grows with progress
 * over the plain ring, and shows the stop icon. onBoundsChange builds both shaders and places the
 * ring and icons, so it has to run before the first draw. state and progress are public and read
 * on every draw.
 */
package app.ui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import info.greensoft.igplus.R;

public final class PlaybackIndicatorDrawable extends Drawable {
    private final int ringDiameter;
    private final int ringStrokeWidth;
    private final Paint ringPaint;
    private Shader ringShader;
    private final RectF ringBounds = new RectF();
    private final int innerImageSize;
    private final int iconInset;
    private final BitmapDrawable playIcon;
    private final BitmapDrawable stopIcon;
    private final int buttonSize;
    private final int[] loadingColors;
    private final float[] loadingStops;
    public PlaybackState state = PlaybackState.STOPPED;
    /**
     * Fraction played; the arc sweeps progress * 360 degrees, so 0.5 draws a half circle.
     */
    public float progress;
    private final int[] playingColours;
    private final float[] playingColourPositions;
    private final Paint playingPaint;
    private Shader playingShader;
    /**
     * Shared by both rotating states; setRotate replaces its contents on each draw.
     */
    private final Matrix shaderMatrix;

    public PlaybackIndicatorDrawable(Context context) {
        this.shaderMatrix = new Matrix();
        int colour = ColorResolver.getColor(context, R.color.white_70_transparent);
        this.playIcon = (BitmapDrawable) ColorResolver.getDrawable(context, R.drawable.play);
        this.stopIcon = (BitmapDrawable) ColorResolver.getDrawable(context, R.drawable.stop);
        PorterDuff.Mode src_in = PorterDuff.Mode.SRC_IN;
        this.playIcon.setColorFilter(colour, src_in);
        this.stopIcon.setColorFilter(colour, src_in);
        Resources resources = context.getResources();
        this.buttonSize = resources.getDimensionPixelSize(R.dimen.music_search_row_track_play_button_size);
        this.ringDiameter = resources.getDimensionPixelSize(R.dimen.music_search_preview_button_ring_diameter);
        this.ringStrokeWidth = resources.getDimensionPixelSize(R.dimen.music_search_preview_button_ring_stroke_width);
        this.innerImageSize = resources.getDimensionPixelSize(R.dimen.music_search_preview_button_inner_image_size);
        // A 1 dp shift applied only to the play icon.
        this.iconInset = (int) ViewUtils.dpToPx(context, 1.0f);
        this.ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.ringPaint.setStyle(Paint.Style.STROKE);
        this.ringPaint.setStrokeWidth(this.ringStrokeWidth);
        this.ringPaint.setColor(colour);
        // The loading gradient fades from the ring colour to fully transparent (0) by 90 percent
        // of the way up the ring.
        this.loadingColors = new int[]{colour, 0};
        this.loadingStops = new float[]{0.0f, 0.9f};
        this.playingColourPositions = new float[]{0.0f, 0.27f, 0.51f, 0.75f, 1.0f};
        this.playingColours = new int[5];
        GradientPatterns.loadColors(context, null, R.style.GradientPatternStyle, this.playingColours);
        this.playingPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.playingPaint.setStyle(Paint.Style.STROKE);
        this.playingPaint.setStrokeWidth(this.ringStrokeWidth);
        this.playingPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    /**
     * Scales the bitmap so its longer side equals i, keeps the aspect ratio and centers it in
     * rect. For a 48x24 bitmap with i = 24, f is 0.5 and the box is 24x12. The bounds then reach
     * 12 px left and right and 6 px up and down from the center.
     */
    private static void centerIcon(Rect rect, int i, BitmapDrawable bitmapDrawable) {
        int width = bitmapDrawable.getBitmap().getWidth();
        int height = bitmapDrawable.getBitmap().getHeight();
        float f = (float) i / Math.max(height, width);
        int centerX = rect.centerX();
        int centerY = rect.centerY();
        int i2 = (int) ((width * f) / 2.0f);
        int i3 = (int) ((height * f) / 2.0f);
        bitmapDrawable.setBounds(centerX - i2, centerY - i3, centerX + i2, centerY + i3);
    }

    /**
     * Insets by half the stroke so the stroke's outer edge lies on ringDiameter. A diameter of 40
     * with a stroke of 4 gives a radius of 18, and the stroke spans 16 to 20 from the center.
     */
    private float getRingRadius() {
        return (this.ringDiameter / 2.0f) - (this.ringStrokeWidth / 2.0f);
    }

    @Override
    public final void draw(Canvas canvas) {
        BitmapDrawable bitmapDrawable;
        switch (this.state) {
            case STOPPED:
                this.ringPaint.setShader(null);
                break;
            case LOADING:
                // the loading gradient turns once per second
                this.shaderMatrix.setRotate(MathUtils.mapRange(System.currentTimeMillis() % 1000L, 0.0f, 1000.0f, 0.0f, 360.0f), this.ringBounds.centerX(), this.ringBounds.centerY());
                this.ringShader.setLocalMatrix(this.shaderMatrix);
                this.ringPaint.setShader(this.ringShader);
                break;
            case PLAYING:
                // The playing gradient turns twice per full progress: progress 0.25 gives 180
                // degrees, and 0.5 wraps back to 0.
                this.shaderMatrix.setRotate((this.progress * 360.0f * 2.0f) % 360.0f, this.ringBounds.centerX(), this.ringBounds.centerY());
                this.playingShader.setLocalMatrix(this.shaderMatrix);
                this.playingPaint.setShader(this.playingShader);
                // The ring under the arc is drawn plain, without the gradient.
                this.ringPaint.setShader(null);
                break;
            default:
                break;
        }
        canvas.drawCircle(this.ringBounds.centerX(), this.ringBounds.centerY(), getRingRadius(), this.ringPaint);
        switch (this.state) {
            case STOPPED:
                bitmapDrawable = this.playIcon;
                break;
            case LOADING:
                // LOADING also shows the stop icon. invalidateSelf then requests another draw, so
                // the gradient keeps turning for as long as the state lasts.
                this.stopIcon.draw(canvas);
                invalidateSelf();
                return;
            case PLAYING:
                // The arc starts at -90 degrees, the top of the circle, and sweeps clockwise by
                // progress * 360.
                canvas.drawArc(this.ringBounds, -90.0f, this.progress * 360.0f, false, this.playingPaint);
                bitmapDrawable = this.stopIcon;
                break;
            default:
                return;
        }
        bitmapDrawable.draw(canvas);
    }

    @Override
    public final int getIntrinsicHeight() {
        return this.buttonSize;
    }

    @Override
    public final int getIntrinsicWidth() {
        return this.buttonSize;
    }

    @Override
    public final int getOpacity() {
        return -3;
    }

    @Override
    public final void onBoundsChange(Rect rect) {
        Shader.TileMode tileMode;
        super.onBoundsChange(rect);
        float ringRadius = getRingRadius();
        this.ringBounds.set(rect.exactCenterX() - ringRadius, rect.exactCenterY() - ringRadius, rect.exactCenterX() + ringRadius, rect.exactCenterY() + ringRadius);
        centerIcon(rect, this.innerImageSize, this.playIcon);
        // Only the play icon is offset, moved right by iconInset; the stop icon stays exactly
        // centered.
        this.playIcon.getBounds().offset(this.iconInset, 0);
        centerIcon(rect, this.innerImageSize, this.stopIcon);
        // Both gradients run from the ring's bottom to its top, and draw rotates them about the
        // ring's center.
        this.ringShader = new LinearGradient(this.ringBounds.centerX(), this.ringBounds.bottom, this.ringBounds.centerX(), this.ringBounds.top, this.loadingColors, this.loadingStops, tileMode = Shader.TileMode.CLAMP);
        this.playingShader = new LinearGradient(this.ringBounds.centerX(), this.ringBounds.bottom, this.ringBounds.centerX(), this.ringBounds.top, this.playingColours, this.playingColourPositions, tileMode);
        // Copies the new shader's local matrix into shaderMatrix; draw replaces it with a rotation
        // in the LOADING and PLAYING states.
        this.playingShader.getLocalMatrix(this.shaderMatrix);
    }

    /**
     * No invalidate happens here, so the new alpha shows on the next draw.
     */
    @Override
    public final void setAlpha(int i) {
        this.ringPaint.setAlpha(i);
        this.playingPaint.setAlpha(i);
        this.playIcon.mutate().setAlpha(i);
        this.stopIcon.mutate().setAlpha(i);
    }

    @Override
    public final void setColorFilter(ColorFilter colorFilter) {
        this.ringPaint.setColorFilter(colorFilter);
        this.playingPaint.setColorFilter(colorFilter);
        this.playIcon.mutate().setColorFilter(colorFilter);
        this.stopIcon.mutate().setColorFilter(colorFilter);
    }
}
