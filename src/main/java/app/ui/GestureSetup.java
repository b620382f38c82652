package app.ui;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/** What a GestureManager is built from: the view it watches and the sheets that its touches may drag. */
public final class GestureSetup {
    public final View view;
    public final List<SheetCallbacks> listeners = new ArrayList<>();
    public int options;

    public GestureSetup(View view) {
        this.view = view;
    }
}
