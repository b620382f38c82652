/*
 * setUser and setUrl each clear the other mode and pass the URL to load, which starts an
 * asynchronous fetch only when the URL changed. Only the fetch for the latest URL installs its
 * bitmap. draw shows the image inset by strokeWidth, or a grey disc until it is ready, then the
 * ring.
 */
package app.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

// A user's round profile picture with a ring of strokeWidth; grey until the picture is loaded.
public class AvatarDrawable3 extends Drawable {
    public User user;
    public int strokeWidth;
    private final Paint placeholderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint imagePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * This is the URL most recently requested; it lets a late answer for an older URL be ignored.
     */
    private String loadedUrl;
    private Bitmap bitmap;
    private boolean urlOnly;

    public AvatarDrawable3() {
        this.placeholderPaint.setColor(Color.LTGRAY);
        this.strokePaint.setStyle(Paint.Style.STROKE);
        this.strokePaint.setColor(Color.WHITE);
    }

    public void setStrokeColor(int color) {
        this.strokePaint.setColor(color);
        invalidateSelf();
    }

    public void setUser(User user) {
        this.user = user;
        this.urlOnly = false;
        load(user == null ? null : user.getProfilePicUrl());
    }

    public void setUrl(String url) {
        this.user = null;
        this.urlOnly = url != null;
        load(url);
    }

    /**
     * A null URL clears the image at once. The same URL as last time is not fetched again, and
     * without an initialised loader no fetch starts.
     */
    private void load(String url) {
        if (url == null) {
            this.loadedUrl = null;
            this.bitmap = null;
        } else if (!url.equals(this.loadedUrl) && ImageLoader.getInstance().isInited()) {
            this.loadedUrl = url;
            ImageLoader.getInstance().loadImage(url, new SimpleImageLoadingListener() {
                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    // The result is applied only if it is for the latest request. If the user
                    // changes A to B and A finishes last, A's bitmap is dropped.
                    if (imageUri.equals(AvatarDrawable3.this.loadedUrl)) {
                        AvatarDrawable3.this.bitmap = loadedImage;
                        AvatarDrawable3.this.imagePaint.setShader(new BitmapShader(loadedImage, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
                        invalidateSelf();
                    }
                }
            });
        }
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        float cx = getBounds().exactCenterX();
        float cy = getBounds().exactCenterY();
        float radius = Math.min(getBounds().width(), getBounds().height()) / 2f;
        float inner = radius - this.strokeWidth;
        // The image needs a user or URL set, a loaded bitmap and a positive inner radius;
        // otherwise the grey placeholder disc is drawn, clamped at radius 0.
        if ((this.user != null || this.urlOnly) && this.bitmap != null && inner > 0) {
            AvatarDrawable.drawRoundBitmap(canvas, this.imagePaint, this.bitmap, cx, cy, inner);
        } else {
            canvas.drawCircle(cx, cy, Math.max(0, inner), this.placeholderPaint);
        }
        if (this.strokeWidth > 0) {
            // The width is copied to the paint at draw time because strokeWidth is a public field
            // that may change between draws. With 60×60 bounds and width 3, the ring is drawn at
            // 28.5, covering 27 to 30.
            this.strokePaint.setStrokeWidth(this.strokeWidth);
            canvas.drawCircle(cx, cy, radius - this.strokeWidth / 2f, this.strokePaint);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        this.imagePaint.setAlpha(alpha);
        this.placeholderPaint.setAlpha(alpha);
        this.strokePaint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        this.imagePaint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
