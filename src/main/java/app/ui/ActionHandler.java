package app.ui;

import android.content.Context;

// What the rows of a media feed act through, following the screen's lifecycle: the screen that shows them, whether it is its primary feed, and its context.
public class ActionHandler extends BaseController {
    public final BaseFragment fragment;
    public final boolean primary;
    public final Context context;

    public ActionHandler(BaseFragment fragment, boolean primary, Context context) {
        this.fragment = fragment;
        this.primary = primary;
        this.context = context;
    }
}
