package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

// The screen where a business account picks the Facebook page to link to its profile: the pages, which are linked already, and the pick.
public class PageLinkFragment extends BaseFragment {
    public String entryPoint;
    public User user;
    public List pageIds = new ArrayList();
    public final Map linkedPages = new HashMap();
    public String selectedPage;
    public boolean loading;
    public View progressView;
    public View emptyView;
    private ArrayAdapter<String> pagesAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        this.entryPoint = arguments == null ? null : arguments.getString("entry_point");
    }

    @Override
    public String getModuleName() {
        return "page_link";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        this.progressView = new ProgressBar(inflater.getContext());
        this.progressView.setVisibility(this.loading ? View.VISIBLE : View.GONE);
        root.addView(this.progressView);
        TextView empty = new TextView(inflater.getContext());
        empty.setText("No pages to link");
        this.emptyView = empty;
        root.addView(empty);
        ListView list = new ListView(inflater.getContext());
        this.pagesAdapter = new ArrayAdapter<>(inflater.getContext(), android.R.layout.simple_list_item_single_choice, new ArrayList<String>());
        list.setAdapter(this.pagesAdapter);
        list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        list.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(android.widget.AdapterView<?> parent, View view, int position, long id) {
                selectedPage = pagesAdapter.getItem(position);
            }
        });
        root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1.0f));
        this.mView = root;
        refresh(this, null, this.selectedPage);
        return root;
    }

    public static void refresh(PageLinkFragment fragment, List previousPageIds, String selectedPage) {
        fragment.selectedPage = selectedPage != null && fragment.pageIds.contains(selectedPage) ? selectedPage : null;
        if (fragment.pagesAdapter == null) {
            return;
        }
        fragment.pagesAdapter.clear();
        for (Object pageId : fragment.pageIds) {
            fragment.pagesAdapter.add(String.valueOf(pageId));
        }
        fragment.emptyView.setVisibility(fragment.pageIds.isEmpty() && !fragment.loading ? View.VISIBLE : View.GONE);
    }

    public static void showAlreadyLinked(PageLinkFragment fragment, String pageId, String message) {
        fragment.selectedPage = null;
        refresh(fragment, fragment.pageIds, null);
    }
}
