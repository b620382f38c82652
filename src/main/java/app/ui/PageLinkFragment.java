/*
 * Builds the page-link screen in code and starts loading the account's administered pages as soon
 * as the view exists. onCreate reads the entry point and session from the arguments. onCreateView
 * lays out a spinner, a hidden retry text, a hidden empty text and the list, then calls loadPages.
 * loadPages disables and empties the list until a PageChangeCallback built on this fragment
 * answers. A tapped row becomes the selection and opens a confirm dialog whose primary button
 * hands the page to PageLinkClickListener, and the callbacks then close the screen or show a
 * toast.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import info.greensoft.igplus.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

// The screen where a business account picks the Facebook page to link to its profile: the pages it administers
// (PageChangeCallback), which are linked already, and the pick, which PageLinkClickListener links.
public class PageLinkFragment extends BaseFragment implements PageLinkCallback, PageRowListener {
    /**
     * Null when the fragment was created without arguments.
     */
    public String entryPoint;
    public UserSession session;
    public User user;
    /**
     * refresh keeps a selection only if its id is in this list, and the empty text shows whenever
     * the list is empty.
     */
    public List pageIds = new ArrayList();
    public final Map linkedPages = new HashMap();
    public String selectedPage;
    public boolean loading;
    public View progressView;
    public View emptyView;
    public PageListAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        this.entryPoint = arguments == null ? null : arguments.getString("entry_point");
        this.session = SessionFactory.fromArguments(arguments);
        this.user = this.session.getUser();
    }

    @Override
    public String getModuleName() {
        return "page_link";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        ProgressBar spinner = new ProgressBar(inflater.getContext());
        spinner.setId(R.id.listview_progressbar);
        root.addView(spinner);
        TextView retry = new TextView(inflater.getContext());
        retry.setText(R.string.try_again);
        retry.setVisibility(View.GONE);
        // A tap on the retry text runs the same load as the first one.
        retry.setOnClickListener(view -> loadPages());
        this.progressView = retry;
        root.addView(retry);
        TextView empty = new TextView(inflater.getContext());
        empty.setText(R.string.no_pages_to_link);
        empty.setVisibility(View.GONE);
        this.emptyView = empty;
        root.addView(empty);
        ListView list = new ListView(inflater.getContext());
        this.adapter = new PageListAdapter(inflater.getContext(), this, true, null, null);
        list.setAdapter(this.adapter);
        // Height 0 with weight 1 lets the list fill whatever height the views above it leave.
        root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1.0f));
        // mView must be set before loadPages, which passes it to ListProgressBar to show the
        // spinner.
        this.mView = root;
        loadPages();
        return root;
    }

    /** Asks anew for the pages the account administers; PageChangeCallback lists them. */
    public void loadPages() {
        this.loading = true;
        // Old rows are cleared and taps refused so that no stale page can be picked while the
        // request runs.
        this.adapter.setPages(null);
        this.adapter.enabled = false;
        this.progressView.setVisibility(View.GONE);
        ListProgressBar.setProgressVisible(true, this.mView);
        BusinessProfileUtils.requestPageAdminAccess(getContext(), this.session, getLoaderManager(), new PageChangeCallback(this));
    }

    /** A page row, tapped: asks before linking it. */
    @Override
    public void onPageChosen(BusinessSummary page) {
        this.selectedPage = page.id;
        // Goes through refresh so the pick is kept only if its id is in pageIds and the adapter's
        // matching row is drawn checked.
        refresh(this, this.pageIds, page.id);
        DialogBuilder3 dialog = new DialogBuilder3(getContext());
        dialog.title = page.name;
        // Cancel has no listener, so it only dismisses the dialog and the row stays checked.
        dialog.setBodyText(R.string.link_page_message).setPrimaryButton(R.string.link_page_button, new PageLinkClickListener(this, page.id, page))
                .setNegativeButton(R.string.cancel, null).create().show();
    }

    public static void refresh(PageLinkFragment fragment, List previousPageIds, String selectedPage) {
        // Example: selectedPage "42" with pageIds ["42", "7"] stays "42"; with pageIds empty, or a
        // null argument, the selection becomes null.
        fragment.selectedPage = selectedPage != null && fragment.pageIds.contains(selectedPage) ? selectedPage : null;
        // Before onCreateView the adapter is null, so only the field is updated and no views are
        // touched.
        if (fragment.adapter == null) {
            return;
        }
        fragment.adapter.selectedPage = fragment.adapter.findPage(fragment.selectedPage);
        fragment.adapter.notifyDataSetChanged();
        // Visibility follows pageIds, not the adapter's rows.
        fragment.emptyView.setVisibility(fragment.pageIds.isEmpty() ? View.VISIBLE : View.GONE);
    }

    public static void showAlreadyLinked(PageLinkFragment fragment, String pageId, String message) {
        // Clears the selection and redraws, unchecking every row.
        refresh(fragment, fragment.pageIds, null);
    }

    /** The page is linked: back to edit profile, whose page row names it. */
    @Override
    public void onLoadingChanged() {
        // A detached fragment has no activity, and then nothing happens.
        if (getActivity() != null) {
            getActivity().onBackPressed();
        }
    }

    @Override
    public void onPageSaveError(String message) {
        // Falls back to the generic error text when the request gave no message.
        ToastHelper.show(getContext(), message != null ? message : getString(R.string.error_msg));
    }
}
