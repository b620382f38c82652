/*
 * Holds the state behind the photos-of-you menu: the dialog and switch that request callbacks
 * update, the in-flight request counter they share, the context and session, and an enabled flag.
 * addMenuRow inflates a menu row, strips its padding, labels it with the string resource i and
 * appends it to the given group.
 */
package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalnera.ui.widget.switchbutton.IgSwitch;

import info.greensoft.igplus.R;

import java.util.concurrent.atomic.AtomicInteger;

public final class PhotosOfYouMenuController {
    public Dialog dialog;
    public IgSwitch toggle;
    public final AtomicInteger pendingRequests = new AtomicInteger();
    public final Context context;
    public final UserSession session;
    public final ComposerCallbacks activityResultHandler;
    public final boolean enabled;

    public PhotosOfYouMenuController(Context context2, UserSession userSession, ComposerCallbacks composerCallbacks) {
        this.context = context2;
        this.session = userSession;
        this.activityResultHandler = composerCallbacks;
        // The flag is read once here, so a flag change later in this controller's life is not
        // seen.
        this.enabled = ExperimentFlags.photosOfYou.get(this.session);
    }

    public static View addMenuRow(PhotosOfYouMenuController photosOfYouMenuController, ViewGroup viewGroup, int i) {
        // The row is inflated without attaching and added explicitly below. That way it is added
        // exactly once, and its layout params come from viewGroup.
        View row = LayoutInflater.from(photosOfYouMenuController.context).inflate(R.layout.row_menu_item, viewGroup, false);
        row.setPadding(0, 0, 0, 0);
        ((TextView) row.findViewById(R.id.row_simple_text_textview)).setText(i);
        viewGroup.addView(row);
        return row;
    }
}
