/*
 * Caches the highlights tray's recycler and header views, found once from the row view, so
 * HighlightsTrayBinder can set them up on each bind. trayAnimator stays null until the binder
 * creates one, and then stays with the holder.
 */
package app.ui;

import android.view.View;
import android.widget.TextView;

import com.dalnera.ui.widget.nestablerecyclerview.NestableRecyclerView;

import info.greensoft.igplus.R;

public final class HighlightsTrayViewHolder {
    public TrayAnimator trayAnimator;
    public final View headerContainer;
    public final View headerCaret;
    public final TextView headerSubtitle;
    public final TextView headerTitle;
    public final NestableRecyclerView trayRecycler;

    public HighlightsTrayViewHolder(View view) {
        this.trayRecycler = (NestableRecyclerView) view.findViewById(R.id.highlights_reel_tray_recycler_view);
        this.headerContainer = view.findViewById(R.id.tray_header_container);
        this.headerTitle = (TextView) view.findViewById(R.id.tray_header);
        this.headerSubtitle = (TextView) view.findViewById(R.id.tray_subtitle);
        this.headerCaret = view.findViewById(R.id.tray_header_caret);
    }
}
