/*
 * A request is configured with its listener and an optional weak target, then submitted to the
 * shared ImageLoader2. The loader calls deliver on the main thread, and deliver routes the bitmap,
 * or the failure, first to the target according to its type and then to the listener. Cancelling
 * is a flag that both the worker and deliver check.
 */
package app.ui;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.dalnera.common.ui.widget.imageview.IgImageView;

import java.lang.ref.WeakReference;

// One image load: the url, where the bitmap goes and who is told.
public class ImageRequest {
    public String url;
    /**
     * Starts out equal to the url.
     */
    public String id;
    public String moduleName;
    public String cacheKey;
    public String tag;
    public Object source;
    public boolean prefetch;
    public boolean allowDiskCache = true;
    public ImageLoadListener listener;
    /**
     * Held weakly, so a pending request does not keep a view alive; once the target is collected,
     * only the listener is told.
     */
    private WeakReference<Object> target;
    /**
     * Volatile because cancel is called on one thread while a worker thread polls the flag during
     * the read.
     */
    public volatile boolean cancelled;

    public ImageRequest(String url) {
        this.url = url;
        this.id = url;
    }

    public final String getId() {
        return this.id;
    }

    public final ImageRequest setListener(ImageLoadListener listener) {
        this.listener = listener;
        return this;
    }

    public final ImageRequest listener(ImageLoadListener listener) {
        return setListener(listener);
    }

    public final ImageRequest into(Object target) {
        this.target = new WeakReference<>(target);
        return this;
    }

    public final Object getTarget() {
        return this.target == null ? null : this.target.get();
    }

    public final void submit() {
        ImageLoader2.instance.enqueue(this);
    }

    public final void start() {
        submit();
    }

    public final void cancel() {
        this.cancelled = true;
    }

    /**
     * Does nothing once cancelled, so a cancelled request never reaches its target or listener,
     * even on a cache hit.
     */
    final void deliver(Bitmap bitmap) {
        if (this.cancelled) {
            return;
        }
        Object target = getTarget();
        if (bitmap != null) {
            // IgImageView is tested before ImageView, so a target that is both gets onBitmapLoaded
            // rather than a plain setImageBitmap.
            if (target instanceof IgImageView) {
                ((IgImageView) target).onBitmapLoaded(this, bitmap);
            } else if (target instanceof ImageView) {
                ((ImageView) target).setImageBitmap(bitmap);
            } else if (target instanceof ImageLoadListener) {
                ((ImageLoadListener) target).onImageLoaded(this, bitmap);
            }
            if (this.listener != null) {
                this.listener.onImageLoaded(this, bitmap);
            }
        } else {
            // On failure, a plain ImageView target is left as it was; only IgImageView and
            // listener targets hear about it.
            if (target instanceof IgImageView) {
                ((IgImageView) target).onBitmapFailed(this);
            } else if (target instanceof ImageLoadListener) {
                ((ImageLoadListener) target).onImageLoadFailed(this);
            }
            if (this.listener != null) {
                this.listener.onImageLoadFailed(this);
            }
        }
    }
}
