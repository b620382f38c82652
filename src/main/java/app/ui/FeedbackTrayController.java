package app.ui;

import android.view.View;

import com.dalnera.reels.feedback.FeedbackTrayView;

/** The viewer's light feedback (reaction) tray: the root it inflates the tray into, and the tray once inflated. */
public class FeedbackTrayController {
    public final View rootView;
    public FeedbackTrayView trayView;
    public ReactableItem reactable;
    public UserSession session;

    public FeedbackTrayController(View rootView) {
        this.rootView = rootView;
    }
}
