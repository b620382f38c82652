package app.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.dalnera.ui.listview.StickyHeaderListView;

// Shows a new user's hint as a tooltip on a feed view after a delay, while the view is still on screen.
public final class NuxTooltips {
    public static void show(final View anchor, final ListView listView, final StickyHeaderListView headerList, final NuxType type,
                            final TooltipPosition position, final CharSequence text, long delayMs) {
        anchor.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (anchor.getWindowToken() == null || !anchor.isShown()) {
                    return;
                }
                ViewGroup parent = headerList != null ? headerList : (ViewGroup) listView.getParent();
                TooltipBuilder builder = new TooltipBuilder(anchor.getContext(), parent, new TooltipText(text));
                builder.setAnchor(anchor);
                if (position != null) {
                    builder.position = position;
                }
                builder.build().show(anchor, true, 0, 0);
            }
        }, delayMs);
    }
}
