/*
 * One click listener with two modes chosen by constructor. Built from a FeedStyle host and
 * SpotlightModel, it opens a spotlight feed in a modal activity. Built from a cell listener and an
 * item, it forwards the tap with its position and column. The private constructor sets every
 * field, leaving the other mode's fields null.
 */
package app.ui;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.dalnera.modal.ModalActivity;

// A tap on a featured explore cell: a spotlight card opens its spotlight feed, starting with its cover post;
// a featured post goes to the grid's cell listener with its row and column.
public final class SpotlightClickListener implements View.OnClickListener {
    private final FeedStyle host;
    private final SpotlightModel model;
    private final UserSession session;
    private final CellLayoutFactory cellListener;
    private final SpotlightItem item;
    private final int position;
    private final int column;

    public SpotlightClickListener(FeedStyle host, SpotlightModel model, int position, int column) {
        // The session comes from the host.
        this(host, model, host.session, null, null, position, column);
    }

    public SpotlightClickListener(UserSession session, CellLayoutFactory cellListener, SpotlightItem item, int position, int column) {
        this(null, null, session, cellListener, item, position, column);
    }

    private SpotlightClickListener(FeedStyle host, SpotlightModel model, UserSession session, CellLayoutFactory cellListener, SpotlightItem item, int position, int column) {
        this.host = host;
        this.model = model;
        this.session = session;
        this.cellListener = cellListener;
        this.item = item;
        this.position = position;
        this.column = column;
    }

    @Override
    public void onClick(View view) {
        // A null model marks the cell-listener mode, in which cellListener and item were set by
        // the constructor.
        if (this.model == null) {
            this.cellListener.onItemClickAny(this.item, this.position, this.column);
            return;
        }
        FragmentActivity activity = this.host.fragment.getActivity();
        // The cover post goes into the shared MediaCache, and the arguments carry only its id as
        // initial_media_id.
        MediaCache.instance.put(this.model.image);
        Bundle arguments = new Bundle();
        arguments.putString("spotlight_type", this.model.type);
        arguments.putString("spotlight_id", this.model.id);
        arguments.putString("initial_media_id", this.model.image.getId());
        arguments.putString("title_bar_title", this.model.title);
        arguments.putString("title_bar_super_title", this.model.superTitle);
        // The launcher gets the fragment class name, its arguments, the activity and the session's
        // user id, and is then launched from that activity.
        new ModalLauncher(ModalActivity.class, SpotlightFeedFragment.class.getName(), arguments, activity, this.session.getUserId()).launch(activity);
    }
}
