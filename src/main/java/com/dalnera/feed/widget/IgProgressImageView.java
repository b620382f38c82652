/*
 * Wraps an IgImageView with a centred indeterminate progress bar and an error text, and acts as
 * that image view's load listener. loadUrl shows the bar and starts the load. onImageLoaded or
 * onImageLoadFailed then hides the bar, shows the error on failure, and forwards the result first
 * to imageLoadListener and then to the keyed load listeners. setUrlWithFallback stores a second
 * URL that a failure tries once before it is reported. clearImage runs the keyed remove listeners,
 * and reset also drops both listener sets.
 */
package com.dalnera.feed.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import app.ui.ImageLoadListener;
import app.ui.ImageRenderer;
import app.ui.ImageRequest;
import com.dalnera.common.ui.widget.imageview.IgImageView;

// A feed image with a progress bar while it loads and an error text if it fails.
public class IgProgressImageView extends FrameLayout implements ImageLoadListener {
    public final IgImageView imageView;
    public final TextView errorTextView;
    public ImageLoadListener imageLoadListener;
    public final IgProgressImageViewProgressBar progressBar;
    public boolean useAspectRatio = true;
    /**
     * Keyed listener maps: load listeners are called only if they implement ImageLoadListener,
     * remove listeners only if they are Runnables. Putting a key again replaces the earlier entry.
     */
    private final SparseArray<Object> loadListeners = new SparseArray<>();
    private final SparseArray<Object> removeListeners = new SparseArray<>();
    private boolean progressBarEnabled = true;
    /**
     * Width over height; it stays 0 until set, which leaves measuring to the frame.
     */
    private float aspectRatio;
    private Object imageRenderer;
    private Object progressiveImageConfig;
    private Object miniPreviewPayload;
    private String source;
    private String fallbackUrl;
    private int miniPreviewBlurRadius;

    public IgProgressImageView(Context context) {
        this(context, null);
    }

