/*
 * Fans the single surface-listener slot of a TextureView out to a list: both constructors register
 * the view as its own listener, and it forwards each surface callback to every listener in the
 * list. A listener added while the surface already exists is told about it at once, so late
 * listeners still learn of it. The destroyed callback reports true only if every listener allows
 * the texture to be released.
 */
package com.dalnera.common.ui.widget.textureview;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.view.TextureView;

import java.util.ArrayList;
import java.util.List;

/** A texture view that tells several surface listeners about its surface. */
public class MultiListenerTextureView extends TextureView implements TextureView.SurfaceTextureListener {
    public final List<TextureView.SurfaceTextureListener> listeners = new ArrayList<>();

    public MultiListenerTextureView(Context context) {
        super(context);
        super.setSurfaceTextureListener(this);
    }

    public MultiListenerTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setSurfaceTextureListener(this);
    }

    /**
     * Null and duplicate listeners are ignored. The immediate callback passes the view's current
     * width and height.
     */
    public void addListener(TextureView.SurfaceTextureListener listener) {
        if (listener != null && !this.listeners.contains(listener)) {
            this.listeners.add(listener);
            SurfaceTexture texture = getSurfaceTexture();
            if (texture != null && isAvailable()) {
                listener.onSurfaceTextureAvailable(texture, getWidth(), getHeight());
            }
        }
    }

    /**
     * Replaces the whole list with the one listener, while the framework slot keeps pointing at
     * this view; null leaves the list empty.
     */
    @Override
    public void setSurfaceTextureListener(TextureView.SurfaceTextureListener listener) {
        this.listeners.clear();
        addListener(listener);
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        // Iterates over a copy, so a listener may add or remove listeners from inside its
        // callback.
        for (TextureView.SurfaceTextureListener listener : new ArrayList<>(this.listeners)) {
            listener.onSurfaceTextureAvailable(surface, width, height);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        for (TextureView.SurfaceTextureListener listener : new ArrayList<>(this.listeners)) {
            listener.onSurfaceTextureSizeChanged(surface, width, height);
        }
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // Starts as true and ANDs in each answer, so a single false keeps the texture. Every
        // listener is still called, because &= does not short-circuit.
        boolean release = true;
        for (TextureView.SurfaceTextureListener listener : new ArrayList<>(this.listeners)) {
            release &= listener.onSurfaceTextureDestroyed(surface);
        }
        return release;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
        for (TextureView.SurfaceTextureListener listener : new ArrayList<>(this.listeners)) {
            listener.onSurfaceTextureUpdated(surface);
        }
    }
}
