package app.ui;

import android.view.View;

// The seek shadow of an IGTV page is hidden once it has faded out.
public final class ShadowEndAction implements Runnable {
    private final IgtvViewerItemView view;
    private final View shadow;

    public ShadowEndAction(IgtvViewerItemView view, View shadow) {
        this.view = view;
        this.shadow = shadow;
    }

    @Override
    public void run() {
        this.shadow.setVisibility(View.INVISIBLE);
    }
}
