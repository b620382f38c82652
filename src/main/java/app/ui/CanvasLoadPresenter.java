package app.ui;

import android.os.Handler;
import android.os.Looper;

import java.lang.ref.WeakReference;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

// Loads a canvas screen's data: a canvas parsed before binds at once; else its JSON is parsed off the main thread
// into the repository, and the screen's list is given its blocks and bound, or told that the canvas couldn't load.
// The screen is held weakly, so a load never keeps a closed screen alive.
public final class CanvasLoadPresenter {
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final CanvasRepository repository = CanvasRepository.instance;

    public final void load(CanvasFragment fragment, final String canvasId, final String canvasJson) {
        final WeakReference<CanvasFragment> fragmentReference = new WeakReference<>(fragment);
        final CanvasBindRequest request = new CanvasBindRequest(canvasId);
        if (this.repository.getCanvasData(canvasId) != null) {
            showBlocks(fragmentReference, canvasId);
            this.mainHandler.post(new CanvasBindRunnable(this.repository, fragmentReference, request));
            return;
        }
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    repository.putCanvasData(canvasId, (CanvasDocument) new CanvasDocumentParser().parseFromJson(canvasJson));
                } catch (Exception e) {
                    mainHandler.post(new CanvasLoadFailureRunnable(CanvasLoadPresenter.this, fragmentReference));
                    return;
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        showBlocks(fragmentReference, canvasId);
                    }
                });
                mainHandler.post(new CanvasBindRunnable(repository, fragmentReference, request));
            }
        });
    }

    private void showBlocks(WeakReference<CanvasFragment> fragmentReference, String canvasId) {
        CanvasFragment fragment = fragmentReference.get();
        if (fragment != null) {
            fragment.canvasLayout.adapter.setDocument(this.repository.getCanvasData(canvasId));
        }
    }
}
