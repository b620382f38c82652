package app;

import android.content.Context;
import android.graphics.Paint;
import android.view.GestureDetector;
import android.view.View;
import app.ui.LazyViewStub;
import app.ui.ReelGesturesController;
import app.ui.ReelPlaybackHolder;
import app.ui.Spring;
import app.ui.UserSession;
import com.dalnera.common.ui.widget.imageview.IgImageView;
import com.dalnera.reels.fragment.ReelViewerFragment;

// The story viewer's first-use tip on its gestures: whether it shows, since when, over which item, and the views and springs that draw it.
public final class GesturesNuxController {
    public final Context context;
    public final UserSession userSession;
    public final LazyViewStub viewStub;
    public ReelViewerFragment fragment;
    public boolean isShowing;
    public long shownAtMs;
    public ReelPlaybackHolder itemHolder;
    public View rootView;
    public View backgroundView;
    public View tipsView;
    public IgImageView blurredImageView;
    public float cornerRadius;
    public Paint paint;
    public Spring spring;
    public GestureDetector gestureDetector;
    public NuxState state = NuxState.HIDDEN;
    // The viewer's gestures controller, which runs the tutorial's intro: the blur behind it and its tips sliding in.
    public ReelGesturesController gestures;

    public GesturesNuxController(Context context, UserSession userSession, LazyViewStub viewStub, ReelViewerFragment fragment) {
        this.context = context;
        this.userSession = userSession;
        this.viewStub = viewStub;
        this.fragment = fragment;
    }
}
