package app.ui;

import com.dalnera.model.direct.DirectShareTarget;

/** Told when direct share targets change. */
public class DirectShareTargetListener {

    public void onTargetBound(DirectShareTarget p0, String p1, int p2) {
    }

    /** A suggested target was tapped (index -1 for its row button). */
    public void onTargetClicked(DirectShareTarget target, String sourceKey, int index) {
    }
}
