package app.ui;

import android.view.View;

// Keeps a story page's header text clear of its toolbar: puts the text container the inset below the toolbar's bottom.
public final class ChromeInsetRunnable implements Runnable {
    private final ReelViewerHolder holder;
    private final int insetPx;

    public ChromeInsetRunnable(ReelViewerHolder holder, int insetPx) {
        this.holder = holder;
        this.insetPx = insetPx;
    }

    @Override
    public final void run() {
        View toolbar = this.holder.toolbarHolder.rootView;
        toolbar.getDrawingRect(this.holder.tempRect);
        int top = toolbar.getTop() + this.holder.tempRect.height() + this.insetPx;
        this.holder.textContainer.setTranslationY(Math.max(0, top - this.holder.textContainer.getTop()));
    }
}