    public IgProgressImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.imageView = new IgImageView(context);
        // The image view reports to this wrapper, which updates the bar and the error text before
        // passing results on.
        this.imageView.loadListener = this;
        addView(this.imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        this.progressBar = new IgProgressImageViewProgressBar(context);
        this.progressBar.setIndeterminate(true);
        this.progressBar.setVisibility(View.GONE);
        // Added in the order image, bar, error text, so the last two draw over the image.
        addView(this.progressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        this.errorTextView = new TextView(context);
        this.errorTextView.setGravity(Gravity.CENTER);
        this.errorTextView.setVisibility(View.GONE);
        addView(this.errorTextView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void setAdjustViewBounds(boolean adjust) {
        this.imageView.setAdjustViewBounds(adjust);
    }

    public void setUrl(String url) {
        // A plain URL load clears any fallback left from an earlier setUrlWithFallback, so a
        // failure here is reported straight away.
        this.fallbackUrl = null;
        loadUrl(url);
    }

    private void loadUrl(String url) {
        this.errorTextView.setVisibility(View.GONE);
        // The bar shows only when it is enabled and there is a URL; a null URL shows no bar.
        this.progressBar.setVisibility(this.progressBarEnabled && url != null ? View.VISIBLE : View.GONE);
        this.imageView.setUrl(url);
        // If the image is already loaded when setUrl returns, the bar is hidden at once.
        if (this.imageView.isImageLoaded) {
            this.progressBar.setVisibility(View.GONE);
        }
    }

    public void setUrlWithFallback(String url, String fallbackUrl, Object analyticsModule) {
        this.fallbackUrl = fallbackUrl;
        // A null primary URL loads the fallback directly, and the fallback stays stored; when that
        // load fails, request.url equals the fallback and the failure is reported.
        loadUrl(url != null ? url : fallbackUrl);
    }

    public void setMiniPreviewPayload(Object payload) {
        this.miniPreviewPayload = payload;
    }

    public boolean isImageLoaded() {
        return this.imageView.isImageLoaded;
    }

    public void removeListener(int key) {
        this.loadListeners.remove(key);
    }

    public void setLoadListener(int key, Object listener) {
        this.loadListeners.put(key, listener);
    }

    public void setRemoveListener(int key, Object listener) {
        this.removeListeners.put(key, listener);
    }

    @Override
    public void onImageLoaded(ImageRequest request, Bitmap bitmap) {
        this.progressBar.setVisibility(View.GONE);
        this.errorTextView.setVisibility(View.GONE);
        // The single listener field hears first, then the keyed ones in ascending key order.
        if (this.imageLoadListener != null) {
            this.imageLoadListener.onImageLoaded(request, bitmap);
        }
        for (int i = 0; i < this.loadListeners.size(); i++) {
            Object listener = this.loadListeners.valueAt(i);
            if (listener instanceof ImageLoadListener) {
                ((ImageLoadListener) listener).onImageLoaded(request, bitmap);
            }
        }
    }

    @Override
    public void onImageLoadFailed(ImageRequest request) {
        // Retries once: the fallback is cleared before it is loaded, so its own failure is
        // reported normally. For example, if the primary fails the fallback loads, and if the
        // fallback fails too the error text shows.
        if (this.fallbackUrl != null && !this.fallbackUrl.equals(request.url)) {
            String fallback = this.fallbackUrl;
            this.fallbackUrl = null;
            this.imageView.setUrl(fallback);
            // Returns before any listener hears of the failure, leaving the progress bar up while
            // the fallback loads.
            return;
        }
        this.progressBar.setVisibility(View.GONE);
        this.errorTextView.setVisibility(View.VISIBLE);
        if (this.imageLoadListener != null) {
            this.imageLoadListener.onImageLoadFailed(request);
        }
        for (int i = 0; i < this.loadListeners.size(); i++) {
            Object listener = this.loadListeners.valueAt(i);
            if (listener instanceof ImageLoadListener) {
                ((ImageLoadListener) listener).onImageLoadFailed(request);
            }
        }
    }

    public void setScaleType(ImageView.ScaleType scaleType) {
        this.imageView.setScaleType(scaleType);
    }

    public void setPlaceHolderColor(ColorDrawable placeholder) {
        // The placeholder goes in only while no image is loaded, so a late call can't cover a
        // shown image.
        if (!this.imageView.isImageLoaded) {
            this.imageView.setImageDrawable(placeholder);
        }
    }

    public void setPlaceHolderColor(int color) {
        setPlaceHolderColor(new ColorDrawable(color));
    }

    public void setProgressBarDrawable(Drawable drawable) {
        this.progressBar.setProgressDrawable(drawable);
    }

    public void setImageRenderer(Object renderer) {
        this.imageRenderer = renderer;
        // Only an ImageRenderer reaches the inner view; any other object sets its renderer to
        // null.
        this.imageView.renderer = renderer instanceof ImageRenderer ? (ImageRenderer) renderer : null;
    }

    public void setProgressiveImageConfig(Object config) {
        this.progressiveImageConfig = config;
    }

    public void setEnableProgressBar(boolean enabled) {
        this.progressBarEnabled = enabled;
        // Disabling hides a bar already showing; enabling again shows one only on the next load.
        if (!enabled) {
            this.progressBar.setVisibility(View.GONE);
        }
    }

    public void setMiniPreviewBlurRadius(int radius) {
        this.miniPreviewBlurRadius = radius;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setAspectRatio(float aspectRatio) {
        this.aspectRatio = aspectRatio;
        requestLayout();
    }

    public void clearImage() {
        this.imageView.clearImage();
        this.progressBar.setVisibility(View.GONE);
        this.errorTextView.setVisibility(View.GONE);
        // Remove listeners run on every clear, after the image and overlays are hidden, and they
        // stay registered afterwards.
        for (int i = 0; i < this.removeListeners.size(); i++) {
            Object listener = this.removeListeners.valueAt(i);
            if (listener instanceof Runnable) {
                ((Runnable) listener).run();
            }
        }
    }

    public void clear() {
        clearImage();
    }

    public void reset() {
        clearImage();
        // The image is cleared first, so the remove listeners run one last time before every
        // listener is dropped.
        this.loadListeners.clear();
        this.removeListeners.clear();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Applies only with an exact width: 1080 at ratio 0.8 gives an exact height of 1350, while
        // other width modes or a ratio of 0 measure normally.
        if (this.useAspectRatio && this.aspectRatio > 0 && MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(Math.round(width / this.aspectRatio), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
