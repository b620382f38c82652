/*
 * Reports a failed canvas load on a weakly referenced fragment by showing a short toast and
 * marking its loading view as failed.
 */
package app.ui;

import android.widget.Toast;

import info.greensoft.igplus.R;

import java.lang.ref.WeakReference;

public final class CanvasLoadFailureRunnable implements Runnable {
    public final WeakReference fragmentReference;

    public CanvasLoadFailureRunnable(CanvasLoadPresenter canvasLoadPresenter, WeakReference weakReference) {
        this.fragmentReference = weakReference;
    }

    @Override
    public final void run() {
        CanvasFragment canvasFragment = (CanvasFragment) this.fragmentReference.get();
        // Skipped when the fragment was collected or is detached, because the toast needs the
        // activity as its context.
        if (canvasFragment == null || canvasFragment.getActivity() == null) {
            return;
        }
        Toast.makeText(canvasFragment.getActivity(), R.string.could_not_load_canvas, Toast.LENGTH_SHORT).show();
        canvasFragment.loadingView.setLoadingStatus(LoadingStatus.FAILED);
    }
}
