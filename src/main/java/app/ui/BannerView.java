package app.ui;

import android.view.View;
import android.view.ViewGroup;

// The main media container of a collection row with its percentage debug lines, as DebugLines.create makes it.
public final class BannerView extends MainMediaHolder {

    public BannerView(ViewGroup container, View[] lines) {
        super(container, lines);
    }
}
