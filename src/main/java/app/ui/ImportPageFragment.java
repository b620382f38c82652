package app.ui;

import android.view.View;

/**
 * The import page, which only ImportPageCallback names: a paged list of items to import into a story
 * item, its load state and its empty and loading states. Nothing opens it.
 */
public abstract class ImportPageFragment extends BaseFragment {
    public ImportAdapter adapter;
    public final PagedLoadState state = new PagedLoadState();
    public boolean pendingReset;
    public ReelModel reelModel;
    public ReelItem reelItem;

    public static void showEmptyState(ImportPageFragment fragment) {
        if (fragment.getListViewSafe() != null && fragment.getListView().getEmptyView() != null) {
            fragment.getListView().getEmptyView().setVisibility(View.VISIBLE);
        }
    }

    public static void showLoadingState(ImportPageFragment fragment) {
        fragment.state.loading = true;
        if (fragment.getActivity() != null) {
            ActionBarHelper.from(fragment.getActivity()).setButtonChild(true);
        }
    }
}
