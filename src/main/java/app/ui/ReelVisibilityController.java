package app.ui;

import android.view.View;
import android.view.ViewStub;

/** The story viewer's fast navigation (previous and next reel buttons), inflated from its stub when shown. */
public class ReelVisibilityController {
    private final View.OnClickListener previousListener;
    private final View.OnClickListener nextListener;
    private final ViewStub stub;
    public final UserSession userSession;
    private View view;

    public ReelVisibilityController(View.OnClickListener previousListener, View.OnClickListener nextListener, ViewStub stub, UserSession userSession) {
        this.previousListener = previousListener;
        this.nextListener = nextListener;
        this.stub = stub;
        this.userSession = userSession;
    }

    public boolean isActive() {
        return view != null && view.getVisibility() == View.VISIBLE;
    }
}
