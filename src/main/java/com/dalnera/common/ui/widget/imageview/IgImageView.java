/*
 * Loads its picture through ImageLoader2, keeping at most one live request together with the URL
 * it stands for. Each new URL cancels the previous request, and results are checked against the
 * current url when they arrive, so only the latest URL's bitmap is shown. A placeholder color
 * fills the view while loading or when the URL is empty. A loaded or failed result goes to every
 * listener field that implements ImageLoadListener.
 */
package com.dalnera.common.ui.widget.imageview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;

import app.ui.ImageLoadListener;
import app.ui.ImageLoader2;
import app.ui.ImageRenderer;
import app.ui.ImageRequest;

// An image view that loads its picture from a url and tells its listeners when it arrives.
public class IgImageView extends ConstrainedImageView {
    private static final int PLACEHOLDER_COLOR = 0xFFEFEFEF;
    private int placeholderColor = PLACEHOLDER_COLOR;

    /**
     * Seven of these fields are checked for ImageLoadListener on each result; moduleName,
     * longClickListener and the two style ints take no part in that.
     */
    public ImageLoadListener loadListener;
    public Object loadCallback;
    public Object errorCallback;
    public Object I;
    public Object moduleName;
    public Object imageLoadListener;
    public Object imageRenderListener;
    public Object imageListener;
    public Object longClickListener;
    public int overlayStyle;
    public int ringStyle;
    public boolean isImageLoaded;
    public ImageRenderer renderer;
    private String url;
    private ImageRequest request;

    public IgImageView(Context context) {
        super(context);
    }

    public IgImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IgImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public String getUrl() {
        return this.url;
    }

    public void setUrl(String url) {
        // The same URL is skipped only once its bitmap has arrived; a same-URL call while still
        // loading cancels the request and issues it again.
        if (TextUtils.equals(url, this.url) && this.isImageLoaded) {
            return;
        }
        if (this.request != null) {
            this.request.cancel();
        }
        this.url = url;
        this.isImageLoaded = false;
        if (TextUtils.isEmpty(url)) {
            showPlaceholder();
            this.request = null;
            return;
        }
        // With a cached bitmap the placeholder is skipped, so the old picture stays until the load
        // delivers; the load is still submitted.
        Bitmap cached = ImageLoader2.instance.getCached(url);
        if (cached == null) {
            showPlaceholder();
        }
        this.request = ImageLoader2.instance.load(url);
        this.request.into(this).submit();
    }

    // The new picture takes the place of the one shown once it has loaded, with no placeholder between.
    public void setUrlWithoutPlaceholder(String url) {
        if (this.request != null) {
            this.request.cancel();
        }
        this.url = url;
        this.isImageLoaded = false;
        this.request = ImageLoader2.instance.load(url);
        this.request.into(this).submit();
    }

    public void clearUrl() {
        setUrl(null);
    }

    public void onBitmapLoaded(ImageRequest request, Bitmap bitmap) {
        // Results for any other URL are stale and ignored.
        if (!TextUtils.equals(request.url, this.url)) {
            return;
        }
        // The renderer's output is displayed, but listeners receive the original bitmap.
        setImageBitmap(this.renderer != null ? this.renderer.render(bitmap) : bitmap);
        this.isImageLoaded = true;
        // Null fields and non-listeners fall out at the instanceof check; one object held in two
        // fields is told twice.
        for (Object listener : listeners()) {
            if (listener instanceof ImageLoadListener) {
                ((ImageLoadListener) listener).onImageLoaded(request, bitmap);
            }
        }
    }

    /**
     * A failure leaves the placeholder up and isImageLoaded false.
     */
    public void onBitmapFailed(ImageRequest request) {
        if (!TextUtils.equals(request.url, this.url)) {
            return;
        }
        for (Object listener : listeners()) {
            if (listener instanceof ImageLoadListener) {
                ((ImageLoadListener) listener).onImageLoadFailed(request);
            }
        }
    }

    private Object[] listeners() {
        return new Object[]{this.loadListener, this.loadCallback, this.errorCallback, this.I, this.imageLoadListener, this.imageRenderListener, this.imageListener};
    }

    public void showPlaceholder() {
        setImageDrawable(new ColorDrawable(this.placeholderColor));
    }

    /**
     * Only stored; the new color shows the next time showPlaceholder runs.
     */
    public void setPlaceHolderColor(int color) {
        this.placeholderColor = color;
    }

    /**
     * Leaves the view empty rather than on the placeholder as clearUrl does, and forgets the
     * request, so a later setUrl has nothing to cancel.
     */
    public void clearImage() {
        if (this.request != null) {
            this.request.cancel();
            this.request = null;
        }
        this.url = null;
        this.isImageLoaded = false;
        setImageDrawable(null);
    }

    public void reset() {
        clearImage();
    }
}
