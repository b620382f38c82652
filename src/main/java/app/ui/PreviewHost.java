package app.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;
import java.util.Queue;

// The review of a multi-capture session: the captured items stand in the thumbnail tray, the selected one shows full size
// (a photo in the image stub, a video in the video preview) and playback steps through them one after another.
public final class PreviewHost implements AnalyticsModule, TrayItemListener {
    private static final long PHOTO_DURATION_MS = 5000L;

    public final CameraStateProvider cameraState;
    public final ReelComposerPreview photoPreview;
    public final ReelComposerPreviewController videoPreview;
    public final ThumbnailTray thumbnailTray;
    public final TrayState trayState;
    public final LazyViewStub imageStub;
    public final LazyViewStub backgroundStub;
    public final Drawable backgroundDrawable;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Runnable advanceRunnable = new Runnable() {
        @Override
        public void run() {
            advance(PreviewHost.this);
        }
    };
    public final Queue<Bitmap> bitmapPool = new ArrayDeque<>();
    public final List<TrayItem> pendingThumbnails = new ArrayList<>();
    public final List<TrayItem> capturedItems = new ArrayList<>();
    public final SelectionObserver selectionObserver;
    public final TrayItemListener selectionListener = this;
    public Bitmap currentBitmap;
    public boolean multiCaptureShown;
    public boolean playing;

    public PreviewHost(CameraStateProvider cameraState, ReelComposerPreview photoPreview, ReelComposerPreviewController videoPreview,
            ThumbnailTray thumbnailTray, LazyViewStub imageStub, LazyViewStub backgroundStub, Drawable backgroundDrawable) {
        this.cameraState = cameraState;
        this.photoPreview = photoPreview;
        this.videoPreview = videoPreview;
        this.thumbnailTray = thumbnailTray;
        this.trayState = thumbnailTray.mediaList;
        this.imageStub = imageStub;
        this.backgroundStub = backgroundStub;
        this.backgroundDrawable = backgroundDrawable;
        this.selectionObserver = new SelectionObserver(this.trayState);
    }

    @Override
    public final String getModuleName() {
        return "multi_capture_preview";
    }

    // A picked thumbnail shows its item; while playing, the next one follows after a photo's time.
    @Override
    public final void onItemSelected(TrayItem item, int index) {
        show(this, item);
        if (this.playing) {
            this.handler.removeCallbacks(this.advanceRunnable);
            this.handler.postDelayed(this.advanceRunnable, PHOTO_DURATION_MS);
        }
    }

    public static void show(PreviewHost host, TrayItem item) {
        if (item.type == TrayItem.Type.VIDEO) {
            host.imageStub.setVisibility(View.GONE);
            ReelComposerPreviewController.showVideo(host.videoPreview, item.question);
            return;
        }
        stopPlayback(host);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inMutable = true;
        // A bitmap of the last photo is reused when the next one fits in it.
        options.inBitmap = host.bitmapPool.poll();
        Bitmap bitmap;
        try {
            bitmap = BitmapFactory.decodeFile(item.media.path, options);
        } catch (IllegalArgumentException e) {
            options.inBitmap = null;
            bitmap = BitmapFactory.decodeFile(item.media.path, options);
        }
        if (host.currentBitmap != null && host.currentBitmap != bitmap) {
            host.bitmapPool.add(host.currentBitmap);
        }
        host.currentBitmap = bitmap;
        ((ImageView) host.imageStub.getView()).setImageBitmap(bitmap);
        host.imageStub.setVisibility(View.VISIBLE);
    }

    public static void advance(PreviewHost host) {
        int count = host.trayState.getCount();
        if (!host.playing || count == 0) {
            return;
        }
        host.trayState.setSelectedIndex((host.trayState.getSelectedIndex() + 1) % count);
    }

    public static void startPlayback(PreviewHost host) {
        host.playing = true;
        host.handler.removeCallbacks(host.advanceRunnable);
        host.handler.postDelayed(host.advanceRunnable, PHOTO_DURATION_MS);
    }

    // Stops the video of the selected item; the photo steps are stopped by their caller.
    public static void stopPlayback(PreviewHost host) {
        ReelComposerPreviewController.stopPreview(host.videoPreview);
    }

    // Keeps one listener on the tray's selection: the host while the multi-capture review shows, none otherwise.
    public static final class SelectionObserver {
        private final TrayState trayState;
        private TrayItemListener listener;

        public SelectionObserver(TrayState trayState) {
            this.trayState = trayState;
        }

        public final void setListener(TrayItemListener listener) {
            if (this.listener != null) {
                this.trayState.listeners.remove(this.listener);
            }
            this.listener = listener;
            if (listener != null) {
                this.trayState.addListener(listener);
            }
        }
    }
}
