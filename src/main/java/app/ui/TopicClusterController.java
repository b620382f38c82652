package app.ui;

import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

// The header a cluster page's list carries above its grid, and what puts it there.
public final class TopicClusterController {
    public View headerView;
    public final HeaderAttacher headerAttacher = new HeaderAttacher();

    public static final class HeaderAttacher {
        // A header view belongs to one list at a time: it goes to a list only while it has no parent.
        public void attach(ListView listView, ListAdapter adapter, View headerView) {
            if (listView != null && headerView != null && headerView.getParent() == null) {
                listView.addHeaderView(headerView, null, false);
            }
        }
    }
}
