/*
 * Paints a bitmap clipped to a circle or a rounded square, centred in the canvas, with a white
 * stroke border and a soft shadow. The two shadow shapes are drawn into an offscreen bitmap that
 * is rebuilt only when the canvas size changes. The image and stroke are then drawn over that
 * bitmap on every frame. A single alpha value, set through setAlpha, is copied into all four
 * paints at the start of each draw.
 */
package app.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

import info.greensoft.igplus.R;

public final class CircularBorderDrawable extends Drawable
{
  /**
   * Range 0–255, starting fully opaque.
   */
  private int alpha;
  /**
   * Holds the shadow layer at the canvas's full size. When replaced it is recycled, so it is never
   * drawn after that.
   */
  private Bitmap cachedBitmap;
  private final boolean circular;
  private final float cornerRadius;
  /**
   * The stroke is centred on the shape's outline, so half of it lies outside the shape.
   * Subtracting the full width keeps the outer edge at size. Example: size 100 and stroke 4 give a
   * diameter of 96, and the stroke's outer edge spans 100.
   */
  private final float diameter;
  private Paint strokePaint;
  private final Paint imagePaint;
  private final Paint fillShadowPaint; 
  private final Paint borderShadowPaint;
  private final RectF bounds;

  public CircularBorderDrawable(Context paramContext, int size, float strokeWidth, float cornerRadius, boolean circular, int orientation, Bitmap paramBitmap) {
    this.circular = circular;
    this.diameter = (size - strokeWidth);
    this.alpha = 255;
    this.bounds = new RectF();
    this.cornerRadius = cornerRadius;
    this.strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    this.strokePaint.setStyle(Paint.Style.STROKE);
    this.strokePaint.setColor(Color.WHITE);
    this.strokePaint.setStrokeWidth(strokeWidth);
    this.imagePaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    // CLAMP extends edge pixels wherever the shape reaches past the image. The local matrix fits
    // the bitmap into a size-by-size square, taking orientation into account.
    BitmapShader localBitmapShader = new BitmapShader(paramBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
    localBitmapShader.setLocalMatrix(ImageMatrices.fitMatrix(paramBitmap.getWidth(), paramBitmap.getHeight(), size, size, orientation, false));
    this.imagePaint.setShader(localBitmapShader);
    this.fillShadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    this.fillShadowPaint.setStyle(Paint.Style.FILL);
    this.fillShadowPaint.setColor(Color.WHITE);
    // This is the wide 10dp outer shadow. The 1dp shadow below forms a tight edge around the same
    // shape.
    this.fillShadowPaint.setShadowLayer(ViewUtils.dipToPixelSize(paramContext, 10), 0.0F, 0.0F, ColorResources.getColor(paramContext, R.color.black_15_transparent));
    this.borderShadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    this.borderShadowPaint.setStyle(Paint.Style.FILL);
    this.borderShadowPaint.setColor(Color.WHITE);
    this.borderShadowPaint.setShadowLayer(ViewUtils.dipToPixelSize(paramContext, 1), 0.0F, 0.0F, ColorResources.getColor(paramContext, R.color.black_20_transparent));
  }

  public CircularBorderDrawable(Context paramContext, int size, boolean circular, int orientation, Bitmap paramBitmap) {
    // Defaults to a 1.5dp stroke and a 4dp corner radius. The corner radius only matters when
    // circular is false.
    this(paramContext, size, ViewUtils.dipToPixels(paramContext, 1.5F), ViewUtils.dipToPixelSize(paramContext, 4), circular, orientation, paramBitmap);
  }

  @Override
  public final void draw(Canvas paramCanvas) {
    this.imagePaint.setAlpha(this.alpha);
    this.strokePaint.setAlpha(this.alpha);
    this.fillShadowPaint.setAlpha(this.alpha);
    this.borderShadowPaint.setAlpha(this.alpha);
    this.bounds.set(0.0F, 0.0F, this.diameter, this.diameter);
    // This is the leftover space around the shape, halved below to centre it. Example: a 120px
    // canvas with a 96px diameter translates by 12px on each axis.
    float dX = paramCanvas.getWidth() - this.diameter;
    float dY = paramCanvas.getHeight() - this.diameter;
    // Shadows are rendered once into an offscreen bitmap and reused while the canvas size stays the same
    if ((this.cachedBitmap == null) || (this.cachedBitmap.getWidth() != paramCanvas.getWidth()) || (this.cachedBitmap.getHeight() != paramCanvas.getHeight())) {
      if (this.cachedBitmap != null) {
        this.cachedBitmap.recycle();
      }
      this.cachedBitmap = Bitmap.createBitmap(paramCanvas.getWidth(), paramCanvas.getHeight(), Bitmap.Config.ARGB_8888);
      Canvas localCanvas = new Canvas(this.cachedBitmap);
      localCanvas.save();
      localCanvas.translate(dX / 2.0F, dY / 2.0F);
      if (this.circular) {
        localCanvas.drawCircle(this.diameter / 2.0F, this.diameter / 2.0F, this.diameter / 2.0F, this.fillShadowPaint);
        localCanvas.drawCircle(this.diameter / 2.0F, this.diameter / 2.0F, this.diameter / 2.0F, this.borderShadowPaint);
      } else {
        localCanvas.drawRoundRect(this.bounds, this.cornerRadius, this.cornerRadius, this.fillShadowPaint);
        localCanvas.drawRoundRect(this.bounds, this.cornerRadius, this.cornerRadius, this.borderShadowPaint);
      }
      localCanvas.restore();
    }
    // The cached shadows are drawn with imagePaint, so the current alpha applies to them too.
    paramCanvas.drawBitmap(this.cachedBitmap, 0.0F, 0.0F, this.imagePaint);
    paramCanvas.save();
    paramCanvas.translate(dX / 2.0F, dY / 2.0F);
    // The image is filled first and the stroke drawn after, so the border lies on top of the
    // image's edge.
    if (this.circular) {
      paramCanvas.drawCircle(this.diameter / 2.0F, this.diameter / 2.0F, this.diameter / 2.0F, this.imagePaint);
      paramCanvas.drawCircle(this.diameter / 2.0F, this.diameter / 2.0F, this.diameter / 2.0F, this.strokePaint);
    } else {
      paramCanvas.drawRoundRect(this.bounds, this.cornerRadius, this.cornerRadius, this.imagePaint);
      paramCanvas.drawRoundRect(this.bounds, this.cornerRadius, this.cornerRadius, this.strokePaint);
    }
    paramCanvas.restore();
  }

  @Override
  public final void setAlpha(int alpha) {
    this.alpha = alpha;
    invalidateSelf();
  }

  @Override
  public final int getOpacity() {
    // -3 is PixelFormat.TRANSLUCENT.
    return -3;
  }

  @Override
  public final void setColorFilter(ColorFilter colorFilter) {
  }
}
