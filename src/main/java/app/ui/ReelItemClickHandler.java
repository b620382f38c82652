/*
 * Handles a tap on one grid cell. It logs a live_reel_tapped event carrying the reel id and the
 * cell's row and column. It then asks the controller registry for the fragment's activity to open
 * the reel, passing the cell's on-screen bounds. All inputs are fixed at construction.
 */
package app.ui;

import android.content.Context;
import android.graphics.RectF;
import android.view.View;

import java.util.List;

// Tapping a cell of the live reels grid opens its reel in the reel viewer, growing from the cell.
public final class ReelItemClickHandler extends ReelClickHandler {
    public final UserSession session;
    public final ReelFragment fragment;
    public final ReelModel reel;
    public final List reels;
    public final LiveReelViewHolder holder;
    public final int row;
    public final int column;
    public final Context context;

    public ReelItemClickHandler(UserSession session, ReelFragment fragment, ReelModel reel, List reels, LiveReelViewHolder holder, int row, int column, Context context) {
        this.session = session;
        this.fragment = fragment;
        this.reel = reel;
        this.reels = reels;
        this.holder = holder;
        this.row = row;
        this.column = column;
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        // Without an attached activity there is no registry to open the reel in, so the tap is
        // dropped and nothing is logged.
        if (this.fragment.getActivity() == null) {
            return;
        }
        AnalyticsEventBuilder.create("live_reel_tapped", this.fragment).addString("reel_id", this.reel.getId()).addInt("row", this.row).addInt("column", this.column).log();
        RectF bounds = ViewUtils.getBounds(this.holder.container);
        // The same bounds go into both rectangle arguments.
        ApiClient.instance.getControllerRegistry(this.fragment.getActivity(), this.session).openReel(this.reel, -1, bounds, bounds, null, false, DirectConstants.EXPLORE);
    }
}
