package app.ui;

import android.os.Bundle;
import android.view.View;

// A page of the topical explore pager: one list whose scroll moves the cluster header, detached from it while the page has no view.
public abstract class TopicListFragment extends ListViewFragment implements BackPressListener {
    public boolean listDetached = true;
    public ListOffsetController offsetController;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.listDetached = false;
    }

    @Override
    public void setListAdapter(android.widget.ListAdapter adapter) {
        super.setListAdapter(adapter);
        this.offsetController = adapter instanceof ListOffsetController ? (ListOffsetController) adapter : null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.listDetached = true;
    }
}
