/*
 * Adds two things to ImageView: an optional square size cap applied after the normal measure, and
 * a plain URL loader. The loader decodes on a shared two-thread pool and hands the bitmap back to
 * the main thread. The url field guards between the threads: a result is shown only if the URL it
 * was fetched for is still current. IgImageView overrides setUrl and clearImage, so its instances
 * load through ImageLoader2 instead.
 */
package com.dalnera.common.ui.widget.imageview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ImageView;

import app.ui.StickerImageMatrix;

import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Image view kept square within a size constraint that loads its image from a URL. */
public class ConstrainedImageView extends ImageView {
    /**
     * Shared by every instance, so at most two downloads run at once across all these views.
     */
    private static final ExecutorService LOADER = Executors.newFixedThreadPool(2);

    public int constraintSize;
    public Object B;
    public Object C;
    private String url;

    public ConstrainedImageView(Context context) {
        super(context);
    }

    public ConstrainedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ConstrainedImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (this.constraintSize > 0) {
            // The square side is the larger measured side capped by constraintSize: 300×200 with a
            // cap of 250 gives 250×250, and with a cap of 400 gives 300×300.
            int size = Math.min(this.constraintSize, Math.max(getMeasuredWidth(), getMeasuredHeight()));
            setMeasuredDimension(size, size);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Computed at layout time, since only then is the content size, the view minus its
        // padding, known.
        if (this.C instanceof StickerImageMatrix && getScaleType() == ScaleType.MATRIX) {
            setImageMatrix(((StickerImageMatrix) this.C).compute(getWidth() - getPaddingLeft() - getPaddingRight(), getHeight() - getPaddingTop() - getPaddingBottom()));
        }
    }

    public void clearImage() {
        this.url = null;
        setImageDrawable(null);
    }

    public void setUrl(final String imageUrl) {
        this.url = imageUrl;
        setImageDrawable(null);
        if (imageUrl == null) {
            return;
        }
        final Handler main = new Handler(Looper.getMainLooper());
        LOADER.execute(new Runnable() {
            @Override
            public void run() {
                // Bytes come from EmojiImages.png when EmojiImages.handles accepts the URL,
                // otherwise from the network; try-with-resources closes either stream.
                try (InputStream in = app.ui.EmojiImages.handles(imageUrl) ? new java.io.ByteArrayInputStream(app.ui.EmojiImages.png(imageUrl))
                        : new URL(imageUrl).openStream()) {
                    final Bitmap bitmap = BitmapFactory.decodeStream(in);
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            // Drops the result if setUrl or clearImage has changed url since, so a
                            // slow older download cannot replace a newer picture.
                            if (imageUrl.equals(ConstrainedImageView.this.url)) {
                                setImageBitmap(bitmap);
                            }
                        }
                    });
                } catch (Exception e) {
                    // the image stays empty when it can't be fetched
                }
            }
        });
    }
}
