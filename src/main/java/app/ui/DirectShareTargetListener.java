package app.ui;

import com.dalnera.model.direct.DirectShareTarget;

public class DirectShareTargetListener {

    public void onTargetBound(DirectShareTarget p0, String p1, int p2) {
    }
}
