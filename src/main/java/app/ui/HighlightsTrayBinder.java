/*
 * Decides the visibility and look of a profile's story highlights tray and its header. Its inputs
 * are the adapter's contents, the user's highlightsEnabled flag, and the collapsed and
 * headerAllowed arguments. It attaches the factory's adapter on the first bind and passes it the
 * loading flag. It then either hides both views, shows a collapsed header, shows an expanded
 * header with title and subtitle, or shows the bare tray. A TrayAnimator is created once per view
 * holder when the experiment value is false.
 */
package app.ui;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import info.greensoft.igplus.R;

public final class HighlightsTrayBinder {
    /**
     * collapsed means the header is collapsed and headerAllowed means a header may be shown. The
     * adapter is created only when the recycler has none yet.
     */
    public static void bindTray(HighlightsTrayViewHolder highlightsTrayViewHolder, HighlightsTrayAdapterFactory highlightTrayAdapterFactory, UserDetailDelegate userDetailDelegate, boolean collapsed, boolean headerAllowed, UserSession userSession, AnalyticsModule moduleProvider, User userModel) {
        boolean loading;
        // An adapter that is already attached keeps its items across rebinds. Only a recycler with
        // no adapter gets the factory's adapter.
        HighlightTrayAdapter highlightTrayAdapter = (HighlightTrayAdapter) ((RecyclerView) highlightsTrayViewHolder.trayRecycler).getAdapter();
        if (highlightTrayAdapter == null) {
            highlightTrayAdapter = highlightTrayAdapterFactory.trayAdapter;
            highlightsTrayViewHolder.trayRecycler.setAdapter(highlightTrayAdapter);
        }
        // loading mirrors highlightsEnabled, and a null value is treated as false.
        Boolean bool = userModel.highlightsEnabled;
        if (bool != null) {
            loading = bool.booleanValue();
        } else {
            loading = false;
        }
        // Set before the checks below, which also read loading directly.
        highlightTrayAdapter.isLoading = loading;
        // The header needs headerAllowed and at least one of: items, loading, or a visible
        // placeholder. The tray needs items or loading. If neither applies, both views are hidden.
        Object obj = (headerAllowed && (!highlightTrayAdapter.isEmpty2() || loading || highlightTrayAdapter.isPlaceholderVisible())) ? 1 : null;
        int i = (!highlightTrayAdapter.isEmpty2() || loading) ? 1 : 0;
        if (obj == null && i == 0) {
            highlightsTrayViewHolder.trayRecycler.setVisibility(View.GONE);
            highlightsTrayViewHolder.headerContainer.setVisibility(View.GONE);
        } else {
            // The null check keeps rebinding from creating a second animator for the same holder.
            if (!ComposerExperiments.trayAnimatorExperiment.getValue().booleanValue() && highlightsTrayViewHolder.trayAnimator == null) {
                highlightsTrayViewHolder.trayAnimator = new TrayAnimator(highlightsTrayViewHolder.trayRecycler, userSession, 7, moduleProvider, 0, null);
            }
            if (headerAllowed) {
                Context context = highlightsTrayViewHolder.trayRecycler.getContext();
                boolean isFirstItemFlagged = highlightTrayAdapter.isFirstItemFlagged();
                // Non-null when the expanded header has a title and subtitle to show.
                Object obj2 = (highlightTrayAdapter.isPlaceholderVisible() || isFirstItemFlagged) ? 1 : null;
                highlightsTrayViewHolder.headerContainer.setVisibility(View.VISIBLE);
                highlightsTrayViewHolder.headerContainer.setOnClickListener(new TrayHeaderClick(userDetailDelegate, collapsed));
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) highlightsTrayViewHolder.headerContainer.getLayoutParams();
                // The caret turns 180 degrees when collapsed and goes back to 0 when expanded.
                highlightsTrayViewHolder.headerCaret.setRotation(collapsed ? 180.0f : 0.0f);
                // The recycler is shown first, and the collapsed case hides it again.
                highlightsTrayViewHolder.trayRecycler.setVisibility(View.VISIBLE);
                if (collapsed) {
                    // Collapsed: fixed header height, top padding set to zero, and only the title
                    // shown. The tray recycler and subtitle are hidden.
                    layoutParams.height = context.getResources().getDimensionPixelSize(R.dimen.tray_header_collapsed_height);
                    highlightsTrayViewHolder.headerTitle.setGravity(Gravity.START);
                    highlightsTrayViewHolder.headerTitle.setPadding(highlightsTrayViewHolder.headerTitle.getPaddingLeft(), 0, highlightsTrayViewHolder.headerTitle.getPaddingRight(), highlightsTrayViewHolder.headerTitle.getPaddingBottom());
                    highlightsTrayViewHolder.headerTitle.setText(R.string.story_highlights_title);
                    highlightsTrayViewHolder.trayRecycler.setVisibility(View.GONE);
                    highlightsTrayViewHolder.headerSubtitle.setVisibility(View.GONE);
                } else if (obj2 != null) {
                    TextView textView;
                    // The expanded header wraps its content and takes its top padding from
                    // tray_header_padding.
                    layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    // Suggested highlights stay start-aligned; the plain header is centered.
                    int gravity = isFirstItemFlagged ? 8388611 : 17;
                    highlightsTrayViewHolder.headerTitle.setGravity(gravity);
                    highlightsTrayViewHolder.headerTitle.setPadding(highlightsTrayViewHolder.headerTitle.getPaddingLeft(), context.getResources().getDimensionPixelSize(R.dimen.tray_header_padding), highlightsTrayViewHolder.headerTitle.getPaddingRight(), highlightsTrayViewHolder.headerTitle.getPaddingBottom());
                    TextView textView2 = highlightsTrayViewHolder.headerTitle;
                    if (isFirstItemFlagged) {
                        i = R.string.story_highlights_tray_suggested_highlights_title;
                    } else {
                        i = R.string.story_highlights_title;
                    }
                    textView2.setText(i);
                    textView = highlightsTrayViewHolder.headerSubtitle;
                    if (isFirstItemFlagged) {
                        i = R.string.story_highlights_tray_suggested_highlights_subtitle;
                    } else {
                        i = R.string.story_highlights_subtitle;
                    }
                    textView.setText(i);
                    highlightsTrayViewHolder.headerSubtitle.setVisibility(View.VISIBLE);
                    highlightsTrayViewHolder.headerSubtitle.setGravity(gravity);
                } else {
                    // With no placeholder and no flagged first item, the header is hidden even
                    // when headerAllowed is set.
                    highlightsTrayViewHolder.headerContainer.setVisibility(View.GONE);
                }
            } else if (highlightTrayAdapter.hasTray || loading) {
                highlightsTrayViewHolder.headerContainer.setVisibility(View.GONE);
                highlightsTrayViewHolder.trayRecycler.setVisibility(View.VISIBLE);
            }
        }
    }
}
