package app.ui;

import android.content.DialogInterface;
import android.view.View;

import com.dalnera.reels.feedback.FeedbackTrayView;

/** The viewer's light feedback (reaction) tray: the root it inflates the tray into, the tray once inflated, and the viewer's
 * listener that lets its story play on once the tray, or the reply sheet that a reaction opens, closes. */
public class FeedbackTrayController {
    public final View rootView;
    public FeedbackTrayView trayView;
    public ReactableItem reactable;
    public UserSession session;
    public DialogInterface.OnDismissListener dismissListener;

    public FeedbackTrayController(View rootView) {
        this.rootView = rootView;
    }
}
