package app.ui;

/** A screen whose content is a list, found by the list's id (BaseFragment.getListViewSafe). */
public abstract class BaseListFragment extends BaseFragment {
}
