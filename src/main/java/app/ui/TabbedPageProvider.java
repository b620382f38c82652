package app.ui;

// A tabbed screen as its tab controller sees it: the page fragment and tab of each mode, and the mode picked.
public interface TabbedPageProvider {
    BaseFragment createFragment(Object mode);

    TabConfig createTabConfig(Object mode);

    void onTabSelected(Object mode);
}
