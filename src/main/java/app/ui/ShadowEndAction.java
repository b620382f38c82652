package app.ui;

import android.view.View;

// The seek shadow of an IGTV page (a video's or a sponsored one's) is hidden once it has faded out.
public final class ShadowEndAction implements Runnable {
    private final Object view;
    private final View shadow;

    public ShadowEndAction(Object view, View shadow) {
        this.view = view;
        this.shadow = shadow;
    }

    @Override
    public void run() {
        this.shadow.setVisibility(View.INVISIBLE);
    }
}
