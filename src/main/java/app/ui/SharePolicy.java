package app.ui;

import com.dalnera.model.direct.DirectShareTarget;

// The recipient picker's host as its list sees it: the story audience picked so far, the search row, and the rows it was shown.
public interface SharePolicy extends SearchRowHandler, FooterListener {
    MediaAudience getAudience();

    void onTargetShown(DirectShareTarget target, int kind, int position);
}
