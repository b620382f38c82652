package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

// The creation flow's manage step, opened by the photo editor's Manage tile: the session's filters, each checked to
// show it in the filter strip or not, dragged by its handle to reorder them.
public class MediaManageFragment extends BaseFragment {
    public ListView listView;

    @Override
    public String getModuleName() {
        return "manage";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        CreationActivity host = (CreationActivity) getActivity();
        final FilterDragController dragController = FilterDragController.forSession(host.session);
        final FilterListAdapter rows = new FilterListAdapter(inflater.getContext(), host.session, dragController);
        SectionedAdapter adapter = new SectionedAdapter() {
            @Override
            public void notifyDataSetChanged() {
                clearItems();
                for (FilterItem item : dragController.items) {
                    addRow(item, rows);
                }
                super.notifyDataSetChanged();
            }
        };
        adapter.init(rows);
        dragController.adapter = adapter;
        adapter.notifyDataSetChanged();
        this.listView = new ListView(inflater.getContext());
        this.listView.setBackgroundColor(ThemeUtil.getColor(inflater.getContext(), info.greensoft.igplus.R.attr.filterListBackground));
        this.listView.setAdapter(adapter);
        return this.listView;
    }
}
