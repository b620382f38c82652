package app.ui;

import com.dalnera.model.direct.DirectShareTarget;

/** Told when direct share targets change. */
public class DirectShareTargetListener {

    public void onTargetBound(DirectShareTarget p0, String p1, int p2) {
    }
}
